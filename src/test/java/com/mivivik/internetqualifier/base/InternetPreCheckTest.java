/*
 * Runs the pre-check of category 2 twice. With the servers up, it must turn Config.IS_TESTING on
 * and let the category finish within 60 s. Inside withStandInsDown, it must clear
 * Config.IS_CHECKING_INTERNET within 20 s and leave the no_internet toast. Both flags are shared
 * statics that the test polls instead of reading page state.
 */
package com.mivivik.internetqualifier.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivivik.internetqualifier.AppTestCase;
import com.mivivik.internetqualifier.Config;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InternetPreCheckTest extends AppTestCase {

    @Test
    public void preCheckPassesAgainstTheStandInsAndFailsWhenTheyAreDown() throws Throwable {
        launch();
        BaseTestFragment page = openCategory(2);
        page.checkInternet();
        assertTrue(runUntil(() -> Config.IS_TESTING, 10000));
        assertTrue(runUntil(page::isFinished, 60000));

        withStandInsDown(() -> {
            page.checkInternet();
            assertTrue(runUntil(() -> !Config.IS_CHECKING_INTERNET, 20000));
            assertEquals(page.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        });
    }
}
