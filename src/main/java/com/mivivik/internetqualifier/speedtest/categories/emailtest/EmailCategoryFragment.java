/*
 * Runs the email category test screen: a single timed upload whose elapsed time in seconds is
 * shown on the arc gauge, a live chart and a result list. A start or test-again tap goes through
 * startTest, then checkInternet, then onInternetAvailable, which switches to TESTING and calls
 * startEmail; after that, the base class drives the onEmailTest* callbacks. Completion only pushes
 * the arc bar to 100, and the bar's finished listener is what moves the screen to FINISHED and
 * saves the result. State is shared with the base class through mState, mLastEmailTestReport,
 * mChartLineData, mNetworkState and mCallbacks, and with other screens through the static
 * Config.IS_TESTING and Config.IS_CHECKING_INTERNET flags.
 */
package com.mivivik.internetqualifier.speedtest.categories.emailtest;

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
import com.mivivik.internetqualifier.databinding.FragmentEmailCategoryBinding;
import com.mivivik.internetqualifier.detail.DetailAdapter;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;
import com.mivivik.internetqualifier.speedtestlib.TimeReport;
import com.mivivik.internetqualifier.util.AnimationUtil;
import com.mivivik.internetqualifier.util.ChartUtil;
import com.mivivik.internetqualifier.util.ConnectionUtil;
import com.mivivik.internetqualifier.util.DateUtil;

/**
 * Email variant of the category screens: it binds fragment_email_category and maps the base
 * class's state and test events onto its views.
 */
public class EmailCategoryFragment extends BaseEmailTestCategoryFragment {

    /**
     * Set in initView before any other method touches the views, so every view access below
     * depends on initView having run.
     */
    private FragmentEmailCategoryBinding mBinding;

    /**
     * Lists the saved HistoryModel of the last run on the finish screen; it is created with null
     * in init and refilled through updateRecyclerView.
     */
    private DetailAdapter mDetailAdapter;

    /**
     * Start and test-again share the same startTest path, so the busy-flag checks apply to both.
     */
    private View.OnClickListener mOnStartClickListener = v -> startTest();
    private View.OnClickListener mOnTestAgainClickListener = v -> startTest();
    private View.OnClickListener mOnCompareClickListener = v -> startCompareActivity();

    /**
     * Fired by the arc progress bar when its animation ends; it shows the final time from
     * mLastEmailTestReport on both text views.
     */
    private ColorArcProgressBar.OnProgressFinishedListener mOnProgressFinishedListener = () -> {
        updateSpeed(mLastEmailTestReport);
        // Only a run still in TESTING is finalised and saved. An error path has already set
        // FINISHED before it resets the bar, so a later animation end cannot add a success record
        // on top of the error record.
        if (mState == State.TESTING) {
            updateState(State.FINISHED);
            updateRecyclerView(onSaveTest());
        }
    };


    /**
     * Resolved through the application context rather than the fragment's own resources; init also
     * uses it as the header text.
     */
    @Override
    public String getTitle() {
        return App.getContext().getResources().getString(R.string.email_category_tab);
    }

    /**
     * Only the auto-start flag goes into the arguments Bundle under ARG_SHOULD_START; the
     * callbacks are stored on the instance through setCallbacks.
     */
    public static BaseEmailTestCategoryFragment newInstance(boolean shouldStart, BaseTestFragment.TestCallbacks callbacks) {
        BaseEmailTestCategoryFragment fragment = new EmailCategoryFragment();
        fragment.setCallbacks(callbacks);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_SHOULD_START, shouldStart);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The binding must be inflated before init, because init configures the included layouts
     * through it. The click listeners are wired only after init, so the views already exist.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);
        init();
        mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setOnClickListener(mOnStartClickListener);
        mBinding.fragmentEmailCategoryTestFinishLayout.finishTestLayoutButtonTestAgain.setOnClickListener(mOnTestAgainClickListener);
        mBinding.fragmentEmailCategoryTestFinishLayout.finishTestLayoutButtonCompare.setOnClickListener(mOnCompareClickListener);
        // Runs right after init has set IDLE, so it takes the reset branch and fills the network
        // name labels from mNetworkState.
        updateNetworkState();
        return mBinding.getRoot();
    }

    /**
     * Sets the screen up for a time measurement in the upload colours, hides the finish layout and
     * ends in IDLE.
     */
    private void init() {
        mDetailAdapter = new DetailAdapter(null);
        mBinding.fragmentEmailCategoryTestFinishLayout.finishTestLayoutRecyclerView.setAdapter(mDetailAdapter);
        // Both measurement labels show seconds, because this category reports elapsed time, not
        // throughput.
        mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutMeasurementTextView.setText(R.string.sec);
        mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadMeasurementTextView.setText(R.string.sec);
        mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadTitleTextView.setText(R.string.upload);
        mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setText(getTitle());
        mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutImageView.setImageResource(R.drawable.icon_upload_arrow_active);
        mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorUpload));
        mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutMeasurementTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorUpload));
        mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setProgressDrawable(App.getContext().getResources().getDrawable(R.drawable.drawable_horizontal_progress_bar_upload));
        ChartUtil.configCubicSimpleLineChart(mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadChart);
        ChartUtil.configCubicSimpleLineChart(mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutChart);
        // The upload result chart is bound to mChartLineData here, while the live progress chart
        // is bound to the same instance only on entering TESTING, so both charts draw the same
        // entries.
        mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadChart.setData(mChartLineData);
        mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutProgressBar.setAnimationDuration(Config.ANIMATION_DURATION);
        // This listener is what ends a successful run, so removing it would leave the screen in
        // TESTING after completion.
        mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutProgressBar.setOnProgressFinishedListener(mOnProgressFinishedListener);
        mBinding.fragmentEmailCategoryTestFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);
        // Puts every view into its start layout: start button visible, charts and finish screen
        // hidden.
        updateState(State.IDLE);
    }

    /**
     * Handles intermediate reports: it redraws the live chart, moves both progress bars and shows
     * the elapsed seconds.
     */
    @Override
    protected void onEmailTestProgress(TimeReport timeReport) {
        // A report that arrives after the screen returned to IDLE, for example after
        // updateNetworkState stopped the test, only zeroes the bars and is otherwise ignored.
        if (mState == State.IDLE) {
            updateProgress(0, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
            return;
        }
        // Reports at 100 or more are skipped here; onEmailTestCompletion drives the bar to 100, so
        // the finish path runs once.
        if (timeReport.getProgress() >= 100) {
            return;
        }
        mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
        updateProgress(timeReport.getProgress(), mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        updateSpeed(timeReport);
    }

    /**
     * Shows the error, switches to FINISHED and lists the error record from onSaveErrorTest. The
     * state change comes before the bar reset so the finished listener's TESTING guard blocks a
     * success save.
     */
    @Override
    protected void onEmailTestError(MyError error) {
        showError(error);
        updateState(State.FINISHED);
        updateRecyclerView(onSaveErrorTest());
        mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
        updateProgress(0, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        // Clears the shared busy flag that startTest checks, so another test can start after an
        // error.
        Config.IS_TESTING = false;
    }

    /**
     * An IDLE screen means the run was abandoned, so the bars are only zeroed.
     */
    @Override
    protected void onEmailTestCompletion(TimeReport timeReport) {
        if (mState == State.IDLE) {
            updateProgress(0, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
            return;
        }
        mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
        // Driving the bar to 100 ends the run: the arc bar's finished listener then sets FINISHED
        // and saves via onSaveTest.
        updateProgress(100, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
    }

    /**
     * Clears the live chart's drawing and zeroes both bars at the start of a run.
     */
    @Override
    protected void onEmailTestStart() {
        mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
        updateProgress(0, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
    }

    /**
     * Refuses to start while an internet check or another test is in progress. If it proceeds, it
     * resets the chart and bars and begins the availability check.
     */
    @Override
    protected void startTest() {
        // A refused start is also reported to the callbacks as an error record, before the toast
        // explains why.
        if ((Config.IS_CHECKING_INTERNET || Config.IS_TESTING) && mCallbacks != null) {
            mCallbacks.onError(onSaveErrorTest());
        }
        if (Config.IS_CHECKING_INTERNET) {
            Toast.makeText(App.getContext(), R.string.checking_internet, Toast.LENGTH_SHORT).show();
            return;
        } else if (Config.IS_TESTING) {
            Toast.makeText(App.getContext(), R.string.already_running, Toast.LENGTH_SHORT).show();
            return;
        }
        // Clears the old entries before the chart redraw so the new run starts from an empty line.
        clearEntries();
        mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
        updateProgress(0, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        // Nothing starts here; the test begins only from onInternetAvailable, after the check
        // answers.
        checkInternet();
    }

    /**
     * Even when the check reports internet, a local connection check must also pass before the
     * state switches to TESTING and startEmail runs.
     */
    @Override
    protected void onInternetAvailable() {
        // If this fails, the state is left unchanged and only the no-internet error is shown and
        // reported, as in onInternetUnavailable.
        if (ConnectionUtil.isConnected(App.getContext())) {
            updateProgress(0, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
            updateState(State.TESTING);
            startEmail();
        } else {
            showError(MyError.createNoInternetError(App.getContext()));
            if (mCallbacks != null)
                mCallbacks.onError(onSaveErrorTest());
        }
    }

    /**
     * Shows the no-internet error and reports an error record to the callbacks if they are set;
     * the screen state is not changed.
     */
    @Override
    protected void onInternetUnavailable() {
        showError(MyError.createNoInternetError(App.getContext()));
        if (mCallbacks != null)
            mCallbacks.onError(onSaveErrorTest());
    }

    /**
     * Stores the new state in mState first, then sets the visibility and animation of each view
     * group for that state. Other methods read mState to decide how to treat late callbacks.
     */
    @Override
    protected void updateState(State state) {
        mState = state;
        switch (mState) {
            // IDLE: stops the title blinking, shows the start button, hides the charts, the finish
            // screen and the upload result, and resets the gauge text to "0".
            case IDLE:
                AnimationUtil.cancelAnimation(mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
                mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutChart.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText("0");
                mBinding.fragmentEmailCategoryMainViewLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentEmailCategoryTestFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);
                mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadSpeedLinearLayout.setVisibility(View.GONE);
                mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadImageView.setImageResource(R.drawable.icon_upload_circle_inactive);
                AnimationUtil.cancelAnimation(mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadImageView);
                mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadChart.setVisibility(View.INVISIBLE);
                break;
            // FINISHED: stops both blink animations, hides the main gauge view and shows the
            // finish layout with the upload time and chart.
            case FINISHED:
                AnimationUtil.cancelAnimation(mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
                AnimationUtil.cancelAnimation(mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadImageView);
                mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadSpeedLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadChart.setVisibility(View.VISIBLE);
                mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.VISIBLE);
                mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryMainViewLayout.setVisibility(View.GONE);
                mBinding.fragmentEmailCategoryTestFinishLayout.finishTestLayoutRoot.setVisibility(View.VISIBLE);
                break;
            // TESTING: the title and upload icon blink, the arc gradient switches to the upload
            // colours, and only the upload indeterminate bar is shown, next to the live chart and
            // the horizontal bar.
            case TESTING:
                AnimationUtil.infiniteBlinking(mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutProgressBar.changeGradientColors(R.color.colorGradientUpload1,
                        R.color.colorGradientUpload2, R.color.colorGradientUpload3);
                mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.VISIBLE);
                mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.VISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.VISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.INVISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutChart.setVisibility(View.VISIBLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setVisibility(View.VISIBLE);
                mBinding.fragmentEmailCategoryMainViewLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentEmailCategoryTestFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);
                mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadSpeedLinearLayout.setVisibility(View.GONE);
                mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadImageView.setImageResource(R.drawable.icon_upload_circle_active);
                mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadChart.setVisibility(View.INVISIBLE);
                AnimationUtil.infiniteBlinking(mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadImageView);
                // Binds the shared chart data to the live chart only now, so it draws this run's
                // entries.
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutChart.setData(mChartLineData);
                break;
        }
    }

    /**
     * Called from initView and whenever the network changes. It stops any running test, then
     * decides how to leave the screen based on mState.
     */
    @Override
    protected void updateNetworkState() {
        // Stops the test before mState is checked, so no further progress reports change the
        // screen during the switch below.
        stopTest();
        if (mState != State.FINISHED) {
            if (mState == State.TESTING) {
                // A run that is cut off is treated as a failed test with a null error: the screen
                // goes to FINISHED and an error record is saved.
                onEmailTestError(null);
            } else {
                updateState(State.IDLE);
                mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
                updateProgress(0, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
                Config.IS_TESTING = false;
            }
        }
        // A null network name is shown as empty text, so the previous network's name does not stay
        // on screen.
        if (mNetworkState.getMobileName() == null) {
            mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderMobileNetName.setText("");
        } else {
            mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderMobileNetName.setText(mNetworkState.getMobileName());
        }
        if (mNetworkState.getWifiName() == null) {
            mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderWifiName.setText("");
        } else {
            mBinding.fragmentEmailCategoryIncludeHeader.includeHeaderWifiName.setText(mNetworkState.getWifiName());
        }
    }

    /**
     * Formats timeWorked, cast to long, with DateUtil.getSeconds. The gauge shows the given
     * report, while the upload result text always shows mLastEmailTestReport.
     */
    private void updateSpeed(TimeReport timeReport) {
        mBinding.fragmentEmailCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText(DateUtil.getSeconds((long) timeReport.getTimeWorked()));
        mBinding.fragmentEmailUploadLayout.includeLayoutDownloadUploadSpeedTextView.setText(DateUtil.getSeconds((long) mLastEmailTestReport.getTimeWorked()));
    }

    /**
     * Replaces the finish screen list with the given record, whether from onSaveTest or
     * onSaveErrorTest.
     */
    private void updateRecyclerView(HistoryModel historyModel) {
        mDetailAdapter.update(historyModel);
    }

    /**
     * Tells the base class that this screen is the email category.
     */
    @Override
    protected int getFragmentType() {
        return FragmentType.FRAGMENT_EMAIL;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_email_category;
    }

    /**
     * The base class uses this to get the run length, taken from Config.EMAIL_DURATION.
     */
    @Override
    protected int getTestDuration() {
        return Config.EMAIL_DURATION;
    }
}
