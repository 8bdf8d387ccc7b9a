/*
 * Runs a YouTube-playback speed test and leaves the screen details to a subclass. When the view is
 * created, it builds a YoutubeTest, wires callbacks to it, and calls startTest once the view
 * exists if the ARG_SHOULD_START argument is set. Buffering updates feed a chart series of
 * (progress, speed) points. Progress, error and finish callbacks store the latest report and call
 * hooks that subclasses override. Finish and error each append a HistoryModel to mTestResult,
 * which onSaveTest stamps and passes either to a background Firebase write or to mCallbacks,
 * depending on shouldStart.
 */
package com.mivivik.internetqualifier.speedtest.categories.youtubetest;

import android.animation.ObjectAnimator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.shinelw.library.ColorArcProgressBar;
import com.mivivik.internetqualifier.Config;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.compare.CompareActivity;
import com.mivivik.internetqualifier.main.MainActivity;
import com.mivivik.internetqualifier.model.FirebaseHelper;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.model.QueryPreferences;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;
import com.mivivik.internetqualifier.speedtestlib.SpeedTestReport;
import com.mivivik.internetqualifier.speedtestlib.youtubetest.YoutubeJS;
import com.mivivik.internetqualifier.speedtestlib.youtubetest.YoutubeTest;
import com.mivivik.internetqualifier.util.ChartUtil;
import com.mivivik.internetqualifier.util.CollectDataUtil;
import com.mivivik.internetqualifier.util.LocaleUtil;
import com.mivivik.internetqualifier.util.NetworkUtil;
import com.mivivik.internetqualifier.util.ProgressUtil;
import com.mivivik.internetqualifier.util.RxJavaUtil;

import java.util.ArrayList;

public abstract class BaseYoutubeTestCategoryFragment extends BaseTestFragment {

    /**
     * init sets IDLE; subclasses move between the values through updateState.
     */
    public enum State {TESTING, IDLE, FINISHED}

    protected YoutubeTest mYoutubeTest;
    protected State mState;
    protected SpeedTestReport mLastSpeedTestReport;
    /**
     * Collects the models appended by onFinished and onError until onSaveTest or onSaveErrorTest
     * sets it back to null.
     */
    protected HistoryModel mTestResult;

    /**
     * The chart is updated by changing this list and calling notifyDataSetChanged on
     * mChartDataSet, so the list is cleared and refilled rather than replaced.
     */
    protected ArrayList<Entry> mEntries = new ArrayList<>();
    protected LineDataSet mChartDataSet = new LineDataSet(mEntries, null);
    protected LineData mChartLineData = new LineData(mChartDataSet);

    protected abstract int getFragmentType();

    protected abstract int getTestDuration();

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void startTest();

    protected abstract void updateState(State state, boolean isError);

    /**
     * The hooks below do nothing by default. The progress, error and completion hooks are wrapped
     * in RxJavaUtil.simpleMainThreadTask, while onUpdateChart is called directly from
     * onBufferingUpdate.
     */
    protected void updateNetworkState() {

    }

    protected void onUpdateChart() {

    }

    protected void onYoutubeTestCompletion(SpeedTestReport report) {

    }

    protected void onYoutubeTestProgress(SpeedTestReport report) {

    }

    protected void onYoutubeTestStart() {

    }

    protected void onYoutubeTestError(MyError error) {

    }

    /**
     * Used by createModel and createErrorModel to label the test type.
     */
    protected int getType() {
        return getFragmentType();
    }

    protected void clearEntries() {
        if (mEntries != null) {
            mEntries.clear();
        }
    }

    /**
     * Zero resets both widgets at once. Any other value animates the bar from its current value,
     * so a bar at 40 given 70 animates from 40 to 70 over Config.ANIMATION_DURATION, and the arc
     * is set directly.
     */
    protected void updateProgress(int progress, ColorArcProgressBar progressArc, ProgressBar progressBar) {
        if (progress == 0) {
            progressArc.clearProgress();
            progressBar.setProgress(0);
            ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", 0, 0);
            animator.setDuration(1);
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress);
            animator.setDuration(Config.ANIMATION_DURATION);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            progressArc.setCurrentValues(progress);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The stored locale is applied before initView builds the views.
        LocaleUtil.setLocale(getContext(), QueryPreferences.getLocale(getContext()));
        super.onCreateView(inflater, container, savedInstanceState);
        // With no arguments the fragment runs standalone. shouldStart later decides whether
        // results are written to Firebase or handed to mCallbacks.
        if (getArguments() != null) {
            shouldStart = getArguments().getBoolean(ARG_SHOULD_START);
        } else {
            shouldStart = false;
        }
        // Must run before initView, so mYoutubeTest and the chart style already exist when the
        // subclass builds its views.
        init();
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The test starts only after the view exists, so a subclass startTest can use its views.
        if (shouldStart) {
            startTest();
        }
    }

    private void init() {
        mState = State.IDLE;
        initSpeedTest();
        ChartUtil.configSimpleLineDataSet(mChartDataSet, getResources().getColor(R.color.colorDownload), Config.CHART_LINE_WIDTH);
        mLastSpeedTestReport = null;
    }

    private void initSpeedTest() {
        mYoutubeTest = new YoutubeTest(getContext());
        mYoutubeTest.setCallbacks(mYoutubeTestCallbacks);
    }

    /**
     * Adds a point only for download reports, at x = progress, or x = 100 when completed. A
     * non-completed point closer than 10 to the last x is dropped. Gaps of 30 or more are filled
     * every 10 with the current speed. For example, last x 20 and new x 65 adds 30 and 40 and then
     * 65.
     */
    private void addEntry(SpeedTestReport report, boolean completed) {
        int x;

        if (completed) {
            x = 100;
        } else {
            x = report.getProgress();
        }
        if (report.getTestType() == SpeedTestReport.TestType.TYPE_DOWNLOAD) {
            if (!mEntries.isEmpty() && !completed) {
                float newX = x;

                if (newX - mEntries.get(mEntries.size() - 1).getX() < 10) {
                    return;
                }
                // Fill large gaps with intermediate points spaced 10 apart
                while (newX - mEntries.get(mEntries.size() - 1).getX() >= 30) {
                    mEntries.add(new Entry(mEntries.get(mEntries.size() - 1).getX() + 10,
                            NetworkUtil.truncate(report.getSpeed(), -1).floatValue()));
                }
            }
            mEntries.add(new Entry(x, NetworkUtil.truncate(report.getSpeed(), -1).floatValue()));
            mChartDataSet.notifyDataSetChanged();
        }
    }

    /**
     * Entries are cleared and seeded with (0,0), so the chart starts at the origin and the first
     * buffering point is measured from x 0. A first report at progress 5 is therefore dropped.
     */
    protected void startYoutubeDownloadTest(String videoId, YoutubeTest.VideoQuality videoQuality) {
        if (!shouldStart && getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).validateShareButton();
        }
        Config.IS_TESTING = true;
        onYoutubeTestStart();
        mEntries.clear();
        mChartDataSet.notifyDataSetChanged();
        mEntries.add(new Entry(0, 0));
        mYoutubeTest.startTest(videoId, videoQuality);
    }

    protected void startCompareActivity() {
        startActivity(CompareActivity.makeIntent(getContext(), getFragmentType(), mLastHistoryModel));
    }

    private YoutubeTest.YoutubeTestCallbacks mYoutubeTestCallbacks = new YoutubeTest.YoutubeTestCallbacks() {
        @Override
        public void onStarted() {

        }

        @Override
        public void onProgress(SpeedTestReport report) {
            // Reports at 100 or above are ignored here; completion arrives through onFinished.
            if (report.getProgress() >= 100)
                return;

            RxJavaUtil.simpleMainThreadTask(() -> {
                // Delay is time worked minus VIDEO_DURATION * 1000. A negative result is clamped
                // to 0 later in createModel.
                report.setDelay(report.getTimeWorked() - (YoutubeJS.VIDEO_DURATION * 1000));
                mLastSpeedTestReport = report;
                onYoutubeTestProgress(report);
            });
        }

        @Override
        public void onError(MyError e) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                Config.IS_TESTING = false;
                // The test is stopped and a failed model is recorded, so the saved result still
                // shows this attempt.
                mYoutubeTest.stopTest();
                if (mTestResult == null)
                    mTestResult = new HistoryModel();

                mTestResult.getTests().add(createErrorModel());
                onYoutubeTestError(e);
            });
        }

        @Override
        public void onFinished(SpeedTestReport report) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                mYoutubeTest.stopTest();
                report.setDelay(report.getTimeWorked() - (YoutubeJS.VIDEO_DURATION * 1000));
                // This must be set before createModel runs below, because createModel reads the
                // time worked and the delay from it.
                mLastSpeedTestReport = report;
                onYoutubeTestCompletion(report);
                if (mTestResult == null)
                    mTestResult = new HistoryModel();

                mTestResult.getTests().add(createModel());
                // Cleared only after the model is recorded.
                Config.IS_TESTING = false;
            });
        }

        @Override
        public void onBufferingUpdate(SpeedTestReport report) {
            // Runs on the thread that delivers the callback, without RxJavaUtil wrapping, unlike
            // the other callbacks.
            addEntry(report, false);
            onUpdateChart();
        }
    };

    /**
     * Needs mLastSpeedTestReport, which onFinished sets first, and mNetworkState. Download speed
     * is the average of the chart entries, including the (0,0) seed and the fill points, and NaN
     * becomes 0. The quality set after that replaces the first one, so it reflects the download
     * speed.
     */
    protected HistoryModel createModel() {
        HistoryModel model = new HistoryModel();

        model.setTimestamp(System.currentTimeMillis());
        model.setNetworkType(mNetworkState.getConnectionType());
        model.setType(FirebaseHelper.getTestType(getType()));
        model.setWifiSSID(mNetworkState.getWifiName());
        model.setMobileNetName(mNetworkState.getMobileName());
        model.setDownloadTestPoints(FirebaseHelper.convertEntriesToPoints(mEntries,1));
        model.setTestTime(mLastSpeedTestReport.getTimeWorked());
        if (mLastSpeedTestReport.getDelay() < 0)
            mLastSpeedTestReport.setDelay(0);
        model.setDelay(mLastSpeedTestReport.getDelay());
        model.setCellNetInfo(CollectDataUtil.getCellNetInfo(getContext()));
        model.setSuccess(true);
        model.setResult(ProgressUtil.getQuality(model));
        model.setDownloadSpeed(ProgressUtil.getAverage(mEntries));
        if (Double.isNaN(model.getDownloadSpeed())) {
            model.setDownloadSpeed(0);
        }
        model.setResult(ProgressUtil.getQuality(model));
        return model;
    }

    /**
     * Marks a failure with success false, result 0, delay -1 and speed 0. No test points or test
     * time are set.
     */
    protected HistoryModel createErrorModel() {
        HistoryModel model = new HistoryModel();
        model.setTimestamp(System.currentTimeMillis());
        model.setNetworkType(mNetworkState.getConnectionType());
        model.setType(FirebaseHelper.getTestType(getType()));
        model.setWifiSSID(mNetworkState.getWifiName());
        model.setMobileNetName(mNetworkState.getMobileName());
        model.setCellNetInfo(CollectDataUtil.getCellNetInfo(getContext()));
        model.setSuccess(false);
        model.setResult(0);
        model.setDelay(-1);
        model.setDownloadSpeed(0);
        return model;

    }

    /**
     * Writes one HistoryModel through mFirebaseDB off the main thread and returns nothing.
     */
    private class myAddtest extends AsyncTask<HistoryModel, Void, String> {

        @Override
        protected String doInBackground(HistoryModel... params) {

            mFirebaseDB.addTest(params[0], getContext());
            return null;
        }
    }

    /**
     * Returns null if no test has finished or failed since the last save. Otherwise it stamps the
     * collected result, recomputes its quality and clears mTestResult so the next run starts
     * empty. It keeps the model in mLastHistoryModel for startCompareActivity.
     */
    protected HistoryModel onSaveTest() {
        if (mTestResult == null)
            return null;
        mTestResult.setTimestamp(System.currentTimeMillis());
        mTestResult.setType(FirebaseHelper.getTestType(getFragmentType()));
        mTestResult.setResult(ProgressUtil.getQuality(mTestResult));
        HistoryModel model = mTestResult;
        mTestResult = null;
        mLastHistoryModel = model;
        // A standalone run saves the result and refreshes the share button. An auto-started run
        // only passes the result to mCallbacks, if one is set.
        if (!shouldStart) {
            new myAddtest().execute(model);
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }
        } else {
            if (mCallbacks != null)
                mCallbacks.onComplete(model);
        }
        return model;
    }

    /**
     * Discards any collected result and builds a fresh failure model. Unlike onSaveTest, it does
     * not set mLastHistoryModel or notify mCallbacks, and it saves only when not auto-started.
     */
    protected HistoryModel onSaveErrorTest() {
        mTestResult = null;
        HistoryModel errorModel = new HistoryModel();
        errorModel.setTimestamp(System.currentTimeMillis());
        errorModel.setNetworkType(mNetworkState.getConnectionType());
        errorModel.setType(FirebaseHelper.getTestType(getFragmentType()));
        errorModel.setWifiSSID(mNetworkState.getWifiName());
        errorModel.setMobileNetName(mNetworkState.getMobileName());
        errorModel.setCellNetInfo(CollectDataUtil.getCellNetInfo(getContext()));
        errorModel.setSuccess(false);
        errorModel.setDelay(-1);
        errorModel.setResult(0);
        errorModel.setDownloadSpeed(0);
        if (!shouldStart) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
               ((MainActivity)getActivity()).validateShareButton();
            }
            new myAddtest().execute(errorModel);
        }
        return errorModel;
    }

    @Override
    public void onNetworkChange() {
        super.onNetworkChange();
        updateNetworkState();
    }

    /**
     * Only stops the YoutubeTest; Config.IS_TESTING and mState are left as they are.
     */
    protected void stopTest() {
        mYoutubeTest.stopTest();

    }
}
