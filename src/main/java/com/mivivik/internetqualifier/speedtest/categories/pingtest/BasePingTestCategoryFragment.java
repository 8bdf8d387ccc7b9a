/*
 * Base fragment for ping test screens, which turns a PingTest run into chart points and a
 * HistoryModel. Subclasses supply the view, duration and fragment type, and call startPing, which
 * resets the point list, seeds a (0,0) point and starts the test on a background thread. PingTest
 * callbacks are moved to the main thread, where each report is thinned or padded into mEntries and
 * then passed to the subclass hooks. On finish or error, Config.IS_TESTING is cleared. Saved
 * results go either to mFirebaseDB through an AsyncTask or, when shouldStart is set, to
 * mCallbacks.
 */
package com.mivivik.internetqualifier.speedtest.categories.pingtest;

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
import com.mivivik.internetqualifier.speedtestlib.pingtest.PingTest;
import com.mivivik.internetqualifier.speedtestlib.pingtest.PingTestReport;
import com.mivivik.internetqualifier.util.ChartUtil;
import com.mivivik.internetqualifier.util.CollectDataUtil;
import com.mivivik.internetqualifier.util.LocaleUtil;
import com.mivivik.internetqualifier.util.ProgressUtil;
import com.mivivik.internetqualifier.util.RxJavaUtil;

import java.util.ArrayList;

public abstract class BasePingTestCategoryFragment extends BaseTestFragment {


    protected PingTest mPingTest;
    protected State mState;
    protected PingTestReport mLastPingTestReport;
    protected ArrayList<Entry> mEntries = new ArrayList<>();
    /**
     * The data set and line data are built over the mEntries list instance, so adding to or
     * clearing mEntries changes what the chart draws once notifyDataSetChanged runs.
     */
    protected LineDataSet mChartDataSet = new LineDataSet(mEntries, null);
    protected LineData mChartLineData = new LineData(mChartDataSet);

    /**
     * PingTest may call these from a worker thread, so each callback posts its work to the main
     * thread before touching mEntries, the chart or the subclass hooks.
     */
    private PingTest.PingTestCallbacks mPingTestCallbacks = new PingTest.PingTestCallbacks() {
        @Override
        public void onStarted() {
        }

        @Override
        public void onProgress(PingTestReport report) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                mLastPingTestReport = report;
                addEntry(report, false);
                onPingTestProgress(report);
            });

        }

        @Override
        public void onFinished(PingTestReport report) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                // The test is stopped before the final report is recorded. The final entry is
                // added with isFinished true, which puts it at x = 100.
                mPingTest.stop();
                mLastPingTestReport = report;
                addEntry(report, true);
                onPingTestCompletion(report);
                Config.IS_TESTING = false;
            });
        }

        @Override
        public void onError(MyError error) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                mPingTest.stop();
                // onSaveErrorTest is only called when mCallbacks is set, so without callbacks no
                // error record is built or stored.
                if (mCallbacks != null) {
                    mCallbacks.onError(onSaveErrorTest());
                }
                onPingTestError(error);
                Config.IS_TESTING = false;
            });
        }
    };

    protected void clearEntries() {
        if (mEntries != null) {
            mEntries.clear();
        }
    }

    /**
     * A progress of 0 resets both bars at once with no animation. Any other value animates the
     * linear bar from its current value to the target, while the arc bar jumps straight to the
     * value.
     */
    protected void updateProgress(int progress, ColorArcProgressBar colorArcProgressBar, ProgressBar progressBar) {

        if (progress == 0) {
            colorArcProgressBar.clearProgress();
            progressBar.setProgress(0);
        } else {
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress);
            animation.setDuration(Config.ANIMATION_DURATION);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();

            colorArcProgressBar.setCurrentValues(progress);
        }
    }


    public enum State {TESTING, IDLE, FINISHED}

    protected abstract void updateState(State state);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The locale is applied before the base view is created, so strings loaded during
        // inflation use the stored locale.
        LocaleUtil.setLocale(getContext(), QueryPreferences.getLocale(getContext()));
        super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null) {
            shouldStart = getArguments().getBoolean(ARG_SHOULD_START);
        } else shouldStart = false;

        // init runs before initView, so mPingTest and the chart data set are configured before the
        // subclass builds its views.
        init();
        return initView(inflater, container, savedInstanceState);
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An auto-started test only begins once the view exists, because the subclass startTest
        // may update views.
        if (shouldStart) {
            startTest();
        }
    }

    protected abstract void startTest();

    /**
     * Resets the fragment to IDLE with a fresh PingTest and no last report each time the view is
     * created.
     */
    private void init() {
        mState = State.IDLE;
        initSpeedTest();
        ChartUtil.configSimpleLineDataSet(mChartDataSet,
                getResources().getColor(R.color.colorDownload), Config.CHART_LINE_WIDTH);
        mLastPingTestReport = null;
    }

    private void initSpeedTest() {
        mPingTest = new PingTest(getContext(), getTestDuration(), 1000);
        mPingTest.setCallbacks(mPingTestCallbacks);
    }


    /**
     * Progress values are on a 0–100 scale used as the x axis. Unfinished reports within 10 of the
     * last x are dropped. Larger gaps are padded in steps of 10 with the current ping until less
     * than 30 remains. For example, with the last x at 20, progress 25 is skipped, while progress
     * 75 adds points at 30, 40 and 50, then at 75.
     */
    private void addEntry(PingTestReport report, boolean isFinished) {
        float progress = isFinished ? 100f : report.getProgress();
        // The final report bypasses the spacing checks, so the last point always lands at 100 even
        // if it is close to the previous one.
        if (!mEntries.isEmpty() && !isFinished) {
            // Determine if the new point is not very close to the previous one or not too far
            // Note that if the test has finished, we should skip all these checks
            float totalDistance = progress - mEntries.get(mEntries.size() - 1).getX();
            final float MIN_DISTANCE_PERCENTAGE = 10f;
            final float MAX_DISTANCE_PERCENTAGE = 30f;
            if (totalDistance < MIN_DISTANCE_PERCENTAGE) {
                // The point is too close, so skip it
                return;
            } else {
                // Add intermediate points with the current ping until the gap to the new progress is small enough
                while (progress - mEntries.get(mEntries.size() - 1).getX() >= MAX_DISTANCE_PERCENTAGE) {
                    Entry newEntry = new Entry(mEntries.get(mEntries.size() - 1).getX() + MIN_DISTANCE_PERCENTAGE, report.getPing());
                    mEntries.add(newEntry);
                }
            }

        }

        mEntries.add(new Entry(progress, report.getPing()));
        mChartDataSet.notifyDataSetChanged();
    }

    /**
     * Entries are cleared before onPingTestStart and the (0,0) seed is added afterwards, so
     * addEntry always has a previous point to measure against.
     */
    protected void startPing(String ip) {
        if (!shouldStart) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }
        }
        Config.IS_TESTING = true;
        mEntries.clear();
        onPingTestStart();
        mEntries.add(new Entry(0, 0));
        // mPingTest.start runs off the main thread; its results come back through
        // mPingTestCallbacks.
        RxJavaUtil.simpleBackgroundTask(() -> {
            mPingTest.start(ip);
        });
    }

    protected void startCompareActivity() {
        startActivity(CompareActivity.makeIntent(getContext(),
                getFragmentType(), mLastHistoryModel));
    }

    protected void onPingTestStart() {

    }

    protected void onPingTestProgress(PingTestReport report) {

    }

    protected void onPingTestCompletion(PingTestReport report) {

    }

    protected void onPingTestError(MyError error) {

    }

    /**
     * Builds a successful record from the current mEntries, with points converted by
     * FirebaseHelper and the average of the entries stored as the download speed. A NaN average is
     * stored as 0. The record is kept in mLastHistoryModel so startCompareActivity can pass it on.
     */
    protected HistoryModel onSaveTest() {
        HistoryModel historyModel = new HistoryModel();
        historyModel.setTimestamp(System.currentTimeMillis());
        historyModel.setDownloadTestPoints(FirebaseHelper.convertEntriesToPoints(mEntries, 1));
        historyModel.setNetworkType(mNetworkState.getConnectionType());
        historyModel.setType(FirebaseHelper.getTestType(getFragmentType()));
        historyModel.setWifiSSID(mNetworkState.getWifiName());
        historyModel.setMobileNetName(mNetworkState.getMobileName());
        historyModel.setCellNetInfo(CollectDataUtil.getCellNetInfo(getContext()));
        historyModel.setSuccess(true);
        historyModel.setDownloadSpeed(ProgressUtil.getAverage(mEntries));
        if (Double.isNaN(historyModel.getDownloadSpeed())) {
            historyModel.setDownloadSpeed(0.0);
        }
        historyModel.setResult(ProgressUtil.getQuality(historyModel));
        mLastHistoryModel = historyModel;

        // In a manual run the record is written in the background and the share button is
        // refreshed. In an auto-started run it is only handed to mCallbacks.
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
     * A failure record has no test points, zero speed and zero result. It is persisted only for
     * manual runs; otherwise it is just returned, which onError passes to mCallbacks.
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
        historyModel.setResult(0.0F);
        historyModel.setDownloadSpeed(0.0);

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
        super.onNetworkChange();
        updateNetworkState();
    }

    protected void updateNetworkState() {

    }

    @Override
    public boolean isFinished() {
        // FINISHED is only reached through the subclass's updateState, as this class never sets
        // it.
        return mState == State.FINISHED;
    }

    protected void stopTest() {
        // The null check lets stopTest be called before onCreateView has created the test.
        if (mPingTest != null) mPingTest.stop();
    }

    protected abstract int getTestDuration();

    protected abstract int getFragmentType();


    /**
     * Writes the first model passed to execute through mFirebaseDB on a background thread. The
     * String result is always null and is not used.
     */
    private class myAddtest extends AsyncTask<HistoryModel, Void, String> {
        @Override
        protected String doInBackground(HistoryModel... models) {
            mFirebaseDB.addTest(models[0], getContext());
            return null;
        }
    }

}
