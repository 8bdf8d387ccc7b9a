/*
 * Runs a chained full test that steps through seven category tests in a fixed order, hosting each
 * one as a child fragment in the frame, and shows a summary list at the end. startTest starts or
 * advances the chain based on mTestType. The base class callbacks add each sub-result to
 * mTestResult and then call onTestComplete or onTestError. Those either advance the chain through
 * startTest or, after the online gaming step, reset mTestType, save the combined result and hand
 * it to the detail adapter. updateState switches which of three areas is visible, and mState is
 * read again by onResume and updateNetworkState.
 */
package com.mivivik.internetqualifier.speedtest.categories.fulltest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.Config;
import com.mivivik.internetqualifier.FragmentType;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.databinding.FragmentFullTestCategoryBinding;
import com.mivivik.internetqualifier.detail.DetailAdapter;
import com.mivivik.internetqualifier.main.MainActivity;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.speedtest.categories.emailtest.EmailCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.openwebtest.WebBrowsingCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.pingtest.OnlineGamingCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.speedtest.SpeedTestCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.torrenttest.TorrentsCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.webtest.GDriveCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.youtubetest.YoutubeCategoryFragment;
import com.mivivik.internetqualifier.util.ConnectionUtil;

/**
 * The type Full test category fragment.
 */
public class FullTestCategoryFragment extends BaseFullTestCategoryFragment {

    /**
     * Set in initView; init, updateState and updateNetworkState all dereference it, so none of
     * them may run before the inflate.
     */
    private FragmentFullTestCategoryBinding mBinding;
    /**
     * Created empty in init and filled only when a chain finishes, with the model returned by
     * onSaveTest.
     */
    private DetailAdapter mDetailAdapter;

    /**
     * Both start and restart pass false. With mTestType null this is a fresh run, so it goes
     * through checkInternet first.
     */
    private View.OnClickListener mOnStartClickListener =
            (v) -> {
                startTest(false);
            };

    /**
     * Restart works from the finished screen because both finishing paths set mTestType back to
     * null.
     */
    private View.OnClickListener mOnRestartClickListener =
            (v) -> {
                startTest(false);
            };

    private View.OnClickListener mOnCompareClickListener =
            (v) -> {
                // Compares against mLastHistoryModel, which onSaveTest sets at the end of a run.
                startCompareActivity();
            };

    @Override
    protected int getFragmentType() {
        return FragmentType.FRAGMENT_FULL_TEST;
    }

    @Override
    public String getTitle() {
        return App.getContext().getResources().getString(R.string.full_test_category_tab);
    }

    /**
     * New instance base full test category fragment.
     *
     * @return the base full test category fragment
     */
    public static BaseFullTestCategoryFragment newInstance() {
        return new FullTestCategoryFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_full_test_category;
    }

    @Override
    protected int getFrameRes() {
        return R.id.fragment_full_test_frame;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        // The binding is not attached to the container; the root is returned to the fragment
        // framework at the end.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);

        // Calls this class's private init, not the base one. It needs mBinding and puts the view
        // in IDLE before the listeners are wired.
        init();
        // mState is IDLE here, so this also runs onTestError(false), a reset with no hosted
        // fragment to remove, before filling in the network names.
        updateNetworkState();

        mBinding.fragmentFullTestCategoryIncludeProgressScreen
                .includeTestLayoutInsideProgressStartLinearLayout
                .setOnClickListener(mOnStartClickListener);

        mBinding.fragmentFullTestFinishLayout
                .finishTestLayoutButtonTestAgain
                .setOnClickListener(mOnRestartClickListener);

        mBinding.fragmentFullTestFinishLayout
                .finishTestLayoutButtonCompare
                .setOnClickListener(mOnCompareClickListener);

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the tab highlight with the current state on every resume, since tests advance
        // through callbacks that may fire while the fragment is not visible.
        if (mTabHighlightCallbacks != null) {
            if (mState == State.TESTING)
                mTabHighlightCallbacks.highlightTabText(true);
            else
                mTabHighlightCallbacks.highlightTabText(false);
        }
        // isError is set when changeFragment catches an IllegalStateException. On resume the
        // interrupted run is dropped: partial results are discarded and the view returns to IDLE.
        if (isError) {
            mTestResult = null;
            onTestError(false);
        }
        isError = false;
    }

    /**
     * Start test.
     *
     * @param isInternetChecked whether the internet check is skipped before the first test
     */
    protected void startTest(boolean isInternetChecked) {
        // The guards run in this order: a global internet check in progress, a test already
        // running, no connection, then the first step of a fresh run. Only a fresh run with
        // isInternetChecked false triggers checkInternet, whose success calls back with true. Once
        // mTestType is set, later steps skip the check either way.
        if (Config.IS_CHECKING_INTERNET) {
            Toast.makeText(App.getContext(), R.string.checking_internet, Toast.LENGTH_SHORT).show();
            return;
        } else if (Config.IS_TESTING) {
            Toast.makeText(App.getContext(), R.string.already_running, Toast.LENGTH_SHORT).show();
            return;
        } else if (!ConnectionUtil.isConnected(App.getContext())) {
            showError(MyError.createNoInternetError(App.getContext()));
            onTestError(false);
            return;
        } else if (mTestType == null && !isInternetChecked){
            checkInternet();
            return;
        }

        // Reached for the first step after the internet check passes, and for every later step.
        if (mTabHighlightCallbacks != null)
            mTabHighlightCallbacks.highlightTabText(true);
        updateState(State.TESTING);

        // A fresh run clears any earlier result and always begins with the speed test. It returns
        // early so the switch below doesn't advance the chain at once.
        if (mTestType == null) {
            mTestResult = null;
            mTestType = TestType.SPEED_TEST;
            changeFragment(SpeedTestCategoryFragment.newInstance(true, mTestCallbacks));
            // Lets MainActivity re-check its share button now that a new run has started.
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }
            return;
        }
        // Each case moves mTestType to the next category and swaps in that fragment with the
        // shared callbacks. For example, when G_DRIVE_TEST completes, onTestComplete calls
        // startTest(true), which sets TORRENTS_TEST and hosts the torrents fragment.
        switch (mTestType) {
            case SPEED_TEST:
                mTestType = TestType.G_DRIVE_TEST;
                changeFragment(GDriveCategoryFragment.newInstance(true, mTestCallbacks));
                break;
            case G_DRIVE_TEST:
                mTestType = TestType.TORRENTS_TEST;
                changeFragment(TorrentsCategoryFragment.newInstance(true, mTestCallbacks));
                break;
            case TORRENTS_TEST:
                mTestType = TestType.YOUTUBE_TEST;
                changeFragment(YoutubeCategoryFragment.newInstance(true, mTestCallbacks));
                break;
            case YOUTUBE_TEST:
                mTestType = TestType.EMAIL_TEST;
                changeFragment(EmailCategoryFragment.newInstance(true, mTestCallbacks));
                break;
            case EMAIL_TEST:
                mTestType = TestType.WEB_BROWSING_TEST;
                changeFragment(WebBrowsingCategoryFragment.newInstance(true, mTestCallbacks));
                break;
            case WEB_BROWSING_TEST:
                mTestType = TestType.ONLINE_GAMING_TEST;
                changeFragment(OnlineGamingCategoryFragment.newInstance(true, mTestCallbacks));
                break;
            // Only removes the hosted fragment and leaves mTestType unchanged. The completion and
            // error handlers reset it for the final step instead.
            case ONLINE_GAMING_TEST:
                changeFragment(null);
                break;
            default:
                onTestError(false);
        }
    }

    @Override
    protected void onInternetAvailable() {
        // A successful internet check re-enters with true, so the null-mTestType branch starts the
        // speed test.
        startTest(true);
    }

    @Override
    protected void onInternetUnavailable() {
        // Only shows the error. The state and mTestType are not changed here.
        showError(MyError.createNoInternetError(App.getContext()));
    }

    private void init() {
        // Puts the screen in IDLE and hides or blanks the progress and chart views left over from
        // any earlier display.
        updateState(State.IDLE);

        mDetailAdapter = new DetailAdapter(null);
        mBinding.fragmentFullTestFinishLayout
                .finishTestLayoutRecyclerView
                .setAdapter(mDetailAdapter);

        mBinding.fragmentFullTestCategoryIncludeHeader
                .includeHeaderLayoutTitleTextView.setText(getTitle());

        mBinding.fragmentFullTestCategoryIncludeHeader
                .includeHeaderLayoutTitleTextView.setVisibility(View.GONE);

        mBinding.fragmentFullTestCategoryIncludeHeader
                .includeHeaderLayoutTestingTextView.setVisibility(View.GONE);

        mBinding.fragmentFullTestDownloadLayout
                .includeLayoutDownloadUploadChart.setVisibility(View.INVISIBLE);
        mBinding.fragmentFullTestUploadLayout
                .includeLayoutDownloadUploadChart.setVisibility(View.INVISIBLE);

        mBinding.fragmentFullTestCategoryIncludeProgressScreen
                .includeTestLayoutMeasurementTextView.setVisibility(View.GONE);
        mBinding.fragmentFullTestCategoryIncludeProgressScreen
                .includeTestLayoutTestSpeedTextView.setVisibility(View.GONE);
        mBinding.fragmentFullTestCategoryIncludeProgressScreen
                .includeTestLayoutImageView.setVisibility(View.GONE);
        mBinding.fragmentFullTestCategoryIncludeProgressScreen
                .includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.GONE);
        mBinding.fragmentFullTestCategoryIncludeProgressScreen
                .includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.GONE);
        mBinding.fragmentFullTestCategoryIncludeProgressScreen
                .includeTestLayoutChart.setVisibility(View.INVISIBLE);

        mBinding.fragmentFullTestDownloadLayout
                .includeLayoutDownloadUploadChart.setVisibility(View.INVISIBLE);
        mBinding.fragmentFullTestDownloadLayout
                .includeLayoutDownloadUploadMeasurementTextView.setVisibility(View.GONE);
        mBinding.fragmentFullTestDownloadLayout
                .includeLayoutDownloadUploadSpeedTextView.setVisibility(View.GONE);

        mBinding.fragmentFullTestUploadLayout
                .includeLayoutDownloadUploadChart.setVisibility(View.INVISIBLE);
        mBinding.fragmentFullTestUploadLayout
                .includeLayoutDownloadUploadMeasurementTextView.setVisibility(View.GONE);
        mBinding.fragmentFullTestUploadLayout
                .includeLayoutDownloadUploadSpeedTextView.setVisibility(View.GONE);
        // The upload section reuses the shared download/upload include, so its title and icon are
        // set here.
        mBinding.fragmentFullTestUploadLayout
                .includeLayoutDownloadUploadTitleTextView.setText(R.string.upload);
        mBinding.fragmentFullTestUploadLayout
                .includeLayoutDownloadUploadImageView.setImageResource(R.drawable.icon_upload_circle_inactive);

    }

    @Override
    protected void onTestError(boolean fromTest) {
        // If there is no active chain, or the error comes from outside a sub-test (fromTest
        // false), the whole run is abandoned back to IDLE. A sub-test failure (fromTest true, from
        // mTestCallbacks.onError, which has already added the failed result) does not stop the
        // chain.
        if (mTestType == null || !fromTest) {
            if (mTabHighlightCallbacks != null)
                mTabHighlightCallbacks.highlightTabText(false);
            mTestType = null;
            changeFragment(null);
            updateState(State.IDLE);
        } else {
            // A failure on the last step still ends the run as FINISHED, so the results of the
            // earlier steps are saved and shown.
            if (mTestType == TestType.ONLINE_GAMING_TEST) {
                if (mTabHighlightCallbacks != null)
                    mTabHighlightCallbacks.highlightTabText(false);
                mTestType = null;
                changeFragment(null);
                updateState(State.FINISHED);

                // onSaveTest stamps and stores the combined result, clears mTestResult and returns
                // the model, or null if nothing was collected, for the finish list.
                updateRecyclerView(onSaveTest());
            } else {
                // Passes false, but the chain still advances without an internet check because
                // mTestType is not null.
                startTest(false);
            }
        }
    }

    @Override
    protected void onTestComplete() {
        // The final step ends exactly like a failed final step: reset, FINISHED, then save and
        // show the result.
        if (mTestType != null && mTestType == TestType.ONLINE_GAMING_TEST) {
            if (mTabHighlightCallbacks != null)
                mTabHighlightCallbacks.highlightTabText(false);
            mTestType = null;
            changeFragment(null);
            updateState(State.FINISHED);

            updateRecyclerView(onSaveTest());
        } else {
            // Advances to the next category in the switch of startTest.
            startTest(true);
        }
    }


    private void updateRecyclerView(HistoryModel modelForAdapter) {
        mDetailAdapter.update(modelForAdapter);
    }

    @Override
    protected void updateState(State state) {
        // mState is stored before the views change, so isFinished and onResume see the new state.
        // Each case leaves exactly one of the frame, the finish layout and the idle content
        // visible.
        mState = state;
        switch (mState) {
            case IDLE: {
                mBinding.fragmentFullTestFrame.setVisibility(View.GONE);
                mBinding.fragmentFullTestFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);
                mBinding.fragmentFullTestContent.setVisibility(View.VISIBLE);
                break;
            }
            case FINISHED: {
                mBinding.fragmentFullTestFrame.setVisibility(View.GONE);
                mBinding.fragmentFullTestFinishLayout.finishTestLayoutRoot.setVisibility(View.VISIBLE);
                mBinding.fragmentFullTestContent.setVisibility(View.GONE);
                break;
            }
            case TESTING: {
                mBinding.fragmentFullTestFrame.setVisibility(View.VISIBLE);
                mBinding.fragmentFullTestFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);
                mBinding.fragmentFullTestContent.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    protected void updateNetworkState() {
        super.updateNetworkState();
        // The running child test is told about the change first, before the chain is torn down
        // below.
        if (mTestFragment != null)
            mTestFragment.onNetworkChange();
        // Any unfinished run is reset to IDLE, while a finished summary is kept. During TESTING,
        // the results collected so far are saved first; for example, a change during the YouTube
        // step stores the speed, drive and torrent results.
        if (mState != BaseFullTestCategoryFragment.State.FINISHED) {
            if (mState == State.TESTING)
                onSaveTest();
            onTestError(false);
        }
        // A null network name is shown as empty text rather than passed to setText.
        if (mNetworkState.getMobileName() == null)
            mBinding.fragmentFullTestCategoryIncludeHeader
                    .includeHeaderMobileNetName.setText("");
        else
            mBinding.fragmentFullTestCategoryIncludeHeader
                    .includeHeaderMobileNetName.setText(mNetworkState.getMobileName());
        if (mNetworkState.getWifiName() == null)
            mBinding.fragmentFullTestCategoryIncludeHeader
                    .includeHeaderWifiName.setText("");
        else
            mBinding.fragmentFullTestCategoryIncludeHeader
                    .includeHeaderWifiName.setText(mNetworkState.getWifiName());
    }
}
