/*
 * Runs the YouTube category with its three qualities answered by playVideo, each after a chosen
 * play time or as a player error. It checks the saved result's three sub-results in the order
 * youtube_360, youtube_hd, youtube_4k, together with their delays, scores and the run's mean
 * score.
 */
package com.mivivik.internetqualifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class YoutubeJobTest extends BrowserTestCase {

    /** Starts the YouTube tab, plays the three qualities for the given times and gives the saved result. */
    private HistoryModel run(long[] millis, int failing) {
        // millis[i] is the play time for QUALITIES[i], and failing is the index of the quality
        // that errors, or -1 for none.
        launch();
        BaseTestFragment page = openCategory(4);
        tapStart(page);
        for (int i = 0; i < 3; i++) playVideo(page, QUALITIES[i], millis[i], i == failing);
        View finish = page.getView().findViewById(R.id.fragment_youtube_category_finish_layout);
        assertTrue(runUntil(() -> finish.getVisibility() == View.VISIBLE, 20000));
        assertEquals(3, ((RecyclerView) finish.findViewById(R.id.finish_test_layout_recycler_view)).getAdapter().getItemCount());
        // A one-element array carries the list out of the lambda, whose captured locals must be
        // effectively final.
        List<HistoryModel>[] saved = new List[1];
        assertTrue(runUntil(() -> (saved[0] = storedTests("youtube")).size() == 1, 10000));
        HistoryModel result = saved[0].get(0);
        assertEquals(3, result.getTests().size());
        String[] types = {"youtube_360", "youtube_hd", "youtube_4k"};
        for (int i = 0; i < 3; i++) {
            assertEquals(types[i], result.getTests().get(i).getType());
            assertEquals(i != failing, result.getTests().get(i).isSuccess());
        }
        return result;
    }

    /**
     * Two 300 ms plays give no delay and score 5. The 11000 ms play must save a delay of 1000 to
     * under 1500 ms and score 4.5, so the mean is (5 + 4.5 + 5) / 3 = 14.5 / 3 ≈ 4.83.
     */
    @Test
    public void playsThreeQualitiesAndSavesTheirBufferingDelays() {
        // The delay is the playing time beyond the video's 10 s; a shorter playback counts as no delay.
        HistoryModel result = run(new long[]{300, 11000, 300}, -1);
        HistoryModel sd = result.getTests().get(0), hd = result.getTests().get(1), k4 = result.getTests().get(2);
        assertEquals(0, sd.getDelay(), 0);
        assertTrue(hd.getDelay() + " ms", hd.getDelay() >= 1000 && hd.getDelay() < 1500);
        assertTrue(hd.getTestTime() >= 11000);
        assertEquals(0, k4.getDelay(), 0);
        assertEquals(5f, sd.getResult(), 0);
        assertEquals(4.5f, hd.getResult(), 0);
        assertEquals(14.5f / 3, result.getResult(), 0.001);
    }

    /**
     * The 4k play errors and is saved with delay -1 and score 0, so the mean is (5 + 5 + 0) / 3 ≈
     * 3.33. The run must show the timeout_error toast and log a message ending in "onError 150"
     * first under FirebaseCrash.
     */
    @Test
    public void aPlayerErrorIsReportedAndSavedAsFailed() {
        HistoryModel result = run(new long[]{300, 300, 0}, 2);
        HistoryModel k4 = result.getTests().get(2);
        assertEquals(-1, k4.getDelay(), 0);
        assertEquals(0f, k4.getResult(), 0);
        assertEquals(10f / 3, result.getResult(), 0.001);
        assertEquals(mActivity.getString(R.string.timeout_error), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrash").get(0).throwable.getMessage().endsWith("onError 150"));
    }
}
