/*
 * Runs the web download page end to end against the local HTTP servers of StubServers. A
 * successful run must show the finish layout, save one "g_drive" record and post one matching
 * report. A run with the servers stopped must show an error and still save a failed record. A
 * direct check on SpeedTest covers a download that never ends. withHostsDown is shared with
 * OnlineGamingJobTest, whose failure test calls it the same way.
 */
package com.mivivik.internetqualifier.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mivivik.internetqualifier.AppTestCase;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.speedtest.categories.speedtest.SpeedTestJobTest;
import com.mivivik.internetqualifier.speedtest.categories.webtest.GDriveCategoryFragment;
import com.mivivik.internetqualifier.speedtestlib.SpeedTestReport;
import com.mivivik.internetqualifier.speedtestlib.webtest.SpeedTest;
import com.mivivik.internetqualifier.util.NetworkUtil;
import com.sun.net.httpserver.HttpContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServers;

public class GDriveJobTest extends AppTestCase {

    @Test
    public void runEndsOnFinishLayoutWithTheDownloadSpeedSaved() throws Exception {
        launch();
        GDriveCategoryFragment page = openCategory(2);
        tapStart(page);
        View finish = page.getView().findViewById(R.id.fragment_g_drive_category_finish_layout);
        assertTrue(runUntil(() -> finish.getVisibility() == View.VISIBLE, 60000));
        // The record and the report are awaited in a separate step after the finish layout shows,
        // and exactly one report must have been posted.
        assertTrue(runUntil(() -> storedTests("g_drive").size() == 1 && StubServers.reports().size() == 1, 10000));

        HistoryModel saved = storedTests("g_drive").get(0);
        assertTrue(saved.isSuccess());
        assertTrue(saved.getDownloadSpeed() > 0);
        assertTrue(saved.getDownloadTestPoints().size() >= 2);
        // The shown text must equal String.valueOf(bpsToMbps(speed, 2)), the Mbps form that
        // ModelRulesTest shows is the default unit.
        assertEquals(String.valueOf(NetworkUtil.bpsToMbps(saved.getDownloadSpeed(), 2)),
                SpeedTestJobTest.shown(finish, R.id.item_details_download_layout));
        JSONObject report = new JSONObject(StubServers.reports().get(0));
        assertEquals("g_drive", report.getString("testname"));
        // The posted dspeed must match the saved download speed to within 1e-6.
        assertEquals(saved.getDownloadSpeed(), report.getDouble("dspeed"), 1e-6);
    }

    @Test
    public void failedDownloadShowsTheErrorAndTheFailedResult() throws Throwable {
        launch();
        GDriveCategoryFragment page = openCategory(2);
        View finish = page.getView().findViewById(R.id.fragment_g_drive_category_finish_layout);
        // The file host is down while the internet pre-check still passes: every attempt is refused.
        withHostsDown(() -> {
            tapStart(page);
            assertTrue(runUntil(() -> finish.getVisibility() == View.VISIBLE, 30000));
            // The toast is checked inside the body, while the servers are still down.
            assertEquals(mActivity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        });
        // After the servers are restored, a failed run must still leave one record, with success
        // false and a download speed of exactly 0.0.
        assertTrue(runUntil(() -> storedTests("g_drive").size() == 1, 10000));
        HistoryModel saved = storedTests("g_drive").get(0);
        assertFalse(saved.isSuccess());
        assertEquals(0.0, saved.getDownloadSpeed(), 0);
    }

    @Test
    public void aDownloadStoppedAtItsTimeLimitFinishesOnceAndIsNotFetchedAgain() {
        AtomicInteger requests = new AtomicInteger();
        // The handler counts each request and asks StubServers.send for Long.MAX_VALUE bytes. The
        // download can therefore only end through SpeedTest's own limit.
        HttpContext endless = StubServers.http().createContext("/endless", x -> {
            requests.incrementAndGet();
            StubServers.send(x, Long.MAX_VALUE);
        });
        AtomicInteger finished = new AtomicInteger();
        SpeedTest test = new SpeedTest(1000, 100);
        // Only onFinished is counted; the other callbacks are left empty.
        test.setCallbacks(new SpeedTest.SpeedTestCallbacks() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onFinished(SpeedTestReport report) {
                finished.incrementAndGet();
            }

            @Override
            public void onProgress(SpeedTestReport report) {
            }

            @Override
            public void onError(MyError error) {
            }
        });
        try {
            test.startDownload(StubServers.HTTP + "/endless");
            assertTrue(runUntil(() -> finished.get() > 0, 10000));
            // After the first finish, 3000 more are run. A second onFinished or a new fetch of the
            // URL would then raise one of the two counts above 1.
            runFor(3000);
            assertEquals(1, finished.get());
            assertEquals(1, requests.get());
        } finally {
            test.stop();
            StubServers.http().removeContext(endless);
        }
    }

    /** Runs the body with the stand-ins stopped but a pre-check host of its own up, then starts them again. */
    static void withHostsDown(ThrowingRunnable body) throws Throwable {
        // The previous value is kept so that the finally block can put it back.
        String check = System.getProperty("CONNECTION_CHECK_HOST");
        try (ServerSocket up = new ServerSocket(443, 50, InetAddress.getByName("127.0.0.2"))) {
            System.setProperty("CONNECTION_CHECK_HOST", "127.0.0.2");
            withStandInsDown(body);
        } finally {
            // Restoring the property runs even when the body throws, so later tests see the
            // original check host.
            System.setProperty("CONNECTION_CHECK_HOST", check);
        }
    }
}
