package com.mivivik.internetqualifier.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.base.BaseActivity;
import com.mivivik.internetqualifier.base.BaseFragment;
import com.mivivik.internetqualifier.databinding.ActivityMainBinding;
import com.mivivik.internetqualifier.history.HistoryFragment;
import com.mivivik.internetqualifier.model.FirebaseDB;
import com.mivivik.internetqualifier.model.NetworkState;
import com.mivivik.internetqualifier.model.QueryPreferences;
import com.mivivik.internetqualifier.settings.SettingsFragment;
import com.mivivik.internetqualifier.speedtest.SpeedTestFragment;
import com.mivivik.internetqualifier.util.CollectDataUtil;
import com.mivivik.internetqualifier.util.LocaleUtil;
import com.mivivik.internetqualifier.util.PermissionUtil;

import javax.inject.Inject;

/**
 * The launcher screen: Speed test, History and Settings pages under tabs, and a share button
 * that shares what the current page shows.
 */
public class MainActivity extends BaseActivity {

    private static final String EXTRA_PAGE = "extra_page";

    // NetworkState reads the system on every call, so a network change needs no refresh of it.
    @Inject
    NetworkState mNetworkState;

    @Inject
    FirebaseDB mFirebaseDB;

    private ActivityMainBinding mBinding;
    private BaseFragment[] mFragments;

    private View.OnClickListener mOnShareClickListener = view -> {
        BaseFragment fragment = mFragments[mBinding.activityMainViewPager.getCurrentItem()];
        fragment.onShare();
    };

    private BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky broadcast sent on registration is skipped: the pages read the network
            // when their views are built.
            if (!isInitialStickyBroadcast()) {
                onNetworkChange();
            }
        }
    };

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mFragments[position].onSelected();
            // The unit may have been changed in Settings while this page was hidden.
            if (mFragments[position] instanceof SpeedTestFragment) {
                mFragments[position].onMeasurementChange();
            }
            validateShareButton();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        //apply current language
        LocaleUtil.setLocale(this, QueryPreferences.getLocale(this));

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        mBinding.activityMainToolbarShareImageView.setOnClickListener(mOnShareClickListener);
        initViewPager(savedInstanceState == null);

        registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        PermissionUtil.requestPermissionsIfNeeded(this);
        mFirebaseDB.addDeviceInfo(CollectDataUtil.getDeviceInfo(this));
    }

    private void initViewPager(boolean isNewStart) {
        mFragments = new BaseFragment[]{SpeedTestFragment.newInstance(), HistoryFragment.newInstance(),
                SettingsFragment.newInstance()};

        mBinding.activityMainViewPager.setOffscreenPageLimit(mFragments.length);
        mBinding.activityMainViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After a re-creation the fragment manager returns the restored page, not the new
                // one: keep the one actually shown.
                mFragments[position] = (BaseFragment) super.instantiateItem(container, position);
                return mFragments[position];
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mFragments[position].getTitle();
            }
        });
        mBinding.activityMainViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mBinding.activityMainTabLayout.setupWithViewPager(mBinding.activityMainViewPager);

        // restart() passes the page that was shown
        if (isNewStart) {
            mBinding.activityMainViewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_PAGE, 0));
        }
        validateShareButton();
    }

    private void onNetworkChange() {
        for (BaseFragment fragment : mFragments) {
            fragment.onNetworkChange();
        }
    }

    /**
     * Enables sharing on History, and on Speed test when its current category has a finished
     * test; hides the button elsewhere.
     */
    public void validateShareButton() {
        BaseFragment fragment = mFragments[mBinding.activityMainViewPager.getCurrentItem()];
        boolean canShare = fragment instanceof HistoryFragment
                || (fragment instanceof SpeedTestFragment && ((SpeedTestFragment) fragment).canShare());

        mBinding.activityMainToolbarShareImageView.setEnabled(canShare);
        mBinding.activityMainToolbarShareImageView.setVisibility(canShare ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Starts the screen anew so every page is built in the language just saved, on the same page.
     */
    public void restart() {
        Intent intent = getIntent().putExtra(EXTRA_PAGE, mBinding.activityMainViewPager.getCurrentItem());
        finish();
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.REQUEST_CODE_PERMISSIONS) {
            // Granted permissions add the identifiers to the device info and the Wi-Fi name to
            // the pages.
            mFirebaseDB.addDeviceInfo(CollectDataUtil.getDeviceInfo(this));
            onNetworkChange();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mConnectivityReceiver);
        super.onDestroy();
    }
}
