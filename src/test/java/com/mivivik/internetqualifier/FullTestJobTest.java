/*
 * Runs the full test category, tab 0, through its seven sub-tests and checks the tab colours, the
 * finish list and that one full_test result holding the seven parts is saved. subTest polls the
 * fragment's mTestFragment field by reflection until the expected sub-test is shown. The
 * BrowserTestCase helpers playVideo and openSite then drive the YouTube and web browsing steps,
 * and the other steps run without input. The second test checks that with the servers down nothing
 * starts and nothing is saved.
 */
package com.mivivik.internetqualifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;
import com.mivivik.internetqualifier.speedtest.categories.openwebtest.WebBrowsingCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.youtubetest.YoutubeCategoryFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FullTestJobTest extends BrowserTestCase {

    /**
     * Order of the sub-tests inside the saved full test, checked index by index.
     */
    private static final String[] TYPES = {"speed_test", "g_drive", "torrents", "youtube", "email", "web_browsing",
            "online_gaming"};

    /** Waits until the full test shows a sub-test of the type in its frame. */
    private static Object subTest(BaseTestFragment fullTest, Class<?> type) {
        // A one-element array lets the lambda keep the last fragment seen for the failure message.
        Object[] shown = new Object[1];
        boolean found = runUntil(() -> type.isInstance(shown[0] = field(fullTest, "mTestFragment")), 180000);
        assertTrue("no " + type.getSimpleName() + " but " + shown[0] + ", testing " + Config.IS_TESTING
                + ", checking " + Config.IS_CHECKING_INTERNET + ", toast " + ShadowToast.getTextOfLatestToast(), found);
        return shown[0];
    }

    /** How many results of any type the database holds. */
    private static int savedTests() {
        int n = 0;
        // Counts children of every type under the device's tests node, so a sub-test stored as its
        // own result would push the count above one.
        for (Object ignored : snapshot("users/" + TestApp.DEVICE_ID + "/tests").getChildren()) n++;
        return n;
    }

    @Test
    public void runsTheSevenTestsOneAfterAnotherAndSavesOneResult() {
        launch();
        BaseTestFragment page = openCategory(0);
        TabLayout tabs = speedTestPage().getView().findViewById(R.id.fragment_speed_test_tab_layout);
        tapStart(page);

        Object youtube = subTest(page, YoutubeCategoryFragment.class);
        // While the full test runs the category tab text is blue; after it, it returns to gray.
        assertEquals(mActivity.getColor(R.color.colorTabSelectedBlue), tabs.getTabTextColors().getDefaultColor());
        for (String quality : QUALITIES) playVideo(youtube, quality, 200, false);
        Object web = subTest(page, WebBrowsingCategoryFragment.class);
        for (String site : SITES) openSite(web, site, 100, false);

        View finish = page.getView().findViewById(R.id.fragment_full_test_finish_layout);
        assertTrue(runUntil(() -> finish.getVisibility() == View.VISIBLE, 120000));
        assertEquals(mActivity.getColor(R.color.colorTabInactiveGray), tabs.getTabTextColors().getDefaultColor());
        // The list shows the leaves: three qualities and five sites in place of their aggregates.
        assertEquals(13, ((RecyclerView) finish.findViewById(R.id.finish_test_layout_recycler_view)).getAdapter().getItemCount());

        List<HistoryModel>[] saved = new List[1];
        // Polls up to 10 s until exactly one full_test result exists, keeping the last list read.
        assertTrue(runUntil(() -> (saved[0] = storedTests("full_test")).size() == 1, 10000));
        assertEquals(1, savedTests());
        List<HistoryModel> tests = saved[0].get(0).getTests();
        assertEquals(7, tests.size());
        for (int i = 0; i < 7; i++) {
            HistoryModel test = tests.get(i);
            assertEquals(TYPES[i], test.getType());
            // A sub-test without children is checked itself; YouTube and web browsing are checked
            // per quality or site, so any failed leaf fails the test.
            for (HistoryModel leaf : test.getTests().isEmpty() ? List.of(test) : test.getTests()) {
                assertTrue(leaf.getType() + " failed", leaf.isSuccess());
            }
        }
    }

    @Test
    public void withoutInternetShowsTheErrorAndRunsNothing() throws Throwable {
        launch();
        BaseTestFragment page = openCategory(0);
        withStandInsDown(() -> {
            tapStart(page);
            assertTrue(runUntil(() -> mActivity.getString(R.string.no_internet).equals(ShadowToast.getTextOfLatestToast()), 20000));
        });
        // After the no-internet toast the category content stays visible, the sub-test frame stays
        // hidden and no sub-test fragment was created.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.fragment_full_test_content).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.fragment_full_test_frame).getVisibility());
        assertNull(field(page, "mTestFragment"));
        // The extra 500 ms gives a late save time to show up in the count.
        runFor(500);
        assertEquals(0, savedTests());
    }
}
