/*
 * Runs the torrent download speed test screen. It inflates a data-bound layout, switches its views
 * between three states (idle, testing download, finished download), and feeds progress and speed
 * reports from the base test class into an arc bar, a horizontal bar, a live chart and a speed
 * label. A tap goes through startTest, which refuses to run while the shared Config flags show an
 * internet check or a running test, and otherwise asks for an internet check; onInternetAvailable
 * then moves to testing and downloads the first torrent file. When the arc bar's animation
 * finishes during a test, the listener shows the average speed, switches to the finished layout
 * and loads the saved result into the detail list. Errors, and network updates that arrive
 * mid-test, go through onSpeedTestError, which shows the finished layout with a saved error result
 * and clears Config.IS_TESTING.
 */
package com.mivivik.internetqualifier.speedtest.categories.torrenttest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.shinelw.library.ColorArcProgressBar;
import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.Config;
import com.mivivik.internetqualifier.FragmentType;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.databinding.FragmentTorrentsCategoryBinding;
import com.mivivik.internetqualifier.detail.DetailAdapter;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.model.QueryPreferences;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;
import com.mivivik.internetqualifier.speedtestlib.SpeedTestReport;
import com.mivivik.internetqualifier.util.AnimationUtil;
import com.mivivik.internetqualifier.util.ChartUtil;
import com.mivivik.internetqualifier.util.ConnectionUtil;
import com.mivivik.internetqualifier.util.NetworkUtil;
import com.mivivik.internetqualifier.util.ProgressUtil;

/**
 * Download-only variant: every state handled here is IDLE, TESTING_DOWNLOAD or FINISHED_DOWNLOAD,
 * and only the download chart and download speed row are used.
 */
public class TorrentsCategoryFragment extends BaseTorrentsTestCategoryFragment {

    /**
     * Set in initView; every view method below reads it, so none of them may run before the view
     * is created.
     */
    private FragmentTorrentsCategoryBinding mBinding;
    /**
     * Backs the recycler view in the finish layout; it is replaced with a saved HistoryModel after
     * each finished or failed run.
     */
    private DetailAdapter mDetailAdapter;

    @Override
    public String getTitle() {
        return App.getContext().getResources().getString(R.string.torrents_category_tab);
    }

    /**
     * autoRun goes into the Bundle under ARG_SHOULD_START. The callbacks are only kept in a
     * field, so when the framework recreates the fragment only the Bundle argument survives.
     */
    public static BaseTorrentsTestCategoryFragment newInstance(boolean autoRun, BaseTestFragment.TestCallbacks callbacks) {
        TorrentsCategoryFragment fragment = new TorrentsCategoryFragment();
        fragment.setCallbacks(callbacks);
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOULD_START, autoRun);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters here: init must run first because it creates the binding-dependent adapter and
     * sets IDLE, and updateNetworkState and updateMeasurement then read mState and write into
     * views that must already exist.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);
        init();
        mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setOnClickListener(mOnStartClickListener);
        mBinding.fragmentTorrentsCategoryFinishLayout.finishTestLayoutButtonTestAgain.setOnClickListener(mOnTestAgainClickListener);
        mBinding.fragmentTorrentsCategoryFinishLayout.finishTestLayoutButtonCompare.setOnClickListener(mOnCompareClickListener);
        // Since init has just set IDLE, this call takes the idle branch, stops any test, resets
        // progress to 0 and fills in the network names.
        updateNetworkState();
        // Applies the stored Mbps or Kbps choice to the unit labels, and redraws any speed values
        // that are left from an earlier run.
        updateMeasurement();
        return mBinding.getRoot();
    }

    private void init() {
        // The adapter starts without a model; updateRecyclerView supplies one when a run ends.
        mDetailAdapter = new DetailAdapter(null);
        mBinding.fragmentTorrentsCategoryFinishLayout.finishTestLayoutRecyclerView.setAdapter(mDetailAdapter);
        mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setText(getTitle());
        mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadTitleTextView.setText(App.getContext().getResources().getText(R.string.download));
        ChartUtil.configCubicSimpleLineChart(mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadChart);
        ChartUtil.configCubicSimpleLineChart(mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutChart);
        // The bottom download chart is bound to mChartDownloadLineData. The live chart gets the
        // same field when TESTING_DOWNLOAD is entered, so both charts draw the one line data set.
        mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadChart.setData(mChartDownloadLineData);
        mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutProgressBar.setAnimationDuration(Config.ANIMATION_DURATION);
        mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutProgressBar.setOnProgressFinishedListener(mOnProgressFinishedListener);
        mBinding.fragmentTorrentsCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);
        // The finish layout is hidden just above, and IDLE also leaves it gone. The screen
        // therefore always opens on the start button.
        updateState(State.IDLE);
    }

    /**
     * Handles each speed report. A report that arrives while idle, such as one that lands after a
     * reset, only holds the bars at 0 and is not shown as a speed.
     */
    @Override
    protected void onSpeedTestProgress(SpeedTestReport report) {
        if (mState == State.IDLE) {
            updateProgress(0,
                    mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                    mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
            return;
        }
        // A report at 100 or above is dropped. onSpeedTestCompletion sets the final 100, so the
        // bars reach the end only once, and only there. For example, a report with progress 100
        // leaves the bars as they are until the completion callback runs.
        if (report.getProgress() >= 100) {
            return;
        }
        // The chart is redrawn before the bars advance, so that entries added to its data during
        // the run become visible.
        mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
        updateProgress(report.getProgress(),
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        updateSpeed(report);
    }

    /**
     * Treats a failure as the end of the run. The finished layout is shown, but the detail list
     * gets the result of onSaveErrorTest rather than onSaveTest.
     */
    @Override
    protected void onSpeedTestError(MyError error) {
        showError(error);
        // Switching state first hides the live chart's main view before the chart and bars are
        // reset below.
        updateState(State.FINISHED_DOWNLOAD);
        updateRecyclerView(onSaveErrorTest());
        mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
        updateProgress(0, mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        // Clearing the shared flag lets the next startTest begin a run; without it, the next tap
        // would only show the already-running toast.
        Config.IS_TESTING = false;
    }

    /**
     * Completion does not change the state itself. Pushing the arc bar to 100 starts an animation
     * whose end fires mOnProgressFinishedListener, and that listener performs the move to
     * FINISHED_DOWNLOAD and saves the result.
     */
    @Override
    protected void onSpeedTestCompletion(SpeedTestReport report) {
        // If the screen was reset to idle before completion arrived, the bars stay at 0 and no
        // finish is triggered.
        if (mState == State.IDLE) {
            updateProgress(0,
                    mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                    mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
            return;
        }
        mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
        updateProgress(100, mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
    }

    /**
     * Resets the live chart and both bars to 0 at the start of a download.
     */
    @Override
    protected void onSpeedTestStart() {
        mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
        updateProgress(0,
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
    }

    /**
     * Entry point for the start and test-again buttons.
     */
    @Override
    protected void startTest() {
        // While an internet check or a test is in progress, the callbacks receive an error result
        // and no new run starts. If both flags are set, the internet-check toast wins because it
        // is tested first.
        if ((Config.IS_CHECKING_INTERNET || Config.IS_TESTING) && mCallbacks != null) {
            mCallbacks.onError(onSaveErrorTest());
        }
        if (Config.IS_CHECKING_INTERNET) {
            Toast.makeText(App.getContext(), R.string.checking_internet, Toast.LENGTH_SHORT).show();
        } else if (Config.IS_TESTING) {
            Toast.makeText(App.getContext(), R.string.already_running, Toast.LENGTH_SHORT).show();
        } else {
            // A new run clears old entries and resets the bars before the internet check. The
            // check's result arrives in onInternetAvailable or onInternetUnavailable.
            clearEntries();
            mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
            updateProgress(0,
                    mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                    mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
            checkInternet();
        }
    }

    /**
     * The reachability check alone is not enough: the device's connection is checked again, and if
     * it is down the screen returns to idle and reports a no-internet error.
     */
    @Override
    protected void onInternetAvailable() {
        if (ConnectionUtil.isConnected(App.getContext())) {
            updateState(State.TESTING_DOWNLOAD);
            // Only the first entry of Config.TORRENTS_FILES is downloaded. The state is set to
            // TESTING_DOWNLOAD before the download starts, so that the first progress report is
            // not discarded by the IDLE guard.
            startDownload(Config.TORRENTS_FILES[0]);
        } else {
            updateState(State.IDLE);
            showError(MyError.createNoInternetError(App.getContext()));
            if (mCallbacks != null) {
                mCallbacks.onError(onSaveErrorTest());
            }
        }
    }

    /**
     * A failed check leaves the screen idle, shows the no-internet error, and gives the callbacks
     * the same error result that startTest sends when it is busy.
     */
    @Override
    protected void onInternetUnavailable() {
        showError(MyError.createNoInternetError(App.getContext()));
        updateState(State.IDLE);
        if (mCallbacks != null) {
            mCallbacks.onError(onSaveErrorTest());
        }

    }

    /**
     * Stores the state first, because the callbacks and listeners branch on mState. A state with
     * no case in the switch is stored, but no views change.
     */
    @Override
    protected void updateState(State state) {
        mState = state;
        switch (mState) {
            // Idle shows only the start button and the main view. It stops both blinking
            // animations and sets the download icon to its inactive image.
            case IDLE:
                AnimationUtil.cancelAnimation(mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
                mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutChart.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryMainViewLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentTorrentsCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);
                mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadSpeedLinearLayout.setVisibility(View.GONE);
                mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadImageView.setImageResource(R.drawable.icon_download_circle_inactive);
                AnimationUtil.cancelAnimation(mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadImageView);
                mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadChart.setVisibility(View.INVISIBLE);
                break;

            // Finished stops the blinking and hides the main progress view. It shows the finish
            // layout, with the test-again and compare buttons, and the download row with its chart
            // and averaged speed.
            case FINISHED_DOWNLOAD:
                AnimationUtil.cancelAnimation(mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
                AnimationUtil.cancelAnimation(mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadImageView);
                mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadSpeedLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadImageView.setImageResource(R.drawable.icon_download_arrow_active);
                mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadChart.setVisibility(View.VISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.VISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryMainViewLayout.setVisibility(View.GONE);
                mBinding.fragmentTorrentsCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.VISIBLE);
                break;

            // Testing makes the title and download icon blink, gives the bars their download
            // colours, and shows the speed text starting at "0". It also points the live chart at
            // the download line data.
            case TESTING_DOWNLOAD:
                AnimationUtil.infiniteBlinking(mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutProgressBar.changeGradientColors(R.color.colorGradientDownload1, R.color.colorGradientDownload2, R.color.colorGradientDownload3);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setProgressDrawable(App.getContext().getResources().getDrawable(R.drawable.drawable_horizontal_progress_bar_download));
                mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.VISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.VISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.VISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.INVISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutImageView.setImageResource(R.drawable.icon_download_arrow_active);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorDownload));
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText("0");
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutMeasurementTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorDownload));
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutChart.setVisibility(View.VISIBLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setVisibility(View.VISIBLE);
                mBinding.fragmentTorrentsCategoryMainViewLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentTorrentsCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);
                mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadSpeedLinearLayout.setVisibility(View.GONE);
                mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadImageView.setImageResource(R.drawable.icon_download_circle_active);
                mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadChart.setVisibility(View.INVISIBLE);
                AnimationUtil.infiniteBlinking(mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadImageView);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutChart.setData(mChartDownloadLineData);
                break;
        }
    }

    /**
     * Called from initView and on network changes. Any running test is stopped first. A test in
     * progress is then ended as an error (with a null error), while an idle screen is reset to 0.
     * A finished result is left on screen.
     */
    @Override
    protected void updateNetworkState() {
        stopTest();
        if (mState != State.FINISHED_DOWNLOAD) {
            if (mState == State.TESTING_DOWNLOAD) {
                onSpeedTestError(null);
            } else {
                updateState(State.IDLE);
                mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
                updateProgress(0, mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                        mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
                Config.IS_TESTING = false;
            }
        }
        // A null network name becomes an empty string, so that a name from an earlier network is
        // not left showing.
        if (mNetworkState.getMobileName() == null) {
            mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderMobileNetName.setText("");
        } else {
            mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderMobileNetName.setText(mNetworkState.getMobileName());
        }
        if (mNetworkState.getWifiName() == null) {
            mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderWifiName.setText("");
        } else {
            mBinding.fragmentTorrentsCategoryIncludeHeader.includeHeaderWifiName.setText(mNetworkState.getWifiName());

        }
    }

    /**
     * Redraws the shown speeds and unit labels in the unit the user has stored, so a unit change
     * takes effect without a new test.
     */
    @Override
    protected void updateMeasurement() {
        if (mLastSpeedTestReport != null) {
            updateSpeed(mLastSpeedTestReport);
        }
        // The average is only recomputed when download entries exist; a null or empty list leaves
        // the old text in place.
        if (mDownloadEntries != null && !mDownloadEntries.isEmpty()) {
            updateDownloadSpeed();
        }
        if (QueryPreferences.getSpeedMeasurement(getContext()) == NetworkUtil.SpeedMeasurement.MBPS) {
            mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutMeasurementTextView.setText(R.string.mbps);
            mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadMeasurementTextView.setText(R.string.mbps);
        } else {
            mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutMeasurementTextView.setText(R.string.kbps);
            mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadMeasurementTextView.setText(R.string.kbps);

        }
    }

    /**
     * Shows the speed of a single report. The value from getSpeed is converted to Mbps or Kbps
     * depending on the stored preference, with the same second argument in both branches so both
     * units are formatted alike.
     */
    private void updateSpeed(SpeedTestReport report) {
        if (QueryPreferences.getSpeedMeasurement(App.getContext()) == NetworkUtil.SpeedMeasurement.MBPS) {
            mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText(NetworkUtil.bpsToMbps(report.getSpeed(), 2).toString());
        } else {
            mBinding.fragmentTorrentsCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText(NetworkUtil.bpsToKbps(report.getSpeed(), 2).toString());
        }
    }


    /**
     * The finished download speed is the average of all the download entries from ProgressUtil,
     * not the last report, converted to the stored unit.
     */
    private void updateDownloadSpeed() {
        if (QueryPreferences.getSpeedMeasurement(App.getContext()) == NetworkUtil.SpeedMeasurement.MBPS) {
            mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadSpeedTextView.setText(NetworkUtil.bpsToMbps(ProgressUtil.getAverage(mDownloadEntries), 2).toString());
        } else {
            mBinding.fragmentTorrentsDownloadLayout.includeLayoutDownloadUploadSpeedTextView.setText(NetworkUtil.bpsToKbps(ProgressUtil.getAverage(mDownloadEntries), 2).toString());
        }
    }

    /**
     * Passes a saved result, normal or error, to the detail list in the finish layout.
     */
    private void updateRecyclerView(HistoryModel model) {
        mDetailAdapter.update(model);
    }

    /**
     * The start button and the test-again button both go through startTest, so both are subject to
     * the same busy checks.
     */
    private View.OnClickListener mOnStartClickListener = view -> startTest();

    private View.OnClickListener mOnTestAgainClickListener = view -> startTest();

    private View.OnClickListener mOnCompareClickListener = view -> startCompareActivity();

    /**
     * Fires when the arc bar reports that its progress animation has finished, which also happens
     * after resets.
     */
    private ColorArcProgressBar.OnProgressFinishedListener mOnProgressFinishedListener = () -> {
        // A reset can end before the first report of a run has arrived.
        if (mLastSpeedTestReport != null) updateSpeed(mLastSpeedTestReport);
        // The state check means only an animation that ends during a download finishes the test.
        // The average speed is written before the finished layout is shown, and the saved result
        // fills the detail list.
        if (mState == State.TESTING_DOWNLOAD) {
            updateDownloadSpeed();
            updateState(State.FINISHED_DOWNLOAD);
            updateRecyclerView(onSaveTest());
        }
    };

    /**
     * Identifies this fragment to the base class as the torrent category.
     */
    @Override
    protected int getFragmentType() {
        // type id of the torrent category
        return FragmentType.FRAGMENT_TORRENTS;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_torrents_category;
    }

    /**
     * The length of a torrent test comes from Config.TORRENTS_DURATION and is handed to the base
     * class.
     */
    @Override
    protected int getTestDuration() {
        return Config.TORRENTS_DURATION;
    }

}
