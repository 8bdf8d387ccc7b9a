/*
 * Runs the online gaming page end to end. Against the local servers, the run must reach the finish
 * layout, save one "online_gaming" record holding latency points and post one report whose dspeed
 * matches the record. With the servers down, through GDriveJobTest.withHostsDown, the run must end
 * with the timeout toast and a failed record with a speed of 0.
 */
package com.mivivik.internetqualifier.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mivivik.internetqualifier.AppTestCase;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.speedtest.categories.pingtest.OnlineGamingCategoryFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServers;

public class OnlineGamingJobTest extends AppTestCase {

    @Test
    public void runEndsOnFinishLayoutWithTheLatencySaved() throws Exception {
        launch();
        // Category index 7 is expected to open the OnlineGamingCategoryFragment.
        OnlineGamingCategoryFragment page = openCategory(7);
        tapStart(page);
        View finish = page.getView().findViewById(R.id.fragment_online_gaming_category_finish_layout);
        assertTrue(runUntil(() -> finish.getVisibility() == View.VISIBLE, 60000));
        // The record and exactly one report are awaited after the finish layout shows.
        assertTrue(runUntil(() -> storedTests("online_gaming").size() == 1 && StubServers.reports().size() == 1, 10000));

        HistoryModel saved = storedTests("online_gaming").get(0);
        assertTrue(saved.isSuccess());
        // Answers through the whole run: points from the origin to the end at x = 100. (On loopback
        // a connect takes under a millisecond, which the app's whole-millisecond ping keeps as 0.)
        assertTrue(saved.getDownloadTestPoints().size() > 2);
        assertTrue(saved.getDownloadTestPoints().values().stream().anyMatch(p -> p.getPointX() == 100));
        JSONObject report = new JSONObject(StubServers.reports().get(0));
        assertEquals("online_gaming", report.getString("testname"));
        // The report's dspeed mirrors the record's download-speed field, as on the other pages.
        assertEquals(saved.getDownloadSpeed(), report.getDouble("dspeed"), 1e-6);
    }

    @Test
    public void unreachableHostEndsInTheTimeoutError() throws Throwable {
        launch();
        OnlineGamingCategoryFragment page = openCategory(7);
        View finish = page.getView().findViewById(R.id.fragment_online_gaming_category_finish_layout);
        GDriveJobTest.withHostsDown(() -> {
            tapStart(page);
            assertTrue(runUntil(() -> finish.getVisibility() == View.VISIBLE, 30000));
            // For the same outage this page shows timeout_error, whereas the GDrive page shows
            // something_went_wrong.
            assertEquals(mActivity.getString(R.string.timeout_error), ShadowToast.getTextOfLatestToast());
        });
        // The failed record is checked after the servers are up again; success must be false and
        // the speed exactly 0.0.
        assertTrue(runUntil(() -> storedTests("online_gaming").size() == 1, 10000));
        HistoryModel saved = storedTests("online_gaming").get(0);
        assertFalse(saved.isSuccess());
        assertEquals(0.0, saved.getDownloadSpeed(), 0);
    }
}
