/*
 * Supplies the pager with eight test-category pages in a fixed order, the full test first, and
 * fans host events out to them. The host calls setHighlightCallbacks once after construction; the
 * callback is also kept so instantiateItem can hand it to whichever first-page instance the
 * fragment manager actually shows. Network and unit changes reach every page in the array, while
 * share and canShare act on the single position taken from the pager's current item.
 */
package com.mivivik.internetqualifier.speedtest;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;
import com.mivivik.internetqualifier.speedtest.categories.emailtest.EmailCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.fulltest.FullTestCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.openwebtest.WebBrowsingCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.pingtest.OnlineGamingCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.speedtest.SpeedTestCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.torrenttest.TorrentsCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.webtest.GDriveCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.youtubetest.YoutubeCategoryFragment;

/**
 * Holds eight page fragments created once in the constructor; getItem always hands back the same
 * instance for a position. After a re-creation, the pages the fragment manager restored take their
 * places as they are shown.
 */
public class SpeedTestViewPagerAdapter extends FragmentStatePagerAdapter {

    private BaseTestFragment[] mFragments;
    private BaseTestFragment.TabHighlightCallback mHighlightCallbacks;

    public SpeedTestViewPagerAdapter(FragmentManager fm) {
        super(fm);
        // The array size fixes getCount at 8; adding a page means growing this array and filling
        // the new slot in initFragments.
        mFragments = new BaseTestFragment[8];
        initFragments();
    }

    private void initFragments() {

        // Slot order is tab order: index 0 is the first tab and the only page that receives the
        // highlight callback.
        mFragments[0] = FullTestCategoryFragment.newInstance();
        mFragments[1] = SpeedTestCategoryFragment.newInstance(false, null);
        mFragments[2] = GDriveCategoryFragment.newInstance(false, null);
        mFragments[3] = TorrentsCategoryFragment.newInstance(false, null);
        mFragments[4] = YoutubeCategoryFragment.newInstance(false, null);
        mFragments[5] = EmailCategoryFragment.newInstance(false,null);
        mFragments[6] = WebBrowsingCategoryFragment.newInstance(false,null);
        mFragments[7] = OnlineGamingCategoryFragment.newInstance(false, null);

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // After a re-creation the fragment manager returns the restored page, not the new one:
        // keep the one actually shown, and hand the highlight callback on to it.
        mFragments[position] = (BaseTestFragment) super.instantiateItem(container, position);
        // Only position 0 gets the callback, and only once the host has registered one; before
        // that, setHighlightCallbacks covers slot 0 directly.
        if (position == 0 && mHighlightCallbacks != null) mFragments[0].setTabHighlightCallbacks(mHighlightCallbacks);
        return mFragments[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance rather than a new one; the fragment manager asks for it
        // only when it has no restored page for the position.
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each tab title comes from its page fragment's own getTitle.
        return mFragments[position].getTitle();
    }

    public void onNetworkChange() {

        // Every slot is filled in the constructor, so the loop reaches all eight pages, including
        // pages not yet shown.
        for (BaseTestFragment fragment : mFragments) {
            fragment.onNetworkChange();
        }
    }

    public void onMeasurementChange() {
        for (BaseTestFragment fragment : mFragments) {
            fragment.onMeasurementChange();
        }
    }

    public void setHighlightCallbacks(BaseTestFragment.TabHighlightCallback callbacks) {
        mHighlightCallbacks = callbacks;
        // Relies on slot 0 being filled by the constructor; a restored page that later replaces it
        // gets the stored callback in instantiateItem.
        mFragments[0].setTabHighlightCallbacks(callbacks);
    }

    public boolean canShare(int position) {
        // position comes from the pager's current item, so it lies in 0..7; a value outside that
        // range throws.
        return mFragments[position].isFinished();
    }

    public void onShare(int position) {
        mFragments[position].onShare();
    }
}
