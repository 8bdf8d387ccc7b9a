/*
 * Runs a latency (ping) test against the online-gaming host and drives the screen through three
 * states: IDLE shows a start button, TESTING shows live progress and the current ping, and
 * FINISHED shows a result page with the average latency and a saved history entry. A start request
 * passes the global busy flags in Config, then runs checkInternet, and onInternetAvailable starts
 * the ping. Ping reports arrive through the onPingTest callbacks and move the progress bars. The
 * arc progress bar's finish listener, not the completion callback, moves a run to FINISHED and
 * saves the result. The error path and network changes also end in FINISHED, or reset the screen
 * to IDLE.
 */
package com.mivivik.internetqualifier.speedtest.categories.pingtest;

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
import com.mivivik.internetqualifier.databinding.FragmentOnlineGamingCategoryBinding;
import com.mivivik.internetqualifier.detail.DetailAdapter;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;
import com.mivivik.internetqualifier.speedtestlib.pingtest.PingTestReport;
import com.mivivik.internetqualifier.util.AnimationUtil;
import com.mivivik.internetqualifier.util.ChartUtil;
import com.mivivik.internetqualifier.util.ConnectionUtil;
import com.mivivik.internetqualifier.util.ProgressUtil;

public class OnlineGamingCategoryFragment extends BasePingTestCategoryFragment {

    /**
     * Set in initView. Every method that touches views assumes initView has already run, so none
     * of them may be called before the view exists.
     */
    private FragmentOnlineGamingCategoryBinding mBinding;
    /**
     * Created empty in init. It gets one HistoryModel through update after each run that finishes
     * or fails, and the finish layout's list shows it.
     */
    private DetailAdapter mDetailAdapter;

    @Override
    public String getTitle() {
        return App.getContext().getResources().getString(R.string.online_gaming_category_tab);
    }

    /**
     * Only the start flag goes into the arguments bundle, under ARG_SHOULD_START. The callbacks
     * are set directly on the instance.
     */
    public static BasePingTestCategoryFragment newInstance(boolean shouldStart, BaseTestFragment.TestCallbacks callbacks) {
        final OnlineGamingCategoryFragment instance = new OnlineGamingCategoryFragment();
        instance.setCallbacks(callbacks);
        final Bundle args = new Bundle();
        args.putBoolean(ARG_SHOULD_START, shouldStart);
        instance.setArguments(args);
        return instance;
    }

    /**
     * The start button and the test-again button both lead to startTest. The busy-flag checks
     * there apply the same way whichever button is pressed.
     */
    private View.OnClickListener
            mOnStartClickListener = v -> startTest();

    private View.OnClickListener
            mOnTestAgainClickListener = v -> startTest();

    private View.OnClickListener
            mOnCompareClickListener = v -> startCompareActivity();

    /**
     * Fires when the arc bar's animation ends, so the result screen appears only after the bar has
     * visibly reached its value. The state check means only a run still marked TESTING is averaged
     * and saved. A run already moved to FINISHED by the error path, or reset to IDLE, is not saved
     * a second time.
     */
    private ColorArcProgressBar.OnProgressFinishedListener mOnProgressFinishedListener = () -> {
        updateSpeed(mLastPingTestReport);
        if (mState == State.TESTING) {
            updateDownloadSpeed();
            updateState(State.FINISHED);
            updateRecyclerView(onSaveTest());
        }
    };

    /**
     * Resets both progress bars to 0 at the start of a ping run. The chart is invalidated first so
     * it redraws with the entries cleared by startTest.
     */
    @Override
    protected void onPingTestStart() {
        mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                .includeTestLayoutChart.invalidate();
        updateProgress(0, mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
    }

    /**
     * Reports that still arrive after the screen has been reset to IDLE only hold the bars at 0.
     * Their ping value is not shown.
     */
    @Override
    protected void onPingTestProgress(PingTestReport report) {
        if (mState == State.IDLE) {
            updateProgress(0, mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                    mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
            return;
        }
        // A report at 100 or more is ignored here because onPingTestCompletion sets the bars to
        // 100 itself. For example, progress 40 moves both bars to 40 and shows that report's ping,
        // while a report at 100 changes nothing.
        if (report.getProgress() >= 100)
            return;
        mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                .includeTestLayoutChart.invalidate();
        updateProgress(report.getProgress(), mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        updateSpeed(report);
    }

    /**
     * Sets the bars to 100 and nothing more. Moving to FINISHED is left to
     * mOnProgressFinishedListener, which runs once the arc animation ends.
     */
    @Override
    protected void onPingTestCompletion(PingTestReport report) {
        if (mState == State.IDLE) {
            updateProgress(0, mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                    mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
            return;
        }
        mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                .includeTestLayoutChart.invalidate();
        updateProgress(100, mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
    }

    /**
     * Ends a failed run: it shows the error, moves to FINISHED so the result page appears, and
     * puts an error entry in the list. It then resets the bars and clears the global testing flag
     * so a new run can start. updateNetworkState also calls this with a null error when the
     * network changes during a test.
     */
    @Override
    protected void onPingTestError(MyError e) {
        showError(e);
        updateState(State.FINISHED);
        updateRecyclerView(onSaveErrorTest());

        mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                .includeTestLayoutChart.invalidate();
        updateProgress(0, mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        Config.IS_TESTING = false;
    }

    /**
     * Inflates the layout named by getLayoutResource, sets up the views through init, and attaches
     * the three button listeners. It ends with updateNetworkState, which fills in the network
     * names in the header. Because init has just set the state to IDLE, that call also resets the
     * bars and clears Config.IS_TESTING.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);
        init();
        mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                .includeTestLayoutInsideProgressStartLinearLayout
                .setOnClickListener(mOnStartClickListener);
        mBinding.fragmentOnlineGamingCategoryFinishLayout
                .finishTestLayoutButtonTestAgain
                .setOnClickListener(mOnTestAgainClickListener);
        mBinding.fragmentOnlineGamingCategoryFinishLayout
                .finishTestLayoutButtonCompare
                .setOnClickListener(mOnCompareClickListener);
        updateNetworkState();
        return mBinding.getRoot();
    }

    private void init() {
        // Starts with no model, so the finish list stays empty until the first run ends.
        mDetailAdapter = new DetailAdapter(null);
        mBinding.fragmentOnlineGamingCategoryFinishLayout.finishTestLayoutRecyclerView
                .setAdapter(mDetailAdapter);
        mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutMeasurementTextView.setText(R.string.ms);
        mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadTitleTextView.setText(R.string.latency);
        mBinding.fragmentOnlineGamingCategoryIncludeHeader
                .includeHeaderLayoutTitleTextView
                .setText(getTitle());
        // Both charts get the same line style. The summary chart is bound to mChartLineData here,
        // and the live chart gets the same object on entering TESTING, so the two show one shared
        // data set.
        ChartUtil.configCubicSimpleLineChart(mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadChart);
        ChartUtil.configCubicSimpleLineChart(mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutChart);
        mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadChart.setData(mChartLineData);

        mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                .includeTestLayoutProgressBar.setAnimationDuration(Config.ANIMATION_DURATION);
        // Links the arc bar to the listener that finishes a run. Without this line a completed
        // ping would never reach FINISHED or be saved.
        mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                .includeTestLayoutProgressBar.setOnProgressFinishedListener(mOnProgressFinishedListener);

        mBinding.fragmentOnlineGamingCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);
        updateState(State.IDLE);
    }

    /**
     * Runs from both start buttons. While an internet check or another test is in progress, the
     * callbacks first get an error entry, then a toast says which of the two is busy and the
     * method returns; the checking-internet toast wins if both flags are set. Otherwise it clears
     * old entries, resets the chart and bars, and calls checkInternet as its last step. The ping
     * itself starts in onInternetAvailable.
     */
    @Override
    protected void startTest() {
        if (Config.IS_CHECKING_INTERNET
                || Config.IS_TESTING) {
            if (mCallbacks != null)
                mCallbacks.onError(onSaveErrorTest());
        }
        if (Config.IS_CHECKING_INTERNET) {
            Toast.makeText(App.getContext(), R.string.checking_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        if (Config.IS_TESTING) {
            Toast.makeText(App.getContext(), R.string.already_running, Toast.LENGTH_SHORT).show();
            return;
        }
        clearEntries();
        mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                .includeTestLayoutChart.invalidate();
        updateProgress(0, mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        checkInternet();
    }

    @Override
    protected void onInternetAvailable() {
        // Checks the connection again before pinging. If it has dropped, the error is shown and
        // reported to the callbacks, but the state is not changed, so an IDLE screen stays IDLE.
        if (ConnectionUtil.isConnected(App.getContext())) {
            updateState(State.TESTING);
            // Every run pings the online-gaming host.
            startPing(Config.ONLINE_GAMING_SERVER_ADDRESS);
        } else {
            showError(MyError.createNoInternetError(App.getContext()));
            if (mCallbacks != null)
                mCallbacks.onError(onSaveErrorTest());
        }
    }

    /**
     * Hides the progress dialog before showing the no-internet error. The error entry goes only to
     * the callbacks, not to the local list, and the state is left as it was.
     */
    @Override
    protected void onInternetUnavailable() {
        hideProgressDialog();
        showError(MyError.createNoInternetError(App.getContext()));
        if (mCallbacks != null)
            mCallbacks.onError(onSaveErrorTest());
    }

    /**
     * Stores the new state and then sets every affected view for it. Each case sets visibility on
     * its own and does not depend on the previous state. IDLE and FINISHED cancel the blinking
     * animations started by TESTING; without that the header title and the download icon would
     * keep blinking after a run.
     */
    @Override
    protected void updateState(State state) {
        this.mState = state;
        switch (this.mState) {
            // Shows the main view with the start button. The finish page is hidden, and the live
            // chart, horizontal bar and summary block are hidden too.
            case IDLE:
                AnimationUtil.cancelAnimation(mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
                mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderLayoutTitleTextView
                        .setVisibility(View.INVISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderLayoutTestingTextView
                        .setVisibility(View.INVISIBLE);

                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutChart.setVisibility(View.INVISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutHorizontalProgressBar.setVisibility(View.INVISIBLE);

                mBinding.fragmentOnlineGamingCategoryMainViewLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentOnlineGamingCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);

                mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadSpeedLinearLayout.setVisibility(View.GONE);
                mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadImageView.setImageResource(R.drawable.icon_download_circle_inactive);
                AnimationUtil.cancelAnimation(mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadImageView);
                mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadChart.setVisibility(View.INVISIBLE);
                break;
            // Sets the colours, the icon and a ping text of "0", then shows the live chart and the
            // horizontal bar. The live chart is bound to the shared mChartLineData last, so it
            // draws the entries of the run that is starting.
            case TESTING:
                AnimationUtil.infiniteBlinking(mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderLayoutTitleTextView);

                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutProgressBar.changeGradientColors(R.color.colorGradientDownload1,
                        R.color.colorGradientDownload2,
                        R.color.colorGradientDownload3);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar
                        .setProgressDrawable(App.getContext().getResources().getDrawable(R.drawable.drawable_horizontal_progress_bar_download));

                mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderLayoutTitleTextView
                        .setVisibility(View.VISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderLayoutTestingTextView
                        .setVisibility(View.VISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.VISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.INVISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutImageView.setImageResource(R.drawable.icon_download_arrow_active);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutTestSpeedTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorDownload));
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutTestSpeedTextView.setText("0");
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutMeasurementTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorDownload));
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutChart.setVisibility(View.VISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar
                        .setVisibility(View.VISIBLE);

                mBinding.fragmentOnlineGamingCategoryMainViewLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentOnlineGamingCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);

                mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadSpeedLinearLayout.setVisibility(View.GONE);
                mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadImageView.setImageResource(R.drawable.icon_download_circle_active);
                mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadChart.setVisibility(View.INVISIBLE);
                AnimationUtil.infiniteBlinking(mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadImageView);

                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutChart.setData(mChartLineData);
                break;
            // Stops both animations, fills in the summary block (value, icon, chart), and swaps
            // the main view for the finish page that holds the history list.
            case FINISHED:
                AnimationUtil.cancelAnimation(mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
                AnimationUtil.cancelAnimation(mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadImageView);
                mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderLayoutTestingTextView
                        .setVisibility(View.INVISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderLayoutTestingTextView
                        .setVisibility(View.INVISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);

                mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadSpeedLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadImageView.setImageResource(R.drawable.icon_download_arrow_active);
                mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadChart.setVisibility(View.VISIBLE);

                mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderLayoutTitleTextView
                        .setVisibility(View.VISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderLayoutTestingTextView
                        .setVisibility(View.INVISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);

                mBinding.fragmentOnlineGamingCategoryMainViewLayout.setVisibility(View.GONE);
                mBinding.fragmentOnlineGamingCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs whenever the network state is refreshed, and always calls stopTest first. If the state
     * was TESTING, the run is ended as failed through onPingTestError. If it was IDLE, the screen
     * is reset and the global flag cleared. A FINISHED result page is left as it is.
     */
    @Override
    protected void updateNetworkState() {
        stopTest();
        if (mState != State.FINISHED) {
            if (mState == State.TESTING) {
                onPingTestError(null);
            } else {
                updateState(State.IDLE);
                mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                        .includeTestLayoutChart.invalidate();
                updateProgress(0, mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutProgressBar,
                        mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
                Config.IS_TESTING = false;
            }
        }
        // A null mobile or Wi-Fi name is written as an empty string. That clears any name left
        // from an earlier network instead of keeping it on screen.
        if (mNetworkState.getMobileName() == null) {
            mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderMobileNetName.setText("");
        } else {
            mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderMobileNetName.setText(mNetworkState.getMobileName());
        }
        if (mNetworkState.getWifiName() == null) {
            mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderWifiName.setText("");
        } else {
            mBinding.fragmentOnlineGamingCategoryIncludeHeader.includeHeaderWifiName.setText(mNetworkState.getWifiName());
        }
    }

    @Override
    protected int getTestDuration() {
        return Config.ONLINE_GAMING_DURATION;
    }

    /**
     * Writes the report's ping value unchanged into the big number on the progress screen. Its
     * unit label was set to milliseconds in init.
     */
    private void updateSpeed(PingTestReport report) {
        mBinding.fragmentOnlineGamingCategoryIncludeProgressScreen
                .includeTestLayoutTestSpeedTextView.setText(String.valueOf(report.getPing()));
    }

    /**
     * Shows the average of this run's collected entries, as given by ProgressUtil.getAverage, in
     * the summary block. init relabelled that block as latency. It is called only from the finish
     * listener, before the state becomes FINISHED.
     */
    private void updateDownloadSpeed() {
        mBinding.fragmentOnlineGamingDownloadLayout.includeLayoutDownloadUploadSpeedTextView
                .setText(String.valueOf(ProgressUtil.getAverage(mEntries)));
    }

    /**
     * Replaces the list's content with the single model for the run that just ended. The model is
     * either a normal result or an error entry.
     */
    private void updateRecyclerView(HistoryModel model) {
        mDetailAdapter.update(model);
    }

    @Override
    protected int getFragmentType() {
        return FragmentType.FRAGMENT_ONLINE_GAMING;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_online_gaming_category;
    }
}
