/*
 * Checks the main screen at launch. It has three pages starting on Speed test, and eight
 * categories, from Full test at index 0 to Online gaming at index 7. The toolbar share button is
 * enabled only on the History page. A DeviceInfo record is saved under the device's node in the
 * database.
 */
package com.mivivik.internetqualifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivivik.internetqualifier.model.DeviceInfo;

import org.junit.Test;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startsOnSpeedTestWithThreePagesAndEightCategories() {
        launch();
        TabLayout pages = mActivity.findViewById(R.id.activity_main_tab_layout);
        assertEquals(3, pages.getTabCount());
        // Tab 0 is compared with its string resource and the other tabs with literal text.
        assertEquals(mActivity.getString(R.string.speed_test_tab), pages.getTabAt(0).getText().toString());
        assertEquals("History", pages.getTabAt(1).getText().toString());
        assertEquals("Settings", pages.getTabAt(2).getText().toString());
        assertEquals(0, ((ViewPager) mActivity.findViewById(R.id.activity_main_view_pager)).getCurrentItem());

        TabLayout categories = speedTestPage().getView().findViewById(R.id.fragment_speed_test_tab_layout);
        assertEquals(8, categories.getTabCount());
        assertEquals("Full test", categories.getTabAt(0).getText().toString());
        assertEquals("Online gaming", categories.getTabAt(7).getText().toString());
    }

    @Test
    public void shareButtonFollowsThePageAndDeviceInfoIsStored() {
        launch();
        View share = mActivity.findViewById(R.id.activity_main_toolbar_share_image_view);
        ViewPager pager = mActivity.findViewById(R.id.activity_main_view_pager);
        // Share starts disabled on page 0; each page switch is followed by 100 ms so the page
        // listener can update it.
        assertFalse(share.isEnabled());
        pager.setCurrentItem(1);
        runFor(100);
        assertTrue(share.isEnabled());
        pager.setCurrentItem(2);
        runFor(100);
        assertFalse(share.isEnabled());

        // Launch alone writes device_info, and a non-null Android version shows the record was
        // filled.
        DeviceInfo info = snapshot("users/" + TestApp.DEVICE_ID + "/device_info").getValue(DeviceInfo.class);
        assertNotNull(info.getAndroidVersion());
    }
}
