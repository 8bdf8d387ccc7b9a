/*
 * Hosts the speed-test screen: a tab strip over a pager of test-category pages, with a banner ad
 * loaded below them. onCreateView applies the saved locale, inflates the binding, builds the pager
 * adapter and wires the tabs, then requests an ad, so every later use of mBinding or
 * mViewPagerAdapter needs the view to exist. Network, unit and share events from the host are
 * forwarded to the adapter, which passes them to its pages; share and canShare act only on the
 * page currently shown. Page switches and the highlight callback from the first page feed back
 * into the host's share button and the tab text colours.
 */
package com.mivivik.internetqualifier.speedtest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.base.BaseFragment;
import com.mivivik.internetqualifier.databinding.FragmentSpeedTestBinding;
import com.mivivik.internetqualifier.main.MainActivity;
import com.mivivik.internetqualifier.model.QueryPreferences;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;
import com.mivivik.internetqualifier.util.LocaleUtil;

public class SpeedTestFragment extends BaseFragment {

    private SpeedTestViewPagerAdapter mViewPagerAdapter;
    private FragmentSpeedTestBinding mBinding;
    /**
     * Method reference handed to the adapter, which gives it only to the page at position 0; that
     * page uses it to recolour the tab text.
     */
    private BaseTestFragment.TabHighlightCallback mTabHighlightCallback =
            this::setTabsHighlighted;
    private AdView mAdView;

    /**
     * Only page selection matters: on each switch the host activity re-checks its share button,
     * because canShare depends on which page is current.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (getActivity() != null &&
                    getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    public SpeedTestFragment() {

    }

    public static BaseFragment newInstance() {
        return new SpeedTestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstancesState) {
        // The locale is set before inflation so the inflated layout and the tab titles use strings
        // in the saved language.
        LocaleUtil.setLocale(getContext(), QueryPreferences.getLocale(getContext()));

        mBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);
        initViewPager();

        MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = mBinding.adView;

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return mBinding.getRoot();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_speed_test;
    }

    private void initViewPager() {

        mViewPagerAdapter = new SpeedTestViewPagerAdapter(getChildFragmentManager());
        // An offscreen limit equal to the page count keeps every page retained by the pager, so
        // all of them stay alive to receive forwarded network, unit and share events.
        mBinding.fragmentSpeedTestViewPager.setOffscreenPageLimit(mViewPagerAdapter.getCount());
        mBinding.fragmentSpeedTestViewPager.setAdapter(mViewPagerAdapter);
        mBinding.fragmentSpeedTestViewPager.addOnPageChangeListener(mOnPageChangeListener);
        // 0 = scrollable tab mode
        mBinding.fragmentSpeedTestTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The tabs are built from the adapter's getPageTitle values, one tab per page, in pager
        // order.
        mBinding.fragmentSpeedTestTabLayout.setupWithViewPager(mBinding.fragmentSpeedTestViewPager);

        // Registered once the adapter exists; the adapter also hands it again to a restored first
        // page in instantiateItem.
        mViewPagerAdapter.setHighlightCallbacks(mTabHighlightCallback);
    }

    /**
     * true paints both unselected and selected tab text in the selected blue, so every tab looks
     * highlighted; false restores gray for unselected tabs while the selected tab stays blue.
     */
    private void setTabsHighlighted(boolean value) {

        // An IllegalStateException raised here is swallowed, leaving the tab colours as they were.
        try {
            if (value) {
                mBinding.fragmentSpeedTestTabLayout.setTabTextColors(
                        App.getContext().getResources().getColor(R.color.colorTabSelectedBlue),
                        App.getContext().getResources().getColor(R.color.colorTabSelectedBlue)
                );
            } else {
                mBinding.fragmentSpeedTestTabLayout.setTabTextColors(
                        App.getContext().getResources().getColor(R.color.colorTabInactiveGray),
                        App.getContext().getResources().getColor(R.color.colorTabSelectedBlue)
                );
            }
        } catch (IllegalStateException e) {
        }

    }

    @Override
    public String getTitle() {
        return App.getContext().getResources().getString(R.string.speed_test_tab);
    }

    @Override
    public void onNetworkChange() {
        super.onNetworkChange();
        // The adapter is null until onCreateView has run, so events arriving before that are
        // dropped.
        if (mViewPagerAdapter != null) {
            mViewPagerAdapter.onNetworkChange();
        }
    }

    @Override
    public void onMeasurementChange() {
        super.onMeasurementChange();

        if (mViewPagerAdapter != null) {
            mViewPagerAdapter.onMeasurementChange();
        }
    }

    /**
     * True only when the current page reports a finished result; a NullPointerException, as when
     * the view or adapter was never created, yields false.
     */
    public boolean canShare() {
        try {
            return mViewPagerAdapter.canShare(mBinding.fragmentSpeedTestViewPager.getCurrentItem());
        } catch (NullPointerException e) {
            return false;
        }
    }

    @Override
    public void onShare() {
        super.onShare();
        // Share goes only to the page at the pager's current position.
        if (mViewPagerAdapter != null) {
            mViewPagerAdapter.onShare(mBinding.fragmentSpeedTestViewPager.getCurrentItem());
        }
    }
}
