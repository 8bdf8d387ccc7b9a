/*
 * Runs the web browsing category with its five sites answered by openSite, each after a chosen
 * delay or as a failure. It checks the one saved result: its five sub-results in TYPES order,
 * their success flags, times and scores, and the time shown in each row. ROWS, TYPES and SITES are
 * indexed together, so index i in each refers to the same site.
 */
package com.mivivik.internetqualifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServers;

public class WebBrowsingJobTest extends BrowserTestCase {

    private static final int[] ROWS = {R.id.fragment_web_browsing_category_site1, R.id.fragment_web_browsing_category_site2,
            R.id.fragment_web_browsing_category_site3, R.id.fragment_web_browsing_category_site4,
            R.id.fragment_web_browsing_category_site5};
    private static final String[] TYPES = {"web_browsing_google", "web_browsing_wikipedia", "web_browsing_facebook",
            "web_browsing_twitter", "web_browsing_ask"};

    /**
     * Set by run and read by text(int), so text can be used only after run has opened the
     * category.
     */
    private BaseTestFragment page;

    /** Starts the web browsing tab and waits for its finish layout; gives the one saved result. */
    private HistoryModel run(long[] millis, int failing) {
        // millis[i] is how long site i takes to load, and failing is the index of the failing
        // site, or -1 for none. A loaded site's saved time must be at least its delay and under a
        // second more. Its row must show that time in seconds within 0.011; for example, 2130 ms
        // is compared against the row text with " s" removed, which should be near 2.13.
        launch();
        page = openCategory(6);
        tapStart(page);
        for (int i = 0; i < 5; i++) openSite(page, SITES[i], millis[i], i == failing);
        View finish = page.getView().findViewById(R.id.fragment_web_browsing_category_finish_layout);
        assertTrue(runUntil(() -> finish.getVisibility() == View.VISIBLE, 20000));
        RecyclerView list = finish.findViewById(R.id.finish_test_layout_recycler_view);
        assertEquals(5, list.getAdapter().getItemCount());
        // A one-element array lets the lambda hand back the list it read, because captured locals
        // must be effectively final.
        List<HistoryModel>[] saved = new List[1];
        assertTrue(runUntil(() -> (saved[0] = storedTests("web_browsing")).size() == 1, 10000));
        HistoryModel result = saved[0].get(0);
        assertEquals(5, result.getTests().size());
        for (int i = 0; i < 5; i++) {
            HistoryModel site = result.getTests().get(i);
            assertEquals(TYPES[i], site.getType());
            assertEquals(i != failing, site.isSuccess());
            if (i == failing) {
                assertEquals(mActivity.getString(R.string.failed), text(ROWS[i]));
            } else {
                assertTrue(site.getTestTime() + " ms", site.getTestTime() >= millis[i] && site.getTestTime() < millis[i] + 1000);
                assertEquals(site.getTestTime() / 1000, Double.parseDouble(text(ROWS[i]).replace(" s", "")), 0.011);
            }
        }
        return result;
    }

    private String text(int row) {
        // Reads one site row's time text, such as "2.13 s" or the failed string.
        return ((TextView) page.getView().findViewById(row)
                .findViewById(R.id.item_web_browsing_site_text_time_text_view)).getText().toString();
    }

    @Test
    public void opensTheFiveSitesOneAfterAnotherAndSavesTheirTimes() {
        // Site 0 takes 2100 ms and scores 4.5, while each 200 ms site scores 5, giving a mean of
        // 24.5 / 5 = 4.9. One report with asksuccess true must then reach the results server.
        HistoryModel result = run(new long[]{2100, 200, 200, 200, 200}, -1);
        // Under 2 s a site scores 5, from 2 s to 4 s 4.5; the run scores their mean.
        assertEquals(4.5f, result.getTests().get(0).getResult(), 0);
        assertEquals(5f, result.getTests().get(4).getResult(), 0);
        assertEquals(4.9f, result.getResult(), 0.001);
        assertTrue(runUntil(() -> StubServers.reports().size() == 1, 10000));
        assertTrue(StubServers.reports().get(0).contains("\"asksuccess\":true"));
    }

    @Test
    public void aSiteThatFailsIsSavedAsFailedAndTheRunGoesOn() {
        HistoryModel result = run(new long[]{100, 0, 100, 100, 100}, 1);
        HistoryModel failed = result.getTests().get(1);
        assertEquals(0f, failed.getResult(), 0);
        assertEquals(0.0, failed.getTestTime(), 0);
        assertEquals(4f, result.getResult(), 0.001);
        assertEquals(mActivity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrash").get(0).throwable.getMessage().startsWith("OpenWebTestError"));
    }
}
