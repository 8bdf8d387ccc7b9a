/*
 * Checks the torrent category end to end against the seed served on the shared test HTTP server. A
 * normal run must save one successful result with a plausible speed. A run with the seed removed
 * must end in the timeout toast and one failed result. A TorrentTest given a file it cannot read
 * must report exactly one error. The removed seed context is put back in finally, so following
 * tests find it.
 */
package com.mivivik.internetqualifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;
import com.mivivik.internetqualifier.speedtestlib.SpeedTestReport;
import com.mivivik.internetqualifier.speedtestlib.torrenttest.TorrentTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServers;
import stubserver.TorrentSeed;

/** Speed test page, tab "Torrents": a real jlibtorrent download from the stand-in's web seed. */
public class TorrentsJobTest extends AppTestCase {

    @Test
    public void startDownloadsFromTheSeedAndSavesTheSpeed() {
        launch();
        BaseTestFragment page = openCategory(3);
        tapStart(page);
        View finish = page.getView().findViewById(R.id.fragment_torrents_category_finish_layout);
        assertTrue("finish layout", runUntil(finish::isShown, 60000));

        List<HistoryModel> saved = storedTests("torrents");
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).isSuccess());
        // the seed serves 4 MiB/s (33.5 Mbit/s): a real download lands near it, not above
        double bps = saved.get(0).getDownloadSpeed();
        // The 5e6 floor shows that data really flowed. The ceiling is the seed rate in bytes per
        // second, times 8 for bits, plus 30 percent; a rate of 4194304 gives 33554432 * 1.3 ≈
        // 43.6e6.
        assertTrue("speed " + bps, bps > 5e6 && bps < TorrentSeed.DEFAULT_RATE * 8 * 1.3);
        RecyclerView results = page.getView().findViewById(R.id.finish_test_layout_recycler_view);
        assertTrue(results.getAdapter().getItemCount() > 0);
    }

    @Test
    public void withoutSeedTheTimeoutErrorShows() {
        launch();
        BaseTestFragment page = openCategory(3);
        // the pre-check's port stays open; only the web seed is gone (its URL then answers 404)
        StubServers.http().removeContext(TorrentSeed.PATH);
        try {
            tapStart(page);
            View finish = page.getView().findViewById(R.id.fragment_torrents_category_finish_layout);
            // The page must still reach its finish layout within 40 s when the download can get no
            // data.
            assertTrue("finish layout", runUntil(finish::isShown, 40000));
        } finally {
            // Re-registers the seed path with a new TorrentSeed even if the wait above throws.
            StubServers.http().createContext(TorrentSeed.PATH, new TorrentSeed());
        }
        // Checked after the seed is back; the toast and the saved row both come from the run that
        // had no seed.
        assertEquals(mActivity.getString(R.string.timeout_error), ShadowToast.getTextOfLatestToast());
        List<HistoryModel> saved = storedTests("torrents");
        assertEquals(1, saved.size());
        assertFalse(saved.get(0).isSuccess());
    }

    @Test
    public void aTorrentFileThatCannotBeReadEndsInOneError() {
        List<String> errors = new ArrayList<>();
        // Builds the test directly without any page, passing 10000 and 1000 to the constructor as
        // given.
        TorrentTest test = new TorrentTest(RuntimeEnvironment.getApplication(), 10000, 1000);
        test.setCallbacks(new TorrentTest.TorrentTestCallback() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onFinished(SpeedTestReport report) {
            }

            @Override
            public void onProgress(SpeedTestReport report) {
            }

            @Override
            public void onError(MyError error) {
                errors.add(error.getMessage());
            }
        });
        test.startDownload("missing.torrent");
        // Runs 1.5 s before stopping, so a second report of the same failure would also be
        // collected; the list must hold exactly one something_went_wrong.
        runFor(1500);
        test.stop();
        assertEquals(List.of(RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong)), errors);
    }
}
