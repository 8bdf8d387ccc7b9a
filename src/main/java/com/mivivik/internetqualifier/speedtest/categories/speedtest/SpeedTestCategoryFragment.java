/*
 * Runs one speed-test screen through idle, download, upload and finished states, turning
 * speed-test helper callbacks and button clicks into updates on a data-bound layout. A start click
 * runs startTest, which checks the busy flags and then calls checkInternet; onInternetAvailable
 * begins the download. Progress reports move the arc and horizontal bars, and completion pushes
 * the arc to 100. The arc's finish listener then chains download into upload, and after upload it
 * saves the result and shows the finish layout. updateState is where every per-state visibility is
 * set, and it writes mState, which the progress and completion callbacks read to decide whether to
 * touch the bars. updateNetworkState force-stops the helper, and after that isStopped turns late
 * callbacks into no-ops.
 */
package com.mivivik.internetqualifier.speedtest.categories.speedtest;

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
import com.mivivik.internetqualifier.databinding.FragmentSpeedTestCategoryBinding;
import com.mivivik.internetqualifier.detail.DetailAdapter;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.model.QueryPreferences;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;
import com.mivivik.internetqualifier.util.AnimationUtil;
import com.mivivik.internetqualifier.util.ChartUtil;
import com.mivivik.internetqualifier.util.ConnectionUtil;
import com.mivivik.internetqualifier.util.LocaleUtil;
import com.mivivik.internetqualifier.util.NetworkUtil;
import com.mivivik.internetqualifier.util.ProgressUtil;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.model.SpeedTestError;

/**
 * The speed-test tab. The base class provides the helper, mState, the chart line data, the entry
 * lists and the callbacks. This class provides the layout, durations, URLs and every view update.
 */
public class SpeedTestCategoryFragment extends BaseSpeedTestCategoryFragment {

    /**
     * Binding for fragment_speed_test_category, created in initView. Every view update in this
     * class goes through it, so none of them may run before initView has assigned it.
     */
    private FragmentSpeedTestCategoryBinding mBinding;
    /**
     * Adapter for the finish-screen list. It is created in init and receives a HistoryModel only
     * through updateRecyclerView, either when a run ends normally or through the error path.
     */
    private DetailAdapter mDetailAdapter;

    @Override
    public String getTitle() {
        // Read through the application context, so the result does not depend on the fragment's
        // own context; init also uses it for the header title.
        return App.getContext().getResources().getString(R.string.speed_test_category_tab);
    }

    /**
     * The stored locale is applied to the application context before anything else, so strings
     * read through App.getContext() afterwards, such as getTitle, are resolved after that locale
     * is set. Callbacks are set directly on the instance, while the start flag goes into the
     * argument bundle under ARG_SHOULD_START.
     */
    public static BaseSpeedTestCategoryFragment newInstance(boolean shouldStart,
                                                            BaseTestFragment.TestCallbacks callbacks) {

        //ensure correct Locale
        LocaleUtil.setLocale(App.getContext(), QueryPreferences.getLocale(App.getContext()));

        SpeedTestCategoryFragment fragment = new SpeedTestCategoryFragment();
        fragment.setCallbacks(callbacks);

        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOULD_START, shouldStart);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the view in a fixed order: inflate, init, click listeners, then network names and
     * unit labels. updateNetworkState must come after init because it reads mState, which init has
     * just set to IDLE. On that IDLE path it also resets Config.IS_TESTING to false.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);

        init();

        // The start area and Test again both route to startTest, so a first run and a repeat go
        // through the same busy checks and reset. Compare calls startCompareActivity.
        mBinding.fragmentSpeedTestCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout
                .setOnClickListener(mOnStartClickListener);

        mBinding.fragmentSpeedTestCategoryFinishLayout.finishTestLayoutButtonTestAgain.setOnClickListener
                (mOnTestAgainClickListener);

        mBinding.fragmentSpeedTestCategoryFinishLayout.finishTestLayoutButtonCompare.setOnClickListener
                (mOnCompareClickListener);

        updateNetworkState();
        // Writes the unit labels for the current speed preference. When there is no report and
        // both entry lists are empty, only the labels change.
        updateMeasurement();

        return mBinding.getRoot();
    }

    /**
     * Configures the widgets that do not change per state and ends with updateState(IDLE). That
     * call both draws the start screen and sets mState before updateNetworkState reads it.
     */
    private void init() {

        //recyclerview
        mDetailAdapter = new DetailAdapter(null);

        // The adapter is given null here and gets a record only through updateRecyclerView.
        mBinding.fragmentSpeedTestCategoryFinishLayout.finishTestLayoutRecyclerView.setAdapter
                (mDetailAdapter);

        //header
        mBinding.fragmentSpeedTestCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setText
                (getTitle());

        //download/upload
        mBinding.fragmentSpeedTestDownloadLayout.includeLayoutDownloadUploadTitleTextView
                .setText
                        (App.getContext().getResources().getText(R.string.download));

        // Both sides share one included layout. Here only the titles are set, plus the speed
        // colour for upload; this class never sets a colour for the download speed text.
        mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadTitleTextView.setText
                (R.string.upload);

        mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadSpeedTextView
                .setTextColor(App.getContext().getResources().getColor(R.color.colorUpload));

        //chart
        ChartUtil.configCubicSimpleLineChart(mBinding.fragmentSpeedTestDownloadLayout
                .includeLayoutDownloadUploadChart);

        ChartUtil.configCubicSimpleLineChart(mBinding.fragmentSpeedTestUploadLayout
                .includeLayoutDownloadUploadChart);

        // The central chart is configured but given no data here. updateState swaps in the
        // download or upload line data as each phase starts, while the two small charts get their
        // fixed line data just below.
        ChartUtil.configCubicSimpleLineChart(mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                .includeTestLayoutChart);

        mBinding.fragmentSpeedTestDownloadLayout.includeLayoutDownloadUploadChart.setData
                (mChartDownloadLineData);

        mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadChart.setData
                (mChartUploadLineData);

        //progress
        mBinding.fragmentSpeedTestCategoryIncludeProgressScreen.includeTestLayoutProgressBar
                .setAnimationDuration(Config.ANIMATION_DURATION);

        // This listener is what advances the test. When the arc reports its progress finished,
        // mOnProgressFinishedListener moves from download to upload, or from upload to the
        // finished state.
        mBinding.fragmentSpeedTestCategoryIncludeProgressScreen.includeTestLayoutProgressBar
                .setOnProgressFinishedListener(mOnProgressFinishedListener);

        updateState(State.IDLE);
    }

    /**
     * Runs for each report from the speed-test helper. In IDLE it only holds both bars at zero.
     * Otherwise it redraws the chart, moves the bars and updates the speed text, as long as the
     * helper is not stopped.
     */
    @Override
    protected void onSpeedTestProgress(float progress, SpeedTestReport report) {

        if (mState == State.IDLE) {
            updateProgress(0, mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                    .includeTestLayoutProgressBar, mBinding
                    .fragmentSpeedTestCategoryIncludeProgressScreen
                    .includeTestLayoutHorizontalProgressBar);
        } else {
            // Reports that arrive after forceStop are ignored so a stopped test does not move the
            // bars. So are reports at 100 %: jspeedtest's report timer can post one after the
            // completion, and only onSpeedTestCompletion may take the arc to 100.
            if (!mSpeedTestHelper.isStopped() && progress < 100) {
                // Redraws the central chart so the current contents of its line data are drawn.
                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutChart.invalidate();
                // The bars do not show the library's percent on its own. ProgressUtil.getProgress
                // combines that percent with the report's start and report times and
                // getTestDuration, and its result drives both the arc and the horizontal bar.
                updateProgress(ProgressUtil.getProgress(report.getProgressPercent(), report
                                .getStartTime(),
                        report.getReportTime(), getTestDuration()), mBinding
                        .fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutProgressBar, mBinding
                        .fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutHorizontalProgressBar);
                // The speed text shows this report's current rate. The download and upload rows
                // show averages of the entry lists, which are written when each phase finishes.
                updateSpeed(report);
            }
        }
    }

    /**
     * Handles engine errors and also the interrupted case from updateNetworkState, which passes
     * null for both arguments; a null message skips the error display but still ends the run. The
     * state jumps straight to FINISHED_UPLOAD from either phase, so the finish layout appears with
     * a record from onSaveErrorTest. The bars then go back to zero.
     */
    @Override
    protected void onSpeedTestError(SpeedTestError error, String message) {

        if (message != null) {
            showError(new MyError(0, message));
        }

        updateState(State.FINISHED_UPLOAD);
        updateRecyclerView(onSaveErrorTest());

        mBinding.fragmentSpeedTestCategoryIncludeProgressScreen.includeTestLayoutChart
                .invalidate();
        updateProgress(0, mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                .includeTestLayoutProgressBar, mBinding
                .fragmentSpeedTestCategoryIncludeProgressScreen
                .includeTestLayoutHorizontalProgressBar);
    }

    /**
     * In this class only completion sets the arc to 100, and the arc's finish listener acts on
     * that. Example: a download ending normally has mState TESTING_DOWNLOAD and a running helper,
     * so the arc goes to 100 and the listener starts the upload. In IDLE the bars are reset to
     * zero instead.
     */
    @Override
    protected void onSpeedTestCompletion(SpeedTestReport report) {

        if (mState == State.IDLE) {
            updateProgress(0, mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                    .includeTestLayoutProgressBar, mBinding
                    .fragmentSpeedTestCategoryIncludeProgressScreen
                    .includeTestLayoutHorizontalProgressBar);
        } else {
            // isStopped is checked so that a completion arriving after forceStop cannot fill the
            // arc and start the next phase.
            if (!mSpeedTestHelper.isStopped()) {
                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutChart.invalidate();
                updateProgress(100, mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutProgressBar, mBinding
                        .fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutHorizontalProgressBar);
            }
        }
    }

    /**
     * Resets both bars to zero when the helper reports a start. This clears what a previous phase
     * or run left behind, such as the full arc after download. It is skipped once the helper has
     * been stopped.
     */
    @Override
    protected void onSpeedTestStart() {

        if (!mSpeedTestHelper.isStopped()) {
            mBinding.fragmentSpeedTestCategoryIncludeProgressScreen.includeTestLayoutChart
                    .invalidate();
            updateProgress(0, mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                    .includeTestLayoutProgressBar, mBinding
                    .fragmentSpeedTestCategoryIncludeProgressScreen
                    .includeTestLayoutHorizontalProgressBar);
        }
    }

    /**
     * Busy guard first: if an internet check or another test is running, the callbacks, when set,
     * get an error record, and a toast explains why. The checking-internet message wins when both
     * flags are set. Only when neither flag is set are the entries cleared, the chart and bars
     * reset, and checkInternet called.
     */
    @Override
    protected void startTest() {

        if (Config.IS_CHECKING_INTERNET || Config.IS_TESTING) {
            if (mCallbacks != null) {
                mCallbacks.onError(onSaveErrorTest());
            }
        }

        if (Config.IS_CHECKING_INTERNET) {
            Toast.makeText(App.getContext(), R.string.checking_internet, Toast.LENGTH_SHORT)
                    .show();
        } else if (Config.IS_TESTING) {
            Toast.makeText(App.getContext(), R.string.already_running, Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Entries are cleared before the redraw so the chart is drawn from the cleared data
            // for the new run.
            clearEntries();
            mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                    .includeTestLayoutChart.invalidate();
            updateProgress(0,
                    mBinding
                            .fragmentSpeedTestCategoryIncludeProgressScreen
                            .includeTestLayoutProgressBar,
                    mBinding
                            .fragmentSpeedTestCategoryIncludeProgressScreen
                            .includeTestLayoutHorizontalProgressBar);
            checkInternet();
        }
    }

    @Override
    protected int getTestDuration() {
        // startDownload and startUpload read Config.SPEED_TEST_DURATION directly rather than
        // calling this method. The progress scaling and the transfer length only agree because
        // both use the same constant, so change them together.
        return Config.SPEED_TEST_DURATION;
    }

    @Override
    protected int getFragmentType() {
        // Identifies this tab as the speed-test fragment type to the base class.
        return FragmentType.FRAGMENT_SPEED_TEST;
    }

    @Override
    protected int getLayoutResource() {
        // The layout inflated in initView; its generated binding class is
        // FragmentSpeedTestCategoryBinding.
        return R.layout.fragment_speed_test_category;
    }

    /**
     * Checks ConnectionUtil.isConnected once more before starting. Only when it returns true does
     * the state move to TESTING_DOWNLOAD and the download start with the configured URL, duration
     * and report interval.
     */
    @Override
    protected void onInternetAvailable() {

        if (ConnectionUtil.isConnected(App.getContext())) {
            // The state is set before startDownload so that download reports see TESTING_DOWNLOAD.
            // Under IDLE they would only hold the bars at zero.
            updateState(State.TESTING_DOWNLOAD);

            startDownload(Config.SPEED_TEST_DOWNLOAD_URL, Config.SPEED_TEST_DURATION, Config.SPEED_TEST_PROGRESS_UPDATE_INTERVAL);
        } else {
            // When not connected, the no-internet error is shown and, if callbacks are set, an
            // error record is handed to them; mState is left as it was.
            showError(MyError.createNoInternetError(App.getContext()));
            if (mCallbacks != null) {
                mCallbacks.onError(onSaveErrorTest());
            }
        }
    }

    /**
     * Same outcome as the disconnected branch of onInternetAvailable, and mState is not touched
     * here either.
     */
    @Override
    protected void onInternetUnavailable() {
        showError(MyError.createNoInternetError(App.getContext()));
        if (mCallbacks != null) {
            mCallbacks.onError(onSaveErrorTest());
        }
    }

    /**
     * Stores the state first, then sets the views for it. The cases are not independent: the
     * central chart, the horizontal bar and the main layout's visibility are set only in some
     * cases. TESTING_UPLOAD therefore relies on TESTING_DOWNLOAD having shown them, and
     * FINISHED_UPLOAD relies on the earlier cases too.
     */
    @Override
    protected void updateState(State state) {
        mState = state;

        switch (mState) {

            // Back to the start screen: start area shown, finish layout and both speed rows gone,
            // both icons inactive with their animations cancelled, charts and horizontal bar
            // hidden. The speed text values themselves are not reset.
            case IDLE:

                AnimationUtil.cancelAnimation(mBinding.
                        fragmentSpeedTestCategoryIncludeHeader
                        .includeHeaderLayoutTitleTextView);

                mBinding.fragmentSpeedTestCategoryIncludeHeader
                        .includeHeaderLayoutTitleTextView
                        .setVisibility(View.INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeHeader
                        .includeHeaderLayoutTestingTextView.setVisibility
                        (View.INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateDownloadProgressBar
                        .setVisibility
                                (View.INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateUploadProgressBar
                        .setVisibility
                                (View.INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressStartLinearLayout
                        .setVisibility(
                                View.VISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View
                        .INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutChart.setVisibility
                        (View.INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutHorizontalProgressBar
                        .setVisibility
                                (View.INVISIBLE);

                mBinding.fragmentSpeedTestCategoryMainViewLayout.setVisibility
                        (View.VISIBLE);

                mBinding.fragmentSpeedTestCategoryFinishLayout.finishTestLayoutRoot.setVisibility
                        (View.GONE);

                mBinding.fragmentSpeedTestDownloadLayout.includeLayoutDownloadUploadSpeedLinearLayout
                        .setVisibility(View.GONE);

                mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadSpeedLinearLayout
                        .setVisibility(View.GONE);

                mBinding.fragmentSpeedTestDownloadLayout.includeLayoutDownloadUploadImageView
                        .setImageResource(R.drawable.icon_download_circle_inactive);

                AnimationUtil.cancelAnimation(mBinding.fragmentSpeedTestDownloadLayout
                        .includeLayoutDownloadUploadImageView);

                mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadImageView
                        .setImageResource(R.drawable.icon_upload_circle_inactive);

                AnimationUtil.cancelAnimation(mBinding.fragmentSpeedTestUploadLayout
                        .includeLayoutDownloadUploadImageView);

                mBinding.fragmentSpeedTestDownloadLayout.includeLayoutDownloadUploadChart.setVisibility
                        (View
                        .INVISIBLE);

                mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadChart.setVisibility
                        (View.INVISIBLE);

                break;
            // Download begins: the header title starts blinking, the arc and horizontal bar switch
            // to download colours, and the inner speed text shows 0 in the download colour. The
            // download icon blinks, and the central chart is pointed at the download line data.
            case TESTING_DOWNLOAD:

                AnimationUtil.infiniteBlinking(mBinding.fragmentSpeedTestCategoryIncludeHeader
                        .includeHeaderLayoutTitleTextView);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutProgressBar.changeGradientColors
                        (R.color.colorGradientDownload1,
                                R.color.colorGradientDownload2, R.color.colorGradientDownload3);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutHorizontalProgressBar.setProgressDrawable(App.getContext()
                        .getResources().getDrawable(R.drawable.drawable_horizontal_progress_bar_download));

                mBinding.fragmentSpeedTestCategoryIncludeHeader
                        .includeHeaderLayoutTitleTextView.setVisibility
                        (View.VISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeHeader
                        .includeHeaderLayoutTestingTextView
                        .setVisibility
                                (View.VISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View
                        .VISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateUploadProgressBar
                        .setVisibility
                                (View.INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressStartLinearLayout.setVisibility(
                        View
                                .INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressTextLinearLayout.setVisibility(
                        View
                                .VISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutImageView.setImageResource(R.drawable
                        .icon_download_arrow_active);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutTestSpeedTextView.setTextColor(App.getContext()
                        .getResources().getColor
                                (R.color.colorDownload));

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutTestSpeedTextView.setText("0");

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutMeasurementTextView.setTextColor(App.getContext()
                        .getResources().getColor(R.color.colorDownload));

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutChart.setVisibility
                        (View.VISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutHorizontalProgressBar
                        .setVisibility
                                (View.VISIBLE);

                mBinding.fragmentSpeedTestCategoryMainViewLayout.setVisibility
                        (View.VISIBLE);

                mBinding.fragmentSpeedTestCategoryFinishLayout.finishTestLayoutRoot.setVisibility
                        (View.GONE);

                mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadSpeedLinearLayout
                        .setVisibility(View.GONE);

                mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadImageView
                        .setImageResource(R.drawable.icon_upload_circle_inactive);

                mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadChart.setVisibility
                        (View
                        .INVISIBLE);

                mBinding.fragmentSpeedTestDownloadLayout.includeLayoutDownloadUploadSpeedLinearLayout
                        .setVisibility(View.GONE);

                mBinding.fragmentSpeedTestDownloadLayout.includeLayoutDownloadUploadImageView
                        .setImageResource(R.drawable.icon_download_circle_active);

                AnimationUtil.infiniteBlinking(mBinding.fragmentSpeedTestDownloadLayout
                        .includeLayoutDownloadUploadImageView);

                mBinding.fragmentSpeedTestDownloadLayout.includeLayoutDownloadUploadChart.setVisibility
                        (View
                        .INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen.includeTestLayoutChart.setData
                        (mChartDownloadLineData);

                break;
            // Shows the download result row and its small chart, and stops the download icon
            // blinking. The header title keeps blinking because this case does not cancel it. On
            // the normal path the finish listener moves to TESTING_UPLOAD right after, so this
            // state is only passed through.
            case FINISHED_DOWNLOAD:

                AnimationUtil.cancelAnimation(mBinding.fragmentSpeedTestDownloadLayout
                        .includeLayoutDownloadUploadImageView);

                mBinding.fragmentSpeedTestCategoryIncludeHeader
                        .includeHeaderLayoutTestingTextView.
                        setVisibility
                                (View.INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeHeader
                        .includeHeaderLayoutTestingTextView.
                        setVisibility
                                (View.INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View
                        .INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateUploadProgressBar
                        .setVisibility
                                (View.INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressStartLinearLayout.setVisibility(
                        View
                                .VISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressTextLinearLayout.setVisibility(
                        View
                                .INVISIBLE);

                mBinding.fragmentSpeedTestDownloadLayout.includeLayoutDownloadUploadSpeedLinearLayout
                        .setVisibility(View.VISIBLE);

                mBinding.fragmentSpeedTestDownloadLayout.includeLayoutDownloadUploadImageView.setImageResource
                        (R.drawable.icon_download_arrow_active);

                mBinding.fragmentSpeedTestDownloadLayout.includeLayoutDownloadUploadChart.setVisibility
                        (View
                        .VISIBLE);

                break;
            // Mirrors TESTING_DOWNLOAD with upload colours, icon and line data. It does not
            // restart the title blinking, which is still running from download, and it leaves the
            // download row that FINISHED_DOWNLOAD made visible.
            case TESTING_UPLOAD:

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutProgressBar.changeGradientColors
                        (R.color.colorGradientUpload1,
                                R.color.colorGradientUpload2, R.color.colorGradientUpload3);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutHorizontalProgressBar.setProgressDrawable(App.getContext()
                        .getResources().getDrawable(R.drawable.drawable_horizontal_progress_bar_upload));

                mBinding.fragmentSpeedTestCategoryIncludeHeader
                        .includeHeaderLayoutTitleTextView.setVisibility
                        (View.VISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeHeader
                        .includeHeaderLayoutTestingTextView
                        .setVisibility
                                (View.VISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View
                        .VISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View
                        .INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressStartLinearLayout
                        .setVisibility
                                (View.INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressTextLinearLayout.setVisibility(
                        View
                                .VISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutImageView.setImageResource
                        (R.drawable.icon_upload_arrow_active);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutTestSpeedTextView.setTextColor(App.getContext()
                        .getResources().getColor
                                (R.color.colorUpload));

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutTestSpeedTextView.setText("0");

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutMeasurementTextView.setTextColor(App.getContext()
                        .getResources().getColor(R.color.colorUpload));

                mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadSpeedLinearLayout
                        .setVisibility(View.GONE);

                mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadImageView
                        .setImageResource(R.drawable.icon_upload_circle_active);

                AnimationUtil.infiniteBlinking(mBinding.fragmentSpeedTestUploadLayout
                        .includeLayoutDownloadUploadImageView);

                // The central chart now draws the upload data; the download data stays attached to
                // its small chart from init.
                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen.includeTestLayoutChart.setData
                        (mChartUploadLineData);

                break;
            // Ends a run on both the normal and the error path. The title and the upload icon stop
            // blinking, the upload row and chart appear, and the main layout is replaced by the
            // finish layout holding the result list.
            case FINISHED_UPLOAD:

                AnimationUtil.cancelAnimation(mBinding.fragmentSpeedTestCategoryIncludeHeader
                        .includeHeaderLayoutTitleTextView);

                AnimationUtil.cancelAnimation(mBinding.fragmentSpeedTestUploadLayout
                        .includeLayoutDownloadUploadImageView);

                mBinding.fragmentSpeedTestCategoryIncludeHeader
                        .includeHeaderLayoutTitleTextView.setVisibility
                        (View.VISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeHeader
                        .includeHeaderLayoutTestingTextView.
                        setVisibility
                                (View.INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View
                        .INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateUploadProgressBar
                        .setVisibility
                                (View.INVISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressStartLinearLayout.setVisibility(
                        View
                                .VISIBLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressTextLinearLayout.setVisibility(
                        View
                                .INVISIBLE);

                mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadSpeedLinearLayout
                        .setVisibility(View.VISIBLE);

                mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadImageView
                        .setImageResource(R.drawable.icon_upload_arrow_active);

                mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadChart.setVisibility
                        (View
                        .VISIBLE);

                //show result layout and hide main layout
                mBinding.fragmentSpeedTestCategoryMainViewLayout.setVisibility
                        (View.GONE);

                mBinding.fragmentSpeedTestCategoryFinishLayout.finishTestLayoutRoot
                        .setVisibility(View
                                .VISIBLE);
                break;
        }
    }

    /**
     * Also called from initView. forceStop runs first, even when nothing is running, so later
     * helper callbacks see isStopped and leave the bars alone.
     */
    @Override
    protected void updateNetworkState() {
        mSpeedTestHelper.forceStop();

        //if currently testing => show error and finish
        //then update state
        if (mState != State.FINISHED_UPLOAD) {
            // A finished result stays on screen. A test in progress is ended through
            // onSpeedTestError with no message, which shows the finish layout with an error
            // record. Any other state returns to IDLE with the bars at zero and Config.IS_TESTING
            // cleared.
            if (mState == State.TESTING_DOWNLOAD || mState == State.TESTING_UPLOAD) {
                //test finished due to error
                onSpeedTestError(null, null);
            } else {
                updateState(State.IDLE);

                mBinding.fragmentSpeedTestCategoryIncludeProgressScreen.includeTestLayoutChart
                        .invalidate();
                updateProgress(0, mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutProgressBar, mBinding
                        .fragmentSpeedTestCategoryIncludeProgressScreen
                        .includeTestLayoutHorizontalProgressBar);

                //reset the testing flag
                Config.IS_TESTING = false;
            }
        }

        //update names
        if (mNetworkState.getMobileName() == null) {
            // A null name is written as empty text so that a name shown earlier does not remain on
            // screen.
            mBinding.fragmentSpeedTestCategoryIncludeHeader
                    .includeHeaderMobileNetName
                    .setText("");
        } else {
            mBinding.fragmentSpeedTestCategoryIncludeHeader
                    .includeHeaderMobileNetName
                    .setText(mNetworkState.getMobileName());
        }

        if (mNetworkState.getWifiName() == null) {
            mBinding.fragmentSpeedTestCategoryIncludeHeader
                    .includeHeaderWifiName
                    .setText("");
        } else {
            mBinding.fragmentSpeedTestCategoryIncludeHeader
                    .includeHeaderWifiName
                    .setText(mNetworkState.getWifiName());
        }
    }

    /**
     * Re-renders numbers already on screen in the unit chosen in preferences: the last report's
     * rate, and the download and upload averages when their lists have entries. The unit labels
     * are always rewritten, so they match the preference even before any test.
     */
    @Override
    protected void updateMeasurement() {

        //change measurements if necessary
        if (mLastSpeedTestReport != null) {
            // Before any report exists there is nothing to convert, so the speed text is left
            // alone.
            updateSpeed(mLastSpeedTestReport);
        }

        if (mDownloadEntries != null && !mDownloadEntries.isEmpty()) {
            updateDownloadSpeed();
        }

        if (mUploadEntries != null && !mUploadEntries.isEmpty()) {
            updateUploadSpeed();
        }

        // Any preference value other than MBPS falls back to kbps labels, matching the branches in
        // updateSpeed and the two average updaters.
        if (QueryPreferences.getSpeedMeasurement(App.getContext()) == NetworkUtil.SpeedMeasurement
                .MBPS) {
            mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                    .includeTestLayoutMeasurementTextView.setText
                    (R.string.mbps);
            mBinding.fragmentSpeedTestDownloadLayout.includeLayoutDownloadUploadMeasurementTextView.setText
                    (R.string.mbps);
            mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadMeasurementTextView.setText
                    (R.string.mbps);
        } else {
            mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                    .includeTestLayoutMeasurementTextView.setText
                    (R.string.kbps);
            mBinding.fragmentSpeedTestDownloadLayout.includeLayoutDownloadUploadMeasurementTextView.setText
                    (R.string.kbps);
            mBinding.fragmentSpeedTestUploadLayout.includeLayoutDownloadUploadMeasurementTextView.setText
                    (R.string.kbps);
        }
    }

    //Listeners

    private View.OnClickListener mOnStartClickListener = view -> startTest();

    /**
     * Test again reuses startTest, exactly like the start area, so a repeat run gets the same busy
     * checks, entry clearing and bar reset.
     */
    private View.OnClickListener mOnTestAgainClickListener = view -> startTest();

    private View.OnClickListener mOnCompareClickListener = view -> startCompareActivity();

    /**
     * Runs when the arc reports its progress finished; onSpeedTestCompletion is the only code here
     * that sets the arc to 100. In TESTING_DOWNLOAD it writes the download average, passes through
     * FINISHED_DOWNLOAD into TESTING_UPLOAD and starts the upload. In any other state it writes
     * the upload average, finishes, and fills the list from onSaveTest.
     */
    private ColorArcProgressBar.OnProgressFinishedListener mOnProgressFinishedListener = () -> {

        // Reads mLastSpeedTestReport for the final speed text, so that report must be non-null
        // whenever this listener runs.
        updateSpeed(mLastSpeedTestReport);

        if (mState == State.TESTING_DOWNLOAD) {
            updateDownloadSpeed();

            // FINISHED_DOWNLOAD is applied before TESTING_UPLOAD because only that case shows the
            // download row and small chart and stops the download icon; TESTING_UPLOAD does not
            // set those views.
            updateState(State.FINISHED_DOWNLOAD);
            updateState(State.TESTING_UPLOAD);

            // Unlike the download, the upload also takes a file size, along with the URL, duration
            // and report interval.
            startUpload(Config.SPEED_TEST_UPLOAD_URL, Config.SPEED_TEST_FILE_SIZE, Config.SPEED_TEST_DURATION,
                    Config.SPEED_TEST_PROGRESS_UPDATE_INTERVAL);
        } else {
            updateUploadSpeed();
            updateState(State.FINISHED_UPLOAD);
            // onSaveTest produces the record for a normal run; the error paths pass
            // onSaveErrorTest instead.
            updateRecyclerView(onSaveTest());
        }
    };

    /**
     * Update the current speed TextView
     *
     * @param report SpeedTestReport used
     */
    private void updateSpeed(SpeedTestReport report) {

        // Chooses Mbps, or kbps for any other preference value. Both conversions take the report's
        // bit rate, with 2 as their second argument.
        if (QueryPreferences.getSpeedMeasurement(App.getContext()) == NetworkUtil.SpeedMeasurement
                .MBPS) {
            mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                    .includeTestLayoutTestSpeedTextView.setText
                    (NetworkUtil.bpsToMbps(report.getTransferRateBit(), 2).toString());
        } else {
            mBinding.fragmentSpeedTestCategoryIncludeProgressScreen
                    .includeTestLayoutTestSpeedTextView.setText
                    (NetworkUtil.bpsToKbps(report.getTransferRateBit(), 2).toString());
        }
    }

    /**
     * Shows the mean of the download entries, not the last rate. It is called when the download
     * phase finishes, and from updateMeasurement only when the list is non-empty.
     */
    private void updateDownloadSpeed() {

        if (QueryPreferences.getSpeedMeasurement(App.getContext()) == NetworkUtil.SpeedMeasurement
                .MBPS) {
            mBinding.fragmentSpeedTestDownloadLayout.
                    includeLayoutDownloadUploadSpeedTextView.setText
                    (NetworkUtil.bpsToMbps(ProgressUtil.getAverage(mDownloadEntries), 2).toString());
        } else {
            mBinding.fragmentSpeedTestDownloadLayout.
                    includeLayoutDownloadUploadSpeedTextView.setText
                    (NetworkUtil.bpsToKbps(ProgressUtil.getAverage(mDownloadEntries), 2).toString());
        }

    }

    /**
     * Same as updateDownloadSpeed, but for mUploadEntries and the upload row.
     */
    private void updateUploadSpeed() {

        if (QueryPreferences.getSpeedMeasurement(App.getContext()) == NetworkUtil.SpeedMeasurement
                .MBPS) {
            mBinding.fragmentSpeedTestUploadLayout.
                    includeLayoutDownloadUploadSpeedTextView.setText
                    (NetworkUtil.bpsToMbps(ProgressUtil.getAverage(mUploadEntries), 2).toString());
        } else {
            mBinding.fragmentSpeedTestUploadLayout.
                    includeLayoutDownloadUploadSpeedTextView.setText
                    (NetworkUtil.bpsToKbps(ProgressUtil.getAverage(mUploadEntries), 2).toString());
        }

    }

    /**
     * Update the finish Layout recyclerView at the end of the test
     *
     * @param data HistoryModel result
     */
    private void updateRecyclerView(HistoryModel data) {
        // Both ending paths use this: the normal finish with onSaveTest and the error path with
        // onSaveErrorTest.
        mDetailAdapter.update(data);
    }

}
