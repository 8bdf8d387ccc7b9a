/*
 * Runs a torrent-based download speed test inside a fragment and turns it into chart points and a
 * saved history record. onCreateView reads the auto-start argument, builds a TorrentTest, styles
 * the chart data set and lets the subclass inflate its views. onViewCreated starts the test when
 * auto-start is set. startDownload resets the points, makes a fresh TorrentTest and runs it in the
 * background. Each callback is posted to the main thread, updates the last report and the points,
 * and then calls a hook that subclasses override. Config.IS_TESTING is a global flag, set at start
 * and cleared on finish or error.
 */
package com.mivivik.internetqualifier.speedtest.categories.torrenttest;

import android.animation.ObjectAnimator;
import android.content.Intent;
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
import com.mivivik.internetqualifier.speedtestlib.torrenttest.TorrentTest;
import com.mivivik.internetqualifier.util.ChartUtil;
import com.mivivik.internetqualifier.util.CollectDataUtil;
import com.mivivik.internetqualifier.util.LocaleUtil;
import com.mivivik.internetqualifier.util.NetworkUtil;
import com.mivivik.internetqualifier.util.ProgressUtil;
import com.mivivik.internetqualifier.util.RxJavaUtil;

import java.util.ArrayList;

/**
 * Subclasses supply the layout, how a test starts, its duration, the fragment type and the
 * reaction to state changes; this class owns the TorrentTest, the chart points and the building of
 * result records.
 */
public abstract class BaseTorrentsTestCategoryFragment extends BaseTestFragment {

    protected TorrentTest mTorrentTest;
    protected State mState;
    protected SpeedTestReport mLastSpeedTestReport;

    /**
     * The data set and the line data wrap this same list, so clearing it or adding to it changes
     * what the chart holds without rebuilding either object.
     */
    protected ArrayList<Entry> mDownloadEntries = new ArrayList<>();
    protected LineDataSet mChartDownloadDataSet = new LineDataSet(mDownloadEntries, null);
    protected LineData mChartDownloadLineData = new LineData(mChartDownloadDataSet);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored locale is applied before the base class and the subclass inflate any views.
        LocaleUtil.setLocale(getContext(), QueryPreferences.getLocale(getContext()));
        super.onCreateView(inflater, container, savedInstanceState);

        // With auto-start set, the test begins as soon as the view exists, and results go to
        // mCallbacks instead of being saved here.
        if (getArguments() != null) {
            shouldStart = getArguments().getBoolean(ARG_SHOULD_START);
        } else {
            shouldStart = false;
        }

        // init runs before initView so the subclass finds the test object and the styled data set
        // already in place.
        init();

        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The start waits until the view exists because subclasses update their views when a test
        // begins.
        if (shouldStart) {
            startTest();
        }
    }

    public enum State {
        TESTING_DOWNLOAD, IDLE, FINISHED_DOWNLOAD
    }

    private void init() {
        mState = State.IDLE;

        initSpeedTest();
        ChartUtil.configSimpleLineDataSet(mChartDownloadDataSet, getResources().getColor(R.color.colorDownload), Config.CHART_LINE_WIDTH);

        mLastSpeedTestReport = null;
    }

    private void initSpeedTest() {
        // Each call makes a new test bound to the shared callback object; startDownload calls it
        // again so every run starts from a fresh instance.
        mTorrentTest = new TorrentTest(getContext(), getTestDuration(), 1000);
        mTorrentTest.setCallbacks(mTorrentTestCallbacks);
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void startTest();

    protected abstract int getTestDuration();

    /**
     * Every callback body is posted to the main thread, so fields, points and views are only
     * touched there.
     */
    private TorrentTest.TorrentTestCallback mTorrentTestCallbacks = new TorrentTest.TorrentTestCallback() {

        @Override
        public void onFinished(SpeedTestReport finalReport) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                // The final report is forced onto the chart at progress 100 before the completion
                // hook runs, and the testing flag is cleared last.
                mTorrentTest.stop();
                mLastSpeedTestReport = finalReport;
                addEntry(mLastSpeedTestReport, true);

                onSpeedTestCompletion(finalReport);

                Config.IS_TESTING = false;
            });

        }

        @Override
        public void onError(MyError error) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                // The error record is built and sent only when a listener exists; onSaveErrorTest
                // also stores it when auto-start is off, and the subclass hook runs after that.
                Config.IS_TESTING = false;
                mTorrentTest.stop();
                if (mCallbacks != null) {
                    HistoryModel model = onSaveErrorTest();
                    mCallbacks.onError(model);
                }
                onSpeedTestError(error);
            });
        }

        @Override
        public void onProgress(SpeedTestReport report) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                mLastSpeedTestReport = report;

                addEntry(mLastSpeedTestReport, false);

                onSpeedTestProgress(report);
            });

        }

        @Override
        public void onStarted() {
            // NONE
        }
    };

    protected void onSpeedTestStart() {
        /* to be implemented in child */
    }

    protected void onSpeedTestProgress(SpeedTestReport report) {
        /* to be implemented in child */
    }

    protected void onSpeedTestCompletion(SpeedTestReport finalReport) {
        /* to be implemented in child */

    }

    protected void onSpeedTestError(MyError error) {
        /* to be implemented in child */

    }

    private void addEntry(SpeedTestReport report, boolean finished) {
        // A finished report is always placed at x = 100, whatever progress it carries.
        int progress = finished ? 100 : report.getProgress();

        // Reports of any other test type leave the chart untouched.
        if (report.getTestType() == SpeedTestReport.TestType.TYPE_DOWNLOAD) {
            if (!mDownloadEntries.isEmpty() && !finished) {
                float currentProgress = progress;
                float lastEntryProgress = mDownloadEntries.get(mDownloadEntries.size() - 1).getX();

                // Progress reports that land fewer than 10 units after the last point are dropped.
                // For example, with the last point at 20, a report at 25 is skipped.
                if ((currentProgress - lastEntryProgress) < 10f) {
                    return;
                }

                // fill gaps of 30 or more with points every 10
                while ((currentProgress - mDownloadEntries.get(mDownloadEntries.size() - 1).getX()) >= 30f) {
                    mDownloadEntries.add(new Entry(mDownloadEntries.get(mDownloadEntries.size() - 1).getX() + 10f, NetworkUtil.truncate(report.getSpeed(), -1).floatValue()));
                }
            }

            mDownloadEntries.add(new Entry(progress, NetworkUtil.truncate(report.getSpeed(), -1).floatValue()));
            // This makes the data set recompute its values from the shared list after the new
            // point.
            mChartDownloadDataSet.notifyDataSetChanged();
        }
    }

    protected void clearEntries() {
        if (mDownloadEntries != null) {
            mDownloadEntries.clear();
        }
    }

    protected void startCompareActivity() {
        // This passes the last record kept by onSaveTest.
        Intent intent = CompareActivity.makeIntent(getContext(), getFragmentType(), mLastHistoryModel);
        startActivity(intent);
    }

    /**
     * Builds a success record from the current points. The speed must be set before the quality is
     * computed from the record. The record is kept for comparison, then either stored in the
     * background (and the share button is rechecked) or, with auto-start, handed to mCallbacks.
     */
    protected HistoryModel onSaveTest() {
        HistoryModel historyModel = new HistoryModel();

        historyModel.setTimestamp(System.currentTimeMillis());

        historyModel.setDownloadTestPoints(FirebaseHelper.convertEntriesToPoints(mDownloadEntries, 1));

        historyModel.setNetworkType(mNetworkState.getConnectionType());
        historyModel.setType(FirebaseHelper.getTestType(getFragmentType()));
        historyModel.setWifiSSID(mNetworkState.getWifiName());
        historyModel.setMobileNetName(mNetworkState.getMobileName());
        historyModel.setCellNetInfo(CollectDataUtil.getCellNetInfo(getContext()));
        historyModel.setSuccess(true);

        historyModel.setDownloadSpeed(ProgressUtil.getAverage(mDownloadEntries));
        // A NaN average is replaced with zero, so the stored speed and the quality computed next
        // stay numeric.
        if (Double.isNaN(historyModel.getDownloadSpeed())) {
            historyModel.setDownloadSpeed(0d);
        }

        historyModel.setResult(ProgressUtil.getQuality(historyModel));

        mLastHistoryModel = historyModel;

        if (!shouldStart) {
            new myAddtest().execute(historyModel);

            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }

        } else if (mCallbacks != null) {
            mCallbacks.onComplete(historyModel);
        }

        return historyModel;
    }

    /**
     * Builds a failure record with zero result and speed and no points. It is stored only when
     * auto-start is off; either way it is returned for the caller to pass on.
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
        historyModel.setResult(0f);
        historyModel.setDownloadSpeed(0d);

        if (!shouldStart) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }
            new myAddtest().execute(historyModel);
        }

        return historyModel;
    }

    protected abstract void updateState(State state);

    protected void updateProgress(int progress, ColorArcProgressBar speedometer, ProgressBar horizontalProgress) {
        // Zero resets both widgets at once instead of animating back down.
        if (progress == 0) {
            speedometer.clearProgress();
            horizontalProgress.setProgress(0);
            return;
        }


        // The bar animates from its current value to the new one, while the speedometer jumps
        // straight to the value.
        ObjectAnimator animation = ObjectAnimator.ofInt(horizontalProgress, "progress", horizontalProgress.getProgress(), progress);
        animation.setDuration(Config.ANIMATION_DURATION);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();

        speedometer.setCurrentValues(progress);
    }

    @Override
    public void onNetworkChange() {
        super.onNetworkChange();

        // A NullPointerException thrown while a subclass refreshes its network views is swallowed,
        // so it does not escape the network-change callback.
        try {
            updateNetworkState();
        } catch (NullPointerException e) {
            // ignored
        }
    }

    @Override
    public void onMeasurementChange() {
        super.onMeasurementChange();

        updateMeasurement();
    }

    protected void updateNetworkState() {
        /* to be implemented in child */
    }

    protected void updateMeasurement() {
        /* to be implemented in child */
    }

    @Override
    public boolean isFinished() {
        // This is true only in FINISHED_DOWNLOAD, a state that subclasses set through updateState.
        return mState == State.FINISHED_DOWNLOAD;
    }

    protected void stopTest() {
        mTorrentTest.stop();
    }

    protected abstract int getFragmentType();

    protected void startDownload(String url) {
        if (!shouldStart && getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).validateShareButton();
        }

        // The order is: set the flag, clear old points, run the start hook, seed the origin, then
        // build a new test and launch it off the main thread.
        Config.IS_TESTING = true;
        mDownloadEntries.clear();

        onSpeedTestStart();

        // The seed point at (0, 0) starts the line at the origin and gives addEntry a reference,
        // so a first report below 10 is skipped.
        mDownloadEntries.add(new Entry(0, 0));

        initSpeedTest();

        RxJavaUtil.simpleBackgroundTask(() -> mTorrentTest.startDownload(url));
    }

    /**
     * Writes one history record through mFirebaseDB off the main thread; the result string is
     * always null and unused.
     */
    private class myAddtest extends AsyncTask<HistoryModel, Void, String> {
        @Override
        protected String doInBackground(HistoryModel... params) {
            mFirebaseDB.addTest(params[0], getContext());
            return null;
        }
    }
}
