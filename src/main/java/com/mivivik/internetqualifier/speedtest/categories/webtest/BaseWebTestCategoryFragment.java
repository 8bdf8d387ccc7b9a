/*
 * Runs one web download speed test inside a fragment, plots speed against progress in a line
 * chart, and turns the outcome into a history record. onCreateView reads the should-start
 * argument, builds a fresh SpeedTest and lets the subclass inflate its views; onViewCreated then
 * calls the subclass's startTest when should-start is set. startDownload begins a run on a
 * background thread. The SpeedTest callbacks are reposted to the main thread, where they append
 * chart entries and call the overridable hooks. After a finish or an error the test is stopped and
 * replaced and Config.IS_TESTING is cleared; records are saved through mFirebaseDB, or handed to
 * mCallbacks when should-start is set.
 */
package com.mivivik.internetqualifier.speedtest.categories.webtest;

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
import com.mivivik.internetqualifier.speedtestlib.webtest.SpeedTest;
import com.mivivik.internetqualifier.util.ChartUtil;
import com.mivivik.internetqualifier.util.CollectDataUtil;
import com.mivivik.internetqualifier.util.LocaleUtil;
import com.mivivik.internetqualifier.util.NetworkUtil;
import com.mivivik.internetqualifier.util.ProgressUtil;
import com.mivivik.internetqualifier.util.RxJavaUtil;

import java.util.ArrayList;

public abstract class BaseWebTestCategoryFragment extends BaseTestFragment {
    /**
     * Holds the animator for the linear bar. updateProgress starts a new one only when this is
     * null or no longer running, so rapid updates don't restart an animation midway.
     */
    ObjectAnimator animation = null;

    protected SpeedTest mSpeedTest;

    protected State mState;
    protected SpeedTestReport mLastSpeedTestReport;
    protected ArrayList<Entry> mDownloadEntries = new ArrayList<>();
    /**
     * The data set is built over the mDownloadEntries list itself, so later clears and additions
     * to that list change the chart data; additions are followed by notifyDataSetChanged.
     */
    protected LineDataSet mChartDownloadDataSet = new LineDataSet(mDownloadEntries, null);
    protected LineData mChartDownloadLineData = new LineData(mChartDownloadDataSet);

    /**
     * init assigns only IDLE; isFinished reports true only for FINISHED_DOWNLOAD, and other
     * transitions belong to subclasses through updateState.
     */
    public enum State {
        TESTING_DOWNLOAD, IDLE, FINISHED_DOWNLOAD
    }

    public BaseWebTestCategoryFragment() {
        // Required empty public constructor
    }

    protected void clearEntries() {
        if (mDownloadEntries != null) {
            mDownloadEntries.clear();
        }
    }

    protected void updateProgress(int progress ,ColorArcProgressBar cpb, ProgressBar pb) {
        if(progress == 0) {
            if(animation!=null) animation.cancel();
            cpb.clearProgress();
            pb.setProgress(0);

            // This local animator shadows the field, so the field still refers to the cancelled
            // animator, which is not running; the next non-zero update therefore starts a fresh
            // animation from the bar's current value.
            ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", 0, 0);
            animation.setDuration(1);
            animation.start();
        }
        else {
            int pastProgress = pb.getProgress();
            // While an animation is running the bar skips the new target but the arc is still
            // updated: bar animating from 40 to 60, update 70 arrives, bar stops at 60 while the
            // arc shows 70.
            if (animation == null || !animation.isRunning()) {
                animation = ObjectAnimator.ofInt(pb, "progress", pastProgress , progress);
                animation.setDuration(Config.ANIMATION_DURATION);
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                animation.start();
            }
            cpb.setCurrentValues(progress);


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The stored locale is applied before the base view creation so resources resolved while
        // building the views use it.
        LocaleUtil.setLocale(getContext(), QueryPreferences.getLocale(getContext()));
        super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null) {
            shouldStart = getArguments().getBoolean(ARG_SHOULD_START);
        } else {
            shouldStart = false;
        }

        // init runs before initView so the SpeedTest and the chart styling already exist when the
        // subclass builds its views.
        init();

        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starting here, after onCreateView has returned the view, means startTest can rely on the
        // subclass's views being inflated.
        if (shouldStart) {
            startTest();
        }
    }

    private void init() {
        mState = State.IDLE;

        initSpeedTest();
        ChartUtil.configSimpleLineDataSet(mChartDownloadDataSet, getResources().getColor(R.color.colorDownload), Config.CHART_LINE_WIDTH);

        mLastSpeedTestReport = null;
    }

    private void initSpeedTest() {
        // Callbacks are detached before stopping so the old instance cannot deliver further
        // reports into this fragment.
        if (mSpeedTest != null) {
            mSpeedTest.setCallbacks(null);
            mSpeedTest.stop();
        }

        mSpeedTest = new SpeedTest(getTestDuration(), 1000);
        mSpeedTest.setCallbacks(mSpeedTestCallbacks);
    }

    protected abstract int getTestDuration();

    protected abstract int getFragmentType();

    protected abstract void startTest();

    protected abstract View initView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState);

    protected abstract void updateState(State state);

    protected void onSpeedTestStart() {
        // to override
    }

    protected void onSpeedTestProgress(SpeedTestReport report) {
        // to override
    }

    protected void onSpeedTestCompletion(SpeedTestReport report) {
        // to override
    }

    protected void onSpeedTestError(MyError error) {
        // to override
    }

    protected void updateNetworkState() {
        // to override in inherited classes
    }

    protected void updateMeasurement() {
        // to override in inherited classes
    }

    /**
     * Records one chart point per report, with x as progress percent and y as the truncated speed;
     * only download-type reports are stored. A final report is forced to x = 100 and skips the
     * thinning below.
     */
    private void addEntry(SpeedTestReport report, boolean isComplete) {
        int progress;
        if (isComplete) {
            progress = 100;
        } else {
            progress = report.getProgress();
        }

        if (report.getTestType() == SpeedTestReport.TestType.TYPE_DOWNLOAD) {
            // Non-final reports closer than 10 to the last x are dropped, and gaps of 30 or more
            // get filler points every 10 at the current speed. Example: last x 20, progress 65
            // gives diff 45, add x 30 (diff 35), add x 40 (diff 25), then add 65.
            if(!mDownloadEntries.isEmpty() && !isComplete) {
                float diff = progress - mDownloadEntries.get(mDownloadEntries.size() - 1).getX();
                if(diff < 10) {
                    return;
                }
                // fill gaps of 30 or more with entries every 10 steps
                while(diff>=30){
                        Entry e = new Entry(mDownloadEntries.get(mDownloadEntries.size() - 1).getX() + 10,NetworkUtil.truncate(report.getSpeed(), -1).floatValue());
                        mDownloadEntries.add(e);
                        diff = progress - mDownloadEntries.get(mDownloadEntries.size() - 1).getX();
                    }

            }

            Entry e = new Entry(progress, NetworkUtil.truncate(report.getSpeed(), -1).floatValue());
            mDownloadEntries.add(e);
            mChartDownloadDataSet.notifyDataSetChanged();
        }
}




    /**
     * Leaves a fresh, idle SpeedTest in mSpeedTest ready for the next run.
     */
    protected void stopTest() {
        if (mSpeedTest != null) {
            mSpeedTest.stop();
        }
        initSpeedTest();
    }

    protected void startDownload(String downloadUrl) {
        // Each run gets a new SpeedTest instance, so reports from an earlier run cannot reach this
        // one.
        initSpeedTest();

        if (!shouldStart) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }
        }

        Config.IS_TESTING = true;

        mDownloadEntries.clear();
        onSpeedTestStart();

        // The (0,0) seed, added after the start hook, gives addEntry a last point to measure
        // distance from and starts the chart at the origin.
        mDownloadEntries.add(new Entry(0,0));

        // The download is started off the main thread; its reports come back through
        // mSpeedTestCallbacks.
        RxJavaUtil.simpleBackgroundTask(() -> {
            mSpeedTest.startDownload(downloadUrl);
        });
    }

    protected void startCompareActivity() {
        startActivity(CompareActivity.makeIntent(getContext(), getFragmentType(), mLastHistoryModel));

    }

    /**
     * Builds a successful record from the collected points and the current network state. It sets
     * mLastHistoryModel, which startCompareActivity passes on, then either stores the record in
     * the background or, when should-start is set, passes it to mCallbacks.
     */
    protected HistoryModel onSaveTest() {
        HistoryModel newTestHistory = new HistoryModel();

        newTestHistory.setTimestamp(System.currentTimeMillis());
        newTestHistory.setDownloadTestPoints(FirebaseHelper.convertEntriesToPoints(mDownloadEntries, 1));

        newTestHistory.setNetworkType(mNetworkState.getConnectionType());
        newTestHistory.setType(FirebaseHelper.getTestType(getFragmentType()));
        newTestHistory.setWifiSSID(mNetworkState.getWifiName());
        newTestHistory.setMobileNetName(mNetworkState.getMobileName());
        newTestHistory.setCellNetInfo(CollectDataUtil.getCellNetInfo(getContext()));

        newTestHistory.setSuccess(true);
        newTestHistory.setDownloadSpeed(ProgressUtil.getAverage(mDownloadEntries));
        // A NaN average is stored as 0.0, so the record and the quality result are computed from a
        // number.
        if(Double.isNaN(newTestHistory.getDownloadSpeed()))newTestHistory.setDownloadSpeed(0.0);
        newTestHistory.setResult(ProgressUtil.getQuality(newTestHistory));

        mLastHistoryModel = newTestHistory;

        if (!shouldStart) {
            new myAddtest().execute(newTestHistory);

            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }
        } else {
            if (mCallbacks != null) {
                mCallbacks.onComplete(newTestHistory);
            }
        }

        return newTestHistory;
    }

    /**
     * Builds a failed record with zero speed and result and no test points. It is stored only when
     * should-start is off; otherwise it is just returned, and onError forwards it to mCallbacks.
     */
    protected HistoryModel onSaveErrorTest() {
        HistoryModel newTestHistory = new HistoryModel();

        newTestHistory.setTimestamp(System.currentTimeMillis());
        newTestHistory.setNetworkType(mNetworkState.getConnectionType());
        newTestHistory.setType(FirebaseHelper.getTestType(getFragmentType()));
        newTestHistory.setWifiSSID(mNetworkState.getWifiName());
        newTestHistory.setMobileNetName(mNetworkState.getMobileName());
        newTestHistory.setCellNetInfo(CollectDataUtil.getCellNetInfo(getContext()));
        newTestHistory.setSuccess(false);
        newTestHistory.setResult(0);
        newTestHistory.setDownloadSpeed(0.0);

        if (!shouldStart) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }
            new myAddtest().execute(newTestHistory);
        }

        return newTestHistory;
    }

    @Override
    public void onNetworkChange() {
        super.onNetworkChange();
        // A NullPointerException raised by the subclass's update is swallowed, so a network change
        // does not crash the fragment.
        try{
            updateNetworkState();
        }
        catch(NullPointerException e){
            // ignored
        }

    }

    @Override
    public void onMeasurementChange() {
        super.onMeasurementChange();

        updateMeasurement();
    }


    @Override
    public boolean isFinished() {
        return (mState == State.FINISHED_DOWNLOAD);
    }

    // region SpeedTest.SpeedTestCallbacks
    private SpeedTest.SpeedTestCallbacks mSpeedTestCallbacks = new SpeedTest.SpeedTestCallbacks() {
        @Override
        public void onStarted() {

        }

        @Override
        public void onProgress(final SpeedTestReport report) {
            // Reports arrive off the main thread; reposting keeps every change to the entry list,
            // chart and views on the main thread.
            RxJavaUtil.simpleMainThreadTask(() -> {
                        mLastSpeedTestReport = report;
                        addEntry(report, false);
                        onSpeedTestProgress(report);
                    }
            );
        }

        @Override
        public void onFinished(SpeedTestReport finalReport) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                // The finished instance is stopped and replaced before the hooks run, so a
                // subclass that starts another test in onSpeedTestCompletion gets a clean
                // SpeedTest. The global testing flag is cleared last.
                mSpeedTest.stop();
                initSpeedTest();

                mLastSpeedTestReport = finalReport;
                // The final report is plotted at x = 100 whatever progress it reports.
                addEntry(mLastSpeedTestReport, true);

                onSpeedTestCompletion(finalReport);

                Config.IS_TESTING = false;
            });
        }

        @Override
        public void onError(MyError e) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                mSpeedTest.stop();
                initSpeedTest();

                onSpeedTestError(e);

                Config.IS_TESTING = false;

                if (mCallbacks != null) {
                    // onSaveErrorTest runs only when mCallbacks is set, so with no callbacks this
                    // error produces no saved record.
                    mCallbacks.onError(onSaveErrorTest());
                }
            });
        }
    };
    // endregion

    // region Async Task \\
    private class myAddtest extends AsyncTask<HistoryModel, Void, String> {
        /**
         * Writes the single record to mFirebaseDB on the AsyncTask's background thread. It returns
         * null and has no post-execute step, so nothing reports back to the fragment.
         */
        @Override
        protected String doInBackground(HistoryModel... historyModels) {
            mFirebaseDB.addTest(historyModels[0], getContext());
            return null;
        }
    }
}
