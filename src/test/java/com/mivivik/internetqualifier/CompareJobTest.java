/*
 * Checks the compare screen, a pager with one page per test category, each listing the stored
 * results of that type newest first. Results are saved through the app's own addTest with a
 * distinct network name, so a row can be recognised by its title text. The first test reaches the
 * screen from a finished online gaming run. The others open it with CompareActivity.makeIntent at
 * page 1 and read the shared workbook through HistoryJobTest.sharedSheet.
 */
package com.mivivik.internetqualifier;

import static com.mivivik.internetqualifier.HistoryJobTest.NOW;
import static com.mivivik.internetqualifier.HistoryJobTest.result;
import static com.mivivik.internetqualifier.HistoryJobTest.row;
import static com.mivivik.internetqualifier.HistoryJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivivik.internetqualifier.compare.CompareActivity;
import com.mivivik.internetqualifier.compare.CompareFragment;
import com.mivivik.internetqualifier.detail.HistoryDetailActivity;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import jxl.Sheet;

public class CompareJobTest extends AppTestCase {

    /**
     * Saves a successful 2e6 bps result whose Wi-Fi name, shown as the compare row title, is
     * network; runFor(50) lets the save land before the next step.
     */
    void store(String type, long timestamp, String network) {
        HistoryModel model = result(type, timestamp, 2e6);
        model.setWifiSSID(network);
        speedTestPage().mFirebaseDB.addTest(model, mActivity);
        runFor(50);
    }

    /**
     * Pops started intents until one names a component, skipping implicit ones such as a chooser,
     * then asserts it opens the given screen; popped intents are gone from the queue.
     */
    static Intent nextOpened(Activity activity, Class<?> screen) {
        Intent next;
        do next = shadowOf(activity).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The 300 ms run lets the pager attach the selected fragment before the adapter's item for
     * that position is returned.
     */
    static CompareFragment page(Activity compare, int position) {
        ViewPager pager = compare.findViewById(R.id.activity_compare_view_pager);
        pager.setCurrentItem(position);
        runFor(300);
        return (CompareFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    static RecyclerView list(CompareFragment page) {
        return page.getView().findViewById(R.id.fragment_compare_recycler_view);
    }

    @Test
    public void compareOpensOnTheTestsOwnTypeNewestFirstAndKeepsOtherTypesApart() {
        launch();
        store("online_gaming", NOW - 120_000, "EarlierNet");
        store("speed_test", NOW - 60_000, "SpeedNet");
        BaseTestFragment test = openCategory(7);
        tapStart(test);
        assertTrue(runUntil(test::isFinished, 60000));
        runFor(300);
        test.getView().findViewById(R.id.finish_test_layout_button_compare).performClick();

        // The click only records the intent, so the screen is built here from it to start with the
        // extras the finished test passed.
        Activity compare = Robolectric.buildActivity(CompareActivity.class, nextOpened(mActivity, CompareActivity.class)).setup().get();
        runFor(300);
        assertEquals(7, ((ViewPager) compare.findViewById(R.id.activity_compare_view_pager)).getCurrentItem());
        CompareFragment gaming = page(compare, 7);
        assertEquals("Online gaming", text(gaming.getView(), R.id.include_finish_test_button_compare));
        List<HistoryModel> shown = gaming.getTests();
        // Two rows: the result this run saved and the one stored before it, while the speed test
        // result stays on its own page.
        assertEquals(2, list(gaming).getAdapter().getItemCount());
        assertEquals(2, storedTests("online_gaming").size());
        assertEquals("online_gaming", shown.get(0).getType());
        // NOW is fixed when HistoryJobTest loads, so only the result saved by this run can be
        // later, which places it in row 0.
        assertTrue(shown.get(0).getTimestamp() > NOW);
        assertEquals("EarlierNet", text(row(list(gaming), 1), R.id.item_history_title_text_view));
        int active = compare.getResources().getColor(R.color.colorTextActive);
        // Only the row of the test just run is drawn in the active text colour.
        assertEquals(active, ((TextView) row(list(gaming), 0).findViewById(R.id.item_history_title_text_view)).getCurrentTextColor());
        assertTrue(active != ((TextView) row(list(gaming), 1).findViewById(R.id.item_history_title_text_view)).getCurrentTextColor());

        CompareFragment speed = page(compare, 1);
        assertEquals(1, list(speed).getAdapter().getItemCount());
        assertEquals("SpeedNet", text(row(list(speed), 0), R.id.item_history_title_text_view));
        // The click passes that row's model as extra_history_model, here the speed test saved at
        // NOW - 60_000.
        row(list(speed), 0).performClick();
        Intent detail = nextOpened(compare, HistoryDetailActivity.class);
        assertEquals(NOW - 60_000, ((HistoryModel) detail.getSerializableExtra("extra_history_model")).getTimestamp());
    }

    @Test
    public void shareSendsTheShownPageAsXls() throws Exception {
        launch();
        store("speed_test", NOW - 60_000, "SpeedNet");
        store("online_gaming", NOW - 30_000, "GamingNet");
        store("speed_test", NOW, "NewerNet");
        Activity compare = Robolectric.buildActivity(CompareActivity.class, CompareActivity.makeIntent(mActivity, 1, null)).setup().get();
        page(compare, 1);
        compare.findViewById(R.id.activity_conpare_share_image_view).performClick();

        Sheet sheet = HistoryJobTest.sharedSheet(compare);
        // Heading rows end at row 22, so 25 rows means two data rows: only the speed tests of the
        // shown page. NewerNet, saved at NOW, precedes SpeedNet. Column 6 holds the network name
        // and column 0 the type label.
        assertEquals(25, sheet.getRows());
        assertEquals("NewerNet", sheet.getCell(6, 23).getContents());
        assertEquals("SpeedNet", sheet.getCell(6, 24).getContents());
        assertEquals("Speed test", sheet.getCell(0, 24).getContents());
    }

    @Test
    public void afterTheScreenIsRecreatedShareStillSendsTheShownPage() throws Exception {
        launch();
        store("speed_test", NOW, "SpeedNet");
        ActivityController<CompareActivity> controller = Robolectric.buildActivity(CompareActivity.class,
                CompareActivity.makeIntent(mActivity, 1, null)).setup();
        runFor(300);
        // After the recreate, 24 rows means the one speed test of page 1 is still the page being
        // shared.
        controller.recreate();
        Activity compare = controller.get();
        runFor(300);
        compare.findViewById(R.id.activity_conpare_share_image_view).performClick();

        Sheet sheet = HistoryJobTest.sharedSheet(compare);
        assertEquals(24, sheet.getRows());
        assertEquals("SpeedNet", sheet.getCell(6, 23).getContents());
    }
}
