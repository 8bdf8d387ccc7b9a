/*
 * Runs a speed test through a SpeedTestHelper, turns its reports into download and upload chart
 * points, and builds a HistoryModel when a test ends or fails. onCreateView reads the auto-start
 * flag and calls init, which sets the state to IDLE, creates the helper with the listener and
 * styles both data sets. onViewCreated starts the test when auto-start is set. Subclasses call
 * startDownload or startUpload, which run the helper in the background, and each listener callback
 * posts entry updates and subclass hooks to the main thread. The global Config.IS_TESTING flag is
 * set when a test starts and cleared on completion or error.
 */
package com.mivivik.internetqualifier.speedtest.categories.speedtest;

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
import com.mivivik.internetqualifier.model.QueryPreferences;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;
import com.mivivik.internetqualifier.speedtestlib.servertest.SpeedTestHelper;
import com.mivivik.internetqualifier.util.ChartUtil;
import com.mivivik.internetqualifier.util.CollectDataUtil;
import com.mivivik.internetqualifier.util.LocaleUtil;
import com.mivivik.internetqualifier.util.NetworkUtil;
import com.mivivik.internetqualifier.util.ProgressUtil;
import com.mivivik.internetqualifier.util.RxJavaUtil;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;
import fr.bmartel.speedtest.model.SpeedTestMode;

import java.util.ArrayList;

public abstract class BaseSpeedTestCategoryFragment extends BaseTestFragment {
    /**
     * Here init sets IDLE and isFinished treats only FINISHED_UPLOAD as done; the other changes
     * are left to subclasses through updateState.
     */
    public enum State {
        TESTING_DOWNLOAD,
        TESTING_UPLOAD,
        IDLE,
        FINISHED_DOWNLOAD,
        FINISHED_UPLOAD
    }

    protected SpeedTestHelper mSpeedTestHelper;
    protected ArrayList<Entry> mDownloadEntries = new ArrayList<>();
    protected ArrayList<Entry> mUploadEntries = new ArrayList<>();
    protected SpeedTestReport mLastSpeedTestReport;
    /**
     * The data sets and line data wrap these exact list objects. Entries are only added or
     * cleared, never replaced, so the charts keep seeing the current points.
     */
    protected LineDataSet mChartDownloadDataSet = new LineDataSet(mDownloadEntries, null);
    protected LineDataSet mChartUploadDataSet = new LineDataSet(mUploadEntries, null);
    protected LineData mChartDownloadLineData = new LineData(mChartDownloadDataSet);
    protected LineData mChartUploadLineData = new LineData(mChartUploadDataSet);
    protected State mState;

    protected void clearEntries() {
        // Clearing in place keeps the same list instances that the chart data sets wrap.
        if (mDownloadEntries != null) {
            mDownloadEntries.clear();
        }
        if (mUploadEntries != null) {
            mUploadEntries.clear();
        }
    }

    protected void updateProgress(
            int newProgress, ColorArcProgressBar currentValuesProgressBar, ProgressBar progressBar) {
        // A zero resets both bars at once without animation. Any other value animates the linear
        // bar from its current progress over Config.ANIMATION_DURATION, while the arc bar is set
        // directly.
        if (newProgress == 0) {
            currentValuesProgressBar.clearProgress();
            progressBar.setProgress(0);
        } else {
            int currentProgress = progressBar.getProgress();
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, newProgress);
            animation.setDuration(Config.ANIMATION_DURATION);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();

            currentValuesProgressBar.setCurrentValues(newProgress);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored locale is applied before super.onCreateView and the view inflation that
        // follows, so resources resolve in that locale.
        LocaleUtil.setLocale(getContext(), QueryPreferences.getLocale(getContext()));
        super.onCreateView(inflater, container, savedInstanceState);
        // With no arguments the test does not start on its own.
        if (getArguments() != null) {
            shouldStart = getArguments().getBoolean(ARG_SHOULD_START);
        } else {
            shouldStart = false;
        }
        // init runs before initView, so the helper, state and styled data sets exist while the
        // subclass builds its view.
        init();
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Auto-start waits until the view has been created.
        if (shouldStart) {
            startTest();
        }
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    private void init() {
        mState = State.IDLE;

        initSpeedTest();

        ChartUtil.configSimpleLineDataSet(mChartDownloadDataSet, getResources().getColor(R.color.colorDownload), Config.CHART_LINE_WIDTH);
        ChartUtil.configSimpleLineDataSet(mChartUploadDataSet, getResources().getColor(R.color.colorUpload), Config.CHART_LINE_WIDTH);

        mLastSpeedTestReport = null;
    }

    private void initSpeedTest() {
        mSpeedTestHelper = new SpeedTestHelper();
        mSpeedTestHelper.setSpeedTestListener(mSpeedTestListener);
    }

    /**
     * The helper reports from its own thread. Each callback posts its work to the main thread, so
     * the entry lists, charts and hooks are only touched there.
     */
    private final ISpeedTestListener mSpeedTestListener = new ISpeedTestListener() {

        @Override
        public void onCompletion(SpeedTestReport report) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                mLastSpeedTestReport = report;
                // Passing last as true forces the point to x = 100 and skips the spacing rules in
                // addEntry.
                addEntry(report, true);
                onSpeedTestCompletion(report);
                Config.IS_TESTING = false;
            });
        }

        @Override
        public void onProgress(float percent, SpeedTestReport report) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                mLastSpeedTestReport = report;
                addEntry(report, false);
                // The hook gets the report's own percent, not the callback's percent argument.
                onSpeedTestProgress(report.getProgressPercent(), report);
            });
        }

        @Override
        public void onError(SpeedTestError speedTestError, String errorMessage) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                // The helper is force-stopped both before and after the callbacks run. The failure
                // record built by onSaveErrorTest goes to mCallbacks when one is set.
                Config.IS_TESTING = false;
                mSpeedTestHelper.forceStop();
                if (mCallbacks != null) {
                    mCallbacks.onError(onSaveErrorTest());
                }
                onSpeedTestError(speedTestError, errorMessage);
                mSpeedTestHelper.forceStop();
            });
        }
    };

    private void addEntry(SpeedTestReport report, boolean last) {
        // The x value comes from ProgressUtil, using the reported percent, the start and report
        // times and the subclass's test duration. The final report always uses 100.
        int progress = last ? 100 : ProgressUtil.getProgress(
                report.getProgressPercent(),
                report.getStartTime(),
                report.getReportTime(),
                getTestDuration());
        if (report.getSpeedTestMode() == SpeedTestMode.DOWNLOAD) {
            //Add report to download line chart
            if (!mDownloadEntries.isEmpty() && !last) {
                // Points closer than 10 to the previous x are dropped. For example, with the last
                // x at 20, a progress of 27 adds nothing.
                if (progress - mDownloadEntries.get(mDownloadEntries.size() - 1).getX() < 10) {
                    return;
                }
                // Large gaps are filled with points every 10 that all take the current rate. For
                // example, with the last x at 10 and a progress of 55, fillers are added at 20 and
                // 30, the gap to 30 is then 25 so the loop stops, and the real point goes at 55.
                while (progress - mDownloadEntries.get(mDownloadEntries.size() - 1).getX() >= 30) {
                    mDownloadEntries.add(
                            new Entry(
                                    mDownloadEntries.get(mDownloadEntries.size() - 1).getX() + 10,
                                    NetworkUtil.truncate(report.getTransferRateBit(), -1).floatValue()));
                }
            }
            mDownloadEntries.add(
                    new Entry(
                            progress,
                            NetworkUtil.truncate(report.getTransferRateBit(), -1).floatValue()));
            // Tells the data set its entries changed so it recomputes from the list.
            mChartDownloadDataSet.notifyDataSetChanged();

        } else {
            //Add report to upload line chart
            if (!mUploadEntries.isEmpty() && !last) {
                if (progress - mUploadEntries.get(mUploadEntries.size() - 1).getX() < 10) {
                    return;
                }
                while (progress - mUploadEntries.get(mUploadEntries.size() - 1).getX() >= 30) {
                    mUploadEntries.add(
                            new Entry(
                                    mUploadEntries.get(mUploadEntries.size() - 1).getX() + 10,
                                    NetworkUtil.truncate(report.getTransferRateBit(), -1).floatValue()));
                }
            }
            mUploadEntries.add(
                    new Entry(
                            progress,
                            NetworkUtil.truncate(report.getTransferRateBit(), -1).floatValue()));
            mChartUploadDataSet.notifyDataSetChanged();
        }
    }

    /**
     * Used by addEntry to scale elapsed time into chart progress.
     */
    protected abstract int getTestDuration();

    protected abstract void startTest();

    protected void startDownload(final String url, final int maxDuration, final int reportInterval) {
        // When the fragment was not auto-started and its host is MainActivity, the share button is
        // revalidated as the download begins.
        if (!shouldStart && getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).validateShareButton();
        }
        Config.IS_TESTING = true;

        mDownloadEntries.clear();
        // The seed point at (0, 0) starts the line at zero and gives the spacing checks in
        // addEntry a previous x to compare against.
        mDownloadEntries.add(new Entry(0, 0));

        // The helper call runs off the main thread. onSpeedTestStart fires right after it is
        // scheduled, not when the transfer actually begins.
        RxJavaUtil.simpleBackgroundTask(() -> mSpeedTestHelper.startDownload(url, maxDuration, reportInterval));

        onSpeedTestStart();
    }

    protected void startUpload(String url, int uploadSize, int maxDuration, int reportInterval) {
        Config.IS_TESTING = true;

        mUploadEntries.clear();
        // The same reset and seed point as the download, but the share button is not touched here.
        mUploadEntries.add(new Entry(0, 0));

        RxJavaUtil.simpleBackgroundTask(() -> mSpeedTestHelper.startUpload(url, uploadSize, maxDuration, reportInterval));

        onSpeedTestStart();
    }

    protected void onSpeedTestStart() {
    }

    protected void onSpeedTestProgress(float percent, SpeedTestReport report) {
    }

    protected void onSpeedTestCompletion(SpeedTestReport report) {
    }

    protected void onSpeedTestError(SpeedTestError speedTestError, String errorMessage) {
    }

    protected abstract void updateState(State state);

    protected abstract int getFragmentType();

    protected void startCompareActivity() {
        // Passes whatever HistoryModel onSaveTest last stored in mLastHistoryModel.
        startActivity(CompareActivity.makeIntent(getContext(), getFragmentType(), mLastHistoryModel));
    }

    @Override
    public boolean isFinished() {
        return mState == State.FINISHED_UPLOAD;
    }

    protected HistoryModel onSaveTest() {
        HistoryModel historyModel = new HistoryModel();
        historyModel.setTimestamp(System.currentTimeMillis());
        // Test points are converted from the current entry lists, seed and filler points included,
        // with a factor of 1.
        historyModel.setDownloadTestPoints(FirebaseHelper.convertEntriesToPoints(mDownloadEntries, 1));
        historyModel.setUploadTestPoints(FirebaseHelper.convertEntriesToPoints(mUploadEntries, 1));
        historyModel.setNetworkType(mNetworkState.getConnectionType());
        historyModel.setType(FirebaseHelper.getTestType(getFragmentType()));
        historyModel.setWifiSSID(mNetworkState.getWifiName());
        historyModel.setMobileNetName(mNetworkState.getMobileName());
        historyModel.setCellNetInfo(CollectDataUtil.getCellNetInfo(getContext()));
        historyModel.setSuccess(true);
        historyModel.setDownloadSpeed(ProgressUtil.getAverage(mDownloadEntries));
        historyModel.setUploadSpeed(ProgressUtil.getAverage(mUploadEntries));
        // NaN averages are turned into 0.0 before getQuality reads the model, so the stored speeds
        // and result are never NaN.
        if (Double.isNaN(historyModel.getDownloadSpeed())) {
            historyModel.setDownloadSpeed(0.0);
        }
        if (Double.isNaN(historyModel.getUploadSpeed())) {
            historyModel.setUploadSpeed(0.0);
        }
        historyModel.setResult(ProgressUtil.getQuality(historyModel));
        mLastHistoryModel = historyModel;

        // A standalone run saves the record in the background and refreshes the share button. An
        // auto-started run only hands it to mCallbacks and does not save it here.
        if (!shouldStart) {
            new myAddtest().execute(historyModel);
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }
        } else {
            if (mCallbacks != null) {
                mCallbacks.onComplete(historyModel);
            }
        }
        return historyModel;
    }

    /**
     * Builds a failure record with zero speeds, a zero result and no test points. Unlike
     * onSaveTest, it leaves mLastHistoryModel unchanged.
     */
    protected HistoryModel onSaveErrorTest() {
        HistoryModel historyModel = new HistoryModel();
        historyModel.setTimestamp(System.currentTimeMillis());
        historyModel.setNetworkType(mNetworkState.getConnectionType());
        historyModel.setType(FirebaseHelper.getTestType(getFragmentType()));
        historyModel.setWifiSSID(mNetworkState.getWifiName());
        historyModel.setMobileNetName(mNetworkState.getMobileName());
        historyModel.setCellNetInfo(CollectDataUtil.getCellNetInfo(getContext()));
        historyModel.setSuccess(false);
        historyModel.setResult(0);
        historyModel.setDownloadSpeed(0.0);
        historyModel.setUploadSpeed(0.0);

        // It is saved only for standalone runs. The caller in onError passes the returned record
        // to mCallbacks.
        if (!shouldStart) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }
            new myAddtest().execute(historyModel);
        }
        return historyModel;
    }

    @Override
    public void onNetworkChange() {
        // Forwards network changes to the updateNetworkState hook, which does nothing by default.
        super.onNetworkChange();
        updateNetworkState();
    }

    protected void updateNetworkState() {
    }

    @Override
    public void onMeasurementChange() {
        super.onMeasurementChange();
        // Forwards measurement changes to the updateMeasurement hook, which does nothing by
        // default.
        updateMeasurement();
    }

    protected void updateMeasurement() {
    }

    /**
     * Saves a single HistoryModel through mFirebaseDB off the main thread. It has no
     * onPostExecute, so the null result is ignored.
     */
    private class myAddtest extends AsyncTask<HistoryModel, Void, String> {

        @Override
        protected String doInBackground(HistoryModel... params) {
            // Only the first model passed to execute is saved, and getContext is read from the
            // background thread.
            mFirebaseDB.addTest(params[0], getContext());
            return null;
        }

    }
}
