/*
 * Hosts the comparison screen: a pager of eight category tabs built by CompareViewPagerAdapter
 * from the tab index and optional test passed through makeIntent. The share button disables
 * itself, shows the progress dialog and runs ShareUtil.shareTests on a background task with the
 * current tab's list. A failure comes back through mShareCallback, which switches to the main
 * thread, and onResume re-enables the button and hides the dialog whenever the screen returns.
 */
package com.mivivik.internetqualifier.compare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.base.BaseActivity;
import com.mivivik.internetqualifier.databinding.ActivityCompareBinding;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.QueryPreferences;
import com.mivivik.internetqualifier.util.LocaleUtil;
import com.mivivik.internetqualifier.util.RxJavaUtil;
import com.mivivik.internetqualifier.util.ShareUtil;

public class CompareActivity extends BaseActivity {

    /**
     * Keys for the two extras written by makeIntent and read in initViewPager; both sides must use
     * these same strings.
     */
    private static final String EXTRA_START_FRAGMENT = "extra_start_fragment";
    private static final String EXTRA_TEST_MODEL = "extra_test_model";

    private ActivityCompareBinding mBinding;
    private CompareViewPagerAdapter mViewPagerAdapter;
    private HistoryModel mModel;

    /**
     * onDone does nothing, leaving the dialog and the disabled button for onResume to reset when
     * the screen comes back.
     */
    private ShareUtil.ShareCallback mShareCallback = new ShareUtil.ShareCallback() {
        @Override
        public void onError(Exception e) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                hideProgressDialog();
                // No other screen opened, so onResume will not enable the button again.
                mBinding.activityConpareShareImageView.setEnabled(true);
                Toast.makeText(CompareActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            });
        }

        @Override
        public void onDone() {

        }
    };

    private View.OnClickListener mOnBackButtonClickListener = view -> {
        onBackPressed();
    };

    private View.OnClickListener mOnShareClickListener = view -> {
        share();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //apply current language
        LocaleUtil.setLocale(this, QueryPreferences.getLocale(this));

        mBinding = DataBindingUtil.setContentView(this, getLayoutResource());

        mBinding.activityCompareToolbarBackImageView.setOnClickListener(mOnBackButtonClickListener);
        mBinding.activityConpareShareImageView.setOnClickListener(mOnShareClickListener);

        initViewPager();
    }

    private void initViewPager() {
        // getExtras() is used without a null check, so this activity must be started with extras,
        // as makeIntent does; a missing index falls back to tab 0.
        int startFragmentIndex = getIntent().getExtras().getInt(EXTRA_START_FRAGMENT, 0);
        mModel = (HistoryModel) getIntent().getExtras().getSerializable(EXTRA_TEST_MODEL);

        // The adapter receives the same index so that only that tab gets the model, and
        // setCurrentItem then opens it.
        mViewPagerAdapter = new CompareViewPagerAdapter(getSupportFragmentManager(), startFragmentIndex, mModel);
        mBinding.activityCompareViewPager.setAdapter(mViewPagerAdapter);
        mBinding.activityCompareViewPager.setCurrentItem(startFragmentIndex);
    }

    private void share() {
        showProgressDialog();
        // Stays disabled until onError or onResume, so a second tap cannot start another share
        // while one is running.
        mBinding.activityConpareShareImageView.setEnabled(false);
        RxJavaUtil.simpleBackgroundTask(() -> {
            // The list shared is that of the fragment at the pager's current position when the
            // task runs.
            ShareUtil.shareTests(this, mViewPagerAdapter.getTests(mBinding.activityCompareViewPager.getCurrentItem()), mShareCallback);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, where no dialog exists and the button is
        // already enabled.
        hideProgressDialog();
        mBinding.activityConpareShareImageView.setEnabled(true);
    }

    /**
     * startFragmentIndex is a tab position from 0 to 7. model may be null.
     */
    public static Intent makeIntent(Context context, int startFragmentIndex, HistoryModel model) {
        Intent intent = new Intent(context, CompareActivity.class);
        intent.putExtra(EXTRA_START_FRAGMENT, startFragmentIndex);
        intent.putExtra(EXTRA_TEST_MODEL, model);
        return intent;
    }

    public static int getLayoutResource() {
        return R.layout.activity_compare;
    }
}
