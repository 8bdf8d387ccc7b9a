/*
 * End-to-end tests of the speed test page. A full run checks the saved record, the speeds shown in
 * the unit from the settings, the posted report and sharing the result as a JPEG. A second test
 * holds the upload open and feeds the page a completion followed by a late progress report, and
 * the finish layout must still appear. A third, with the servers down, expects the no-internet
 * toast, no saved record and the start layout still showing. shown is also used by GDriveJobTest
 * to read a panel's number.
 */
package com.mivivik.internetqualifier.speedtest.categories.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.mivivik.internetqualifier.AppTestCase;
import com.mivivik.internetqualifier.Config;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.TestApp;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.util.NetworkUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import stubserver.StubServers;

public class SpeedTestJobTest extends AppTestCase {

    /** The number a result-list panel (download or upload) of the finish layout shows. */
    public static String shown(View finish, int panel) {
        // The speed text view is looked up inside the given panel, because both the download and
        // the upload panel contain the same view id.
        return ((TextView) finish.findViewById(panel).findViewById(R.id.include_layout_download_upload_speed_text_view))
                .getText().toString();
    }

    @Test
    public void runEndsOnFinishLayoutSavesReportsAndShares() throws Exception {
        launch();
        SpeedTestCategoryFragment page = openCategory(1);
        tapStart(page);
        View finish = page.getView().findViewById(R.id.fragment_speed_test_category_finish_layout);
        assertTrue(runUntil(() -> finish.getVisibility() == View.VISIBLE, 60000));
        // The record and exactly one report are awaited in a separate step after the finish layout
        // shows.
        assertTrue(runUntil(() -> storedTests("speed_test").size() == 1 && StubServers.reports().size() == 1, 10000));

        // Saved: the speeds of the stand-in's transfers (the whole 20 MB upload arrived), with their points.
        HistoryModel saved = storedTests("speed_test").get(0);
        assertTrue(saved.isSuccess());
        assertEquals(20000000, StubServers.uploadedBytes());
        assertTrue(saved.getDownloadSpeed() > 0 && saved.getUploadSpeed() > 0);
        assertTrue(saved.getDownloadTestPoints().size() >= 2 && saved.getUploadTestPoints().size() >= 2);
        // Shown in the unit of the settings (Mbps by default).
        assertEquals(String.valueOf(NetworkUtil.bpsToMbps(saved.getDownloadSpeed(), 2)), shown(finish, R.id.item_details_download_layout));
        assertEquals(String.valueOf(NetworkUtil.bpsToMbps(saved.getUploadSpeed(), 2)), shown(finish, R.id.item_details_upload_layout));

        // Issue 15, a single test: one report with the speed test's fields and the device's data.
        JSONObject report = new JSONObject(StubServers.reports().get(0));
        assertEquals("speed_test", report.getString("testname"));
        // The device id must be TestApp.DEVICE_ID, the same id FirebaseDBTest passes to
        // FirebaseDB.
        assertEquals(TestApp.DEVICE_ID, report.getString("deviceid"));
        assertTrue(report.getBoolean("testsuccess"));
        assertEquals(saved.getDownloadSpeed(), report.getDouble("dspeed"), 1e-6);
        assertEquals(saved.getUploadSpeed(), report.getDouble("uspeed"), 1e-6);
        assertEquals(saved.getResult(), report.getDouble("result"), 1e-6);
        // Only the presence of these device fields is checked, not their values.
        assertTrue(report.has("androidversion") && report.has("devicetype"));

        // The main screen's share button sends the result as a JPEG through the FileProvider.
        View share = mActivity.findViewById(R.id.activity_main_toolbar_share_image_view);
        assertTrue(share.isEnabled());
        share.performClick();
        // The 200 run after the click gives the share work time to start the chooser before it is
        // read.
        runFor(200);
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must come from the provider whose authority is the app's package name.
        assertEquals("com.mivivik.internetqualifier", image.getAuthority());
        // The shared image must exist as a non-empty .jpg file in the cache's "images" folder,
        // named by the URI's last segment.
        File file = new File(new File(mActivity.getCacheDir(), "images"), image.getLastPathSegment());
        assertTrue(file.getName().endsWith(".jpg") && file.length() > 0);
    }

    @Test
    public void aReportPostedAfterTheCompletionDoesNotHoldTheFinishBack() throws Exception {
        // The stand-in holds its answer to the upload, so jspeedtest's own completion stays away.
        CountDownLatch answer = new CountDownLatch(1);
        // Replaces the /upload handler. It drains the request body, then blocks on the latch
        // before answering 200 with -1, which means no response body. The upload therefore never
        // completes on its own.
        StubServers.http().createContext("/upload", x -> {
            x.getRequestBody().transferTo(OutputStream.nullOutputStream());
            try {
                answer.await();
            } catch (InterruptedException ignored) {
            }
            x.sendResponseHeaders(200, -1);
            x.close();
        });
        launch();
        SpeedTestCategoryFragment page = openCategory(1);
        try {
            tapStart(page);
            // The page must first reach TESTING_UPLOAD, so that the calls below arrive while it
            // waits on the held upload.
            assertTrue(runUntil(() -> page.mState == BaseSpeedTestCategoryFragment.State.TESTING_UPLOAD, 30000));
            // jspeedtest's report timer can post one more report (at 100 %) after the completion, as
            // in a start command run: the page gets them in that order.
            page.onSpeedTestCompletion(page.mLastSpeedTestReport);
            page.onSpeedTestProgress(100f, page.mLastSpeedTestReport);
            View finish = page.getView().findViewById(R.id.fragment_speed_test_category_finish_layout);
            // The finish layout must still appear, within a 5000 limit, even though a progress
            // report at 100 followed the completion.
            assertTrue(runUntil(() -> finish.getVisibility() == View.VISIBLE, 5000));
        } finally {
            // Cleanup order: forceStop ends the page's test first, then the latch is released so
            // the blocked handler can return. After that the /upload context is removed and
            // Config.IS_TESTING is set back to false.
            page.mSpeedTestHelper.forceStop();
            answer.countDown();
            StubServers.http().removeContext("/upload");
            Config.IS_TESTING = false;
        }
    }

    @Test
    public void withoutInternetShowsTheErrorAndSavesNothing() throws Throwable {
        launch();
        SpeedTestCategoryFragment page = openCategory(1);
        withStandInsDown(() -> {
            tapStart(page);
            String noInternet = mActivity.getString(R.string.no_internet);
            assertTrue(runUntil(() -> noInternet.equals(ShadowToast.getTextOfLatestToast()), 20000));
            // The extra 500 after the toast gives a record that should not exist time to be saved
            // before the list is checked for emptiness.
            runFor(500);
            List<HistoryModel> saved = storedTests("speed_test");
            assertTrue(saved.isEmpty());
            // The start control must still be visible and the finish layout gone, so the page did
            // not advance past the failed check.
            assertEquals(View.VISIBLE, page.getView()
                    .findViewById(R.id.include_test_layout_inside_progress_start_linear_layout).getVisibility());
            assertEquals(View.GONE, page.getView().findViewById(R.id.fragment_speed_test_category_finish_layout).getVisibility());
        });
    }
}
