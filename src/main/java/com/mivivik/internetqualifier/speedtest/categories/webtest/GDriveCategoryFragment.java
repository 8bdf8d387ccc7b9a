/*
 * Runs a single download-only speed test inside one tab of the test screen, and shows its live
 * progress, summary chart and saved history record. A run starts at startTest, which refuses to go
 * on while the shared Config flags report an internet check or another test. Otherwise it clears
 * the entries and calls checkInternet, whose answer arrives in onInternetAvailable or
 * onInternetUnavailable; on success the state becomes TESTING_DOWNLOAD and the download starts
 * from the first entry of G_DRIVE_DOWNLOAD_URLS. Reports from the inherited test machinery move
 * the arc and horizontal bars, and the end of the arc animation while testing finishes the run,
 * saves it and fills the detail list. updateState is the one place that maps IDLE,
 * TESTING_DOWNLOAD and FINISHED_DOWNLOAD onto view visibility, icons, colors and animations, and
 * mState, mLastSpeedTestReport, mDownloadEntries, mChartDownloadLineData and mNetworkState are
 * inherited.
 */
package com.mivivik.internetqualifier.speedtest.categories.webtest;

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
import com.mivivik.internetqualifier.databinding.FragmentGDriveCategoryBinding;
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

public class GDriveCategoryFragment extends BaseWebTestCategoryFragment {


    /**
     * Holds every view of the inflated layout; it is assigned in initView, and every other method
     * dereferences it, so none of them may run before initView.
     */
    private FragmentGDriveCategoryBinding mBinding;
    /**
     * Shows the saved HistoryModel of the last finished or failed run in the finish layout's list.
     */
    private DetailAdapter mDetailAdapter;

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment itself;
     * instances made in code should come from newInstance.
     */
    public GDriveCategoryFragment() {
    }


    @Override
    public String getTitle() {
        // Read from resources through the application context, so it needs no attached activity;
        // init also writes this text into the header.
        return App.getContext().getResources().getString(R.string.g_drive_category_tab);
    }

    /**
     * Only shouldStart goes into the arguments Bundle, while the callbacks are set directly on the
     * new instance.
     */
    public static BaseWebTestCategoryFragment newInstance(boolean shouldStart, BaseTestFragment.TestCallbacks callbacks) {
        BaseWebTestCategoryFragment fragment = new GDriveCategoryFragment();
        fragment.setCallbacks(callbacks);
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOULD_START, shouldStart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned root view itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);
        // init must follow the inflate, since it configures views and sets the IDLE state through
        // mBinding.
        init();

        // The start button inside the progress circle and the test-again button both lead to
        // startTest, so both pass through the same busy checks.
        mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setOnClickListener(mOnStartClickListener);
        mBinding.fragmentGDriveCategoryFinishLayout.finishTestLayoutButtonTestAgain.setOnClickListener(mOnTestAgainClickListener);
        mBinding.fragmentGDriveCategoryFinishLayout.finishTestLayoutButtonCompare.setOnClickListener(mOnCompareClickListener);

        // On a fresh view the state is IDLE, so this stops any test, resets the bars, clears
        // IS_TESTING and fills in the network names.
        updateNetworkState();
        // Restores the last speed and average in the chosen unit, so a recreated view shows
        // earlier values instead of blanks.
        updateMeasurement();
        return mBinding.getRoot();
    }

    private void init() {
        // Set Recycler View And Adapter
        mDetailAdapter = new DetailAdapter(null);
        mBinding.fragmentGDriveCategoryFinishLayout.finishTestLayoutRecyclerView.setAdapter(mDetailAdapter);

        mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setText(getTitle());

        // DOWNLOAD
        mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadTitleTextView.setText(App.getContext().getResources().getText(R.string.download));
        // Both charts get the same cubic line configuration.
        ChartUtil.configCubicSimpleLineChart(mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadChart);
        ChartUtil.configCubicSimpleLineChart(mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutChart);
        // The summary chart is bound to the shared download line data here, while the progress
        // chart gets the same data only when TESTING_DOWNLOAD begins.
        mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadChart.setData(mChartDownloadLineData);

        // The arc animates over ANIMATION_DURATION, and its finished listener, not
        // onSpeedTestCompletion, is where a successful run is finalised.
        mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutProgressBar.setAnimationDuration(Config.ANIMATION_DURATION);
        mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutProgressBar.setOnProgressFinishedListener(mOnProgressFinishedListener);

        // Hide Stuff
        mBinding.fragmentGDriveCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);


        // Sets the initial visibility of all the views that IDLE touches.
        updateState(State.IDLE);
    }


    private View.OnClickListener mOnStartClickListener = v -> startTest();

    private View.OnClickListener mOnTestAgainClickListener = v -> startTest();

    private View.OnClickListener mOnCompareClickListener = v -> startCompareActivity();

    /**
     * Runs each time the arc animation reaches its target and shows the last report's speed. Only
     * while TESTING_DOWNLOAD does it compute the average, switch to FINISHED_DOWNLOAD and save the
     * run, so a later animation end (for example a reset to 0) saves nothing more.
     */
    private ColorArcProgressBar.OnProgressFinishedListener mOnProgressFinishedListener = () -> {
        updateSpeed(mLastSpeedTestReport);
        if (mState == State.TESTING_DOWNLOAD) {
            updateDownloadSpeed();
            updateState(State.FINISHED_DOWNLOAD);

            // onSaveTest returns the record, which is passed straight to the detail list.
            HistoryModel model = onSaveTest();
            updateRecyclerView(model);
        }
    };

    @Override
    protected void onSpeedTestProgress(SpeedTestReport report) {
        // In IDLE a report only resets both bars to 0, so a report that arrives after a reset does
        // not bring back stale progress.
        if (mState == State.IDLE) {
            updateProgress(0, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        } else {
            // Reports at 100 or above are dropped here; onSpeedTestCompletion drives the bar to
            // 100, and that animation's end finalises the run, so it is finalised once and not
            // also from a progress report.
            if (report.getProgress() >= 100)
                return;
            // Redraws the progress chart so it reflects the current line data before the bars and
            // speed text move.
            mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
            updateProgress(report.getProgress(), mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
            updateSpeed(report);
        }

    }

    @Override
    protected void onSpeedTestError(MyError error) {
        showError(error);
        // This comes before the reset to 0 below, so the finished listener fired by that animation
        // sees FINISHED_DOWNLOAD and does not save a second record.
        updateState(State.FINISHED_DOWNLOAD);
        HistoryModel model = onSaveErrorTest();
        updateRecyclerView(model);

        mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
        updateProgress(0, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        // IS_TESTING is a global flag in Config, and startTest refuses to start while it is true.
        Config.IS_TESTING = false;
    }

    @Override
    protected void onSpeedTestCompletion(SpeedTestReport report) {
        // Completion while IDLE only resets the bars; otherwise the arc is driven to 100, and when
        // that animation ends mOnProgressFinishedListener closes the run.
        if (mState == State.IDLE) {
            updateProgress(0, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        } else {
            mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
            updateProgress(100, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        }

    }

    @Override
    protected void onSpeedTestStart() {
        // A new run starts from a redrawn chart and bars at 0.
        mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
        updateProgress(0, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
    }


    @Override
    protected void startTest() {
        // When a check or test is already running, an error record is first handed to the
        // callbacks (if any), and then one of the toasts below ends the method; the internet-check
        // message wins when both flags are set.
        if (Config.IS_CHECKING_INTERNET || Config.IS_TESTING) {
            if (mCallbacks != null) {
                HistoryModel model = onSaveErrorTest();
                mCallbacks.onError(model);
            }
        }

        if (Config.IS_CHECKING_INTERNET) {
            Toast.makeText(App.getContext(), R.string.checking_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        if (Config.IS_TESTING) {
            Toast.makeText(App.getContext(), R.string.already_running, Toast.LENGTH_SHORT).show();
            return;
        }

        // Clear Entries
        clearEntries();
        mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
        updateProgress(0, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);

        checkInternet();
    }

    @Override
    protected void onInternetAvailable() {
        // Checks the connection again before starting the download, and reports a no-internet
        // error if there is none.
        if (ConnectionUtil.isConnected(App.getContext())) {
            // The state is set before startDownload, because onSpeedTestProgress only resets the
            // bars to 0 while the state is still IDLE.
            updateState(State.TESTING_DOWNLOAD);
            startDownload(Config.G_DRIVE_DOWNLOAD_URLS[0]);
        } else {
            // Returns to IDLE, so the start button is shown again, before the error is shown and
            // sent to the callbacks.
            updateState(State.IDLE);
            showError(MyError.createNoInternetError(App.getContext()));
            if (mCallbacks != null)
                mCallbacks.onError(onSaveErrorTest());
        }
    }

    @Override
    protected void onInternetUnavailable() {
        // Unlike the branch above, this leaves mState unchanged and only shows the error and
        // informs the callbacks.
        showError(MyError.createNoInternetError(App.getContext()));
        if (mCallbacks != null)
            mCallbacks.onError(onSaveErrorTest());
    }

    @Override
    protected void updateState(State state) {
        this.mState = state;
        switch (mState) {
            case IDLE:
                // IDLE shows the start button, hides the header texts, charts and finish layout,
                // and puts back the inactive download icon.
                AnimationUtil.cancelAnimation(mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
                mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutChart.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryMainViewLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentGDriveCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);
                mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadSpeedLinearLayout.setVisibility(View.GONE);
                mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadImageView.setImageResource(R.drawable.icon_download_circle_inactive);
                AnimationUtil.cancelAnimation(mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadImageView);
                mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadChart.setVisibility(View.INVISIBLE);
                break;
            case TESTING_DOWNLOAD:
                // The blinking lasts until cancelAnimation runs in IDLE or FINISHED_DOWNLOAD.
                AnimationUtil.infiniteBlinking(mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
                // Set colors
                // Circular Progress Bar
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutProgressBar.changeGradientColors(R.color.colorGradientDownload1, R.color.colorGradientDownload2, R.color.colorGradientDownload3);
                // Horizontal Progress Bar
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setProgressDrawable(App.getContext().getResources().getDrawable(R.drawable.drawable_horizontal_progress_bar_download));

                // Show
                mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.VISIBLE);
                mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.VISIBLE);

                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.VISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutImageView.setImageResource(R.drawable.icon_download_arrow_active);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorDownload));
                // The live speed text starts at "0" for each run until the first report arrives.
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText("0");
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutMeasurementTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorDownload));
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutChart.setVisibility(View.VISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setVisibility(View.VISIBLE);
                mBinding.fragmentGDriveCategoryMainViewLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentGDriveCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);
                mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadSpeedLinearLayout.setVisibility(View.GONE);
                mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadImageView.setImageResource(R.drawable.icon_download_circle_active);
                mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadChart.setVisibility(View.INVISIBLE);
                // The summary icon blinks as well during the download and stops in the other two
                // states.
                AnimationUtil.infiniteBlinking(mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadImageView);
                // The progress chart shares one line data object with the summary chart, so both
                // draw the same entries.
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutChart.setData(mChartDownloadLineData);
                break;
            case FINISHED_DOWNLOAD:
                // FINISHED_DOWNLOAD stops both animations, shows the average speed and summary
                // chart, and swaps the main layout for the finish layout.
                AnimationUtil.cancelAnimation(mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
                AnimationUtil.cancelAnimation(mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadImageView);
                mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadSpeedLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadImageView.setImageResource(R.drawable.icon_download_arrow_active);
                mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadChart.setVisibility(View.VISIBLE);

                // If Not Idle Show
                mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.VISIBLE);
                mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);

                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);
                // Hiding the main layout and showing the finish root switches the tab from the
                // test view to the results view.
                mBinding.fragmentGDriveCategoryMainViewLayout.setVisibility(View.GONE);
                mBinding.fragmentGDriveCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void updateNetworkState() {
        // The running test is stopped before the state is looked at, so nothing more arrives while
        // the view is reset.
        stopTest();
        // A finished result stays on screen, and a run that was still downloading is turned into
        // an error record through onSpeedTestError.
        if (mState == State.FINISHED_DOWNLOAD) {
            // Do Nothing
        } else if (mState == State.TESTING_DOWNLOAD) {
            onSpeedTestError(null);
        } else {
            // Nothing Visible - Keep State To Idle
            try {
                // A NullPointerException raised while switching to IDLE is swallowed, so the
                // progress reset, flag clear and name updates below still run.
                updateState(State.IDLE);
            } catch (NullPointerException e) {
                // Nothing
            }
            mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
            updateProgress(0, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
            Config.IS_TESTING = false;
        }
        // Update Network Names
        if (mNetworkState.getMobileName() == null)
            mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderMobileNetName.setText("");
        else
            mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderMobileNetName.setText(mNetworkState.getMobileName());
        // Null names are written as empty text, so the name of a network that is gone does not
        // stay in the header.
        if (mNetworkState.getWifiName() == null)
            mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderWifiName.setText("");
        else
            mBinding.fragmentGDriveCategoryIncludeHeader.includeHeaderWifiName.setText(mNetworkState.getWifiName());
    }

    @Override
    protected void updateMeasurement() {

        // The preference is read again on each call, so a change of unit shows up here in the live
        // speed, the average and the unit labels.
        if (mLastSpeedTestReport != null)
            updateSpeed(mLastSpeedTestReport);

        // The average is computed only when there are entries, so the value from a previous run
        // stays until new samples exist.
        if (mDownloadEntries != null && !mDownloadEntries.isEmpty())
            updateDownloadSpeed();

        // Update Speed Measurement
        if (QueryPreferences.getSpeedMeasurement(App.getContext()) == NetworkUtil.SpeedMeasurement.MBPS) {
            mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutMeasurementTextView.setText(R.string.mbps);
            mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadMeasurementTextView.setText(R.string.mbps);
        } else {
            mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutMeasurementTextView.setText(R.string.kbps);
            mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadMeasurementTextView.setText(R.string.kbps);
        }
    }

    /**
     * Shows the report's speed, given in bps, as Mbps or Kbps per the stored preference, using
     * NetworkUtil with 2 as the second argument.
     */
    private void updateSpeed(SpeedTestReport report) {
        if (QueryPreferences.getSpeedMeasurement(App.getContext()) == NetworkUtil.SpeedMeasurement.MBPS) {
            mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText(NetworkUtil.bpsToMbps(report.getSpeed(), 2).toString());
        } else {
            mBinding.fragmentGDriveCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText(NetworkUtil.bpsToKbps(report.getSpeed(), 2).toString());
        }
    }

    /**
     * The summary shows the average over all download entries from ProgressUtil.getAverage, not
     * the last report, so it can differ from the final live value.
     */
    private void updateDownloadSpeed() {
        if (QueryPreferences.getSpeedMeasurement(App.getContext()) == NetworkUtil.SpeedMeasurement.MBPS) {
            mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadSpeedTextView.setText(NetworkUtil.bpsToMbps(ProgressUtil.getAverage(mDownloadEntries), 2).
                    toString());
        } else {
            mBinding.fragmentGDriveDownloadLayout.includeLayoutDownloadUploadSpeedTextView.setText(NetworkUtil.bpsToKbps(ProgressUtil.getAverage(mDownloadEntries), 2)
                    .toString());
        }
    }


    private void updateRecyclerView(HistoryModel model) {
        // Each call hands the adapter one record, either from a finished run or from an error.
        mDetailAdapter.update(model);
    }


    @Override
    protected int getFragmentType() {
        // Identifies this tab as FRAGMENT_G_DRIVE to the base class.
        return FragmentType.FRAGMENT_G_DRIVE;
    }


    @Override
    protected int getLayoutResource() {
        // initView inflates this layout, and its binding class is FragmentGDriveCategoryBinding.
        return R.layout.fragment_g_drive_category;
    }

    @Override
    protected int getTestDuration() {
        // Test length comes from Config.G_DRIVE_DURATION for this tab only.
        return Config.G_DRIVE_DURATION;
    }
}
