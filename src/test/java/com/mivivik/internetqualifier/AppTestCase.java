package com.mivivik.internetqualifier;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mivivik.internetqualifier.main.MainActivity;
import com.mivivik.internetqualifier.model.FirebaseDB;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.speedtest.SpeedTestFragment;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServers;

/**
 * Starts the app as the manifest declares it, against the stand-in servers of stubs/server, and
 * lets its main looper run in real time while a test waits for the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected MainActivity mActivity;
    protected ActivityController<MainActivity> mController;

    @BeforeClass
    public static void startStubs() throws Exception {
        StubServers.start();
    }

    @Before
    public void clearStubs() throws Exception {
        StubServers.reset();
        FirebaseDatabase.getInstance().getReference().setValue(null);
        // FileProvider keeps the roots it read first, and each test has its own cache folder:
        // forget them, as a new app process would.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    protected MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        mController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mActivity = mController.get();
        return mActivity;
    }

    /** Runs the body with the stand-in servers stopped, then starts them again. */
    protected static void withStandInsDown(ThrowingRunnable body) throws Throwable {
        StubServers.stop();
        try {
            body.run();
        } finally {
            StubServers.start();
        }
    }

    /** Runs the main looper in real time for the given milliseconds. */
    protected static void runFor(long millis) {
        runUntil(() -> false, millis);
    }

    /** Runs the main looper in real time until the condition holds; false on time-out. */
    protected static boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return condition.getAsBoolean();
    }

    protected SpeedTestFragment speedTestPage() {
        for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpeedTestFragment) return (SpeedTestFragment) f;
        }
        throw new AssertionError("no speed test page");
    }

    /** Shows the category tab at the position and gives its page. */
    @SuppressWarnings("unchecked")
    protected <T extends BaseTestFragment> T openCategory(int position) {
        ViewPager pager = speedTestPage().getView().findViewById(R.id.fragment_speed_test_view_pager);
        pager.setCurrentItem(position);
        runFor(100);
        return (T) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** Taps the page's Start button, as a user does. */
    protected static void tapStart(BaseTestFragment page) {
        View start = page.getView().findViewById(R.id.include_test_layout_inside_progress_start_linear_layout);
        start.performClick();
    }

    /** What the app's database holds at the path. */
    protected static DataSnapshot snapshot(String path) {
        DataSnapshot[] found = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference().child(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                found[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        runFor(50);
        return found[0];
    }

    /** The results of a type that the app's database holds, through FirebaseDB.getTests. */
    protected List<HistoryModel> storedTests(String type) {
        List<HistoryModel> tests = new ArrayList<>();
        new FirebaseDB(TestApp.DEVICE_ID).getTests(type, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                tests.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    tests.add(child.getValue(HistoryModel.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        runFor(50);
        return tests;
    }
}
