/*
 * Shared driver for email test pages: it owns an EmailTest engine, turns its progress reports into
 * chart points keyed by percent, and builds a HistoryModel when a run ends or fails. onCreateView
 * reads the start flag, builds the engine with the subclass's duration and attaches the callbacks
 * before the subclass inflates its view; onViewCreated may then start the run at once. Engine
 * callbacks are re-posted to the main thread, where they update mEntries, mLastEmailTestReport and
 * the global Config.IS_TESTING flag and call the subclass hooks. A finished run is saved to the
 * database when the page runs on its own, or passed to mCallbacks when a host started it.
 */
package com.mivivik.internetqualifier.speedtest.categories.emailtest;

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
import com.mivivik.internetqualifier.speedtestlib.TimeReport;
import com.mivivik.internetqualifier.speedtestlib.emailtest.EmailTest;
import com.mivivik.internetqualifier.util.ChartUtil;
import com.mivivik.internetqualifier.util.CollectDataUtil;
import com.mivivik.internetqualifier.util.LocaleUtil;
import com.mivivik.internetqualifier.util.ProgressUtil;
import com.mivivik.internetqualifier.util.RxJavaUtil;

import java.util.ArrayList;

public abstract class BaseEmailTestCategoryFragment extends BaseTestFragment {

    public enum State {
        TESTING,
        IDLE,
        FINISHED
    }


    protected EmailTest mEmailTest;
    protected ArrayList<Entry> mEntries = new ArrayList<>();
    /**
     * The data set and the line data wrap this same list, so the chart gets new points by mutating
     * mEntries and then calling notifyDataSetChanged.
     */
    protected LineDataSet mChartDataSet = new LineDataSet(mEntries, null);
    protected LineData mChartLineData = new LineData(mChartDataSet);
    protected TimeReport mLastEmailTestReport;
    protected State mState;
    private EmailTest.EmailTestCallbacks mEmailTestCallbacks = new EmailTest.EmailTestCallbacks() {
        @Override
        public void onStarted() {

            RxJavaUtil.simpleMainThreadTask(() -> {
                onEmailTestStart();
            });
        }

        @Override
        public void onFinished(TimeReport report) {

            // The finish path stops the engine, records the final report as the point at 100%,
            // passes it to the subclass, and only then clears the testing flag.
            RxJavaUtil.simpleMainThreadTask(() -> {
                mEmailTest.stop();
                mLastEmailTestReport = report;
                addEntry(report, true);
                onEmailTestCompletion(report);
                Config.IS_TESTING = false;
            });

        }

        @Override
        public void onProgress(TimeReport report) {

            // Reports at 100% or more are skipped here, leaving the last point to onFinished,
            // which pins it at x = 100.
            if (report.getProgress() >= 100) {

                return;

            }
            RxJavaUtil.simpleMainThreadTask(() -> {
                mLastEmailTestReport = report;
                addEntry(report, false);
                onEmailTestProgress(report);


            });

        }

        @Override
        public void onError(MyError e) {
            RxJavaUtil.simpleMainThreadTask(() -> {
                Config.IS_TESTING = false;
                mEmailTest.stop();
                if (mCallbacks != null) {
                    // The error record is built, and saved when the page runs on its own, before
                    // the subclass hook sees the error.
                    mCallbacks.onError(onSaveErrorTest());
                }
                onEmailTestError(e);
            });
        }
    };

    protected void onEmailTestProgress(TimeReport report) {
    }

    protected void onEmailTestStart() {
    }

    protected void clearEntries() {
        if (mEntries != null) {
            mEntries.clear();
        }
    }

    protected void updateProgress(int newProgress, ColorArcProgressBar progressBar,
                                  ProgressBar currentProgressBar) {
        // Zero resets both bars without animating, as at the start of a new run.
        if (newProgress == 0) {
            progressBar.clearProgress();
            currentProgressBar.setProgress(0);
            return;
        }

        // The linear bar animates from its current value, while the arc bar jumps straight to the
        // new value.
        final ObjectAnimator animation = ObjectAnimator.ofInt(currentProgressBar,
                "progress", currentProgressBar.getProgress(), newProgress);
        animation.setDuration(Config.ANIMATION_DURATION);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();

        progressBar.setCurrentValues(newProgress);
    }

    protected abstract void startTest();

    protected void updateNetworkState() {

    }

    protected abstract int getTestDuration();

    protected void onEmailTestError(MyError e) {
    }

    protected void onEmailTestCompletion(TimeReport report) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LocaleUtil.setLocale(getContext(), QueryPreferences.getLocale(getContext()));
        super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the page runs on its own and waits for the user to start.
            shouldStart = getArguments().getBoolean(ARG_SHOULD_START);
        } else {
            shouldStart = false;
        }
        // init runs before initView, so subclasses can already use mEmailTest and the chart data
        // while building their view.
        init();

        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starting here rather than in onCreateView means the subclass view from initView already
        // exists when the run begins.
        if (shouldStart) {
            startTest();
        }
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    private void init() {
        mState = State.IDLE;
        initSpeedTest();
        ChartUtil.configSimpleLineDataSet(mChartDataSet, getResources().getColor(R.color.colorUpload), Config.CHART_LINE_WIDTH);
        mLastEmailTestReport = null;
    }

    private void initSpeedTest() {
        // getTestDuration is called during onCreateView, before the subclass view exists, so it
        // must not depend on that view.
        mEmailTest = new EmailTest(getContext(), getTestDuration(), 1000);
        mEmailTest.setCallbacks(mEmailTestCallbacks);

    }

    /**
     * Progress points are thinned and their gaps filled by x, the percent. With a last point at x
     * = 0, a report at 5% is dropped because the gap is under 10; a report at 45% first adds x =
     * 10 and 20 (gaps 45 and 35 are at least 30; the next gap, 25, stops the loop), then x = 45.
     * Filler points take the current report's speed. A finished report always lands at x = 100
     * without these checks.
     */
    private void addEntry(TimeReport timeReport, boolean isFinished) {
        int currentPercent;

        if (isFinished) {
            currentPercent = 100;
        } else {
            currentPercent = timeReport.getProgress();

        }

        if (!mEntries.isEmpty() && !isFinished) {

            if (currentPercent - mEntries.get(mEntries.size() - 1).getX() < 10) {
                return;
            }
            // fill large gaps with intermediate points every 10%
            while (currentPercent - mEntries.get(mEntries.size() - 1).getX() >= 30) {
                mEntries.add(new Entry(mEntries.get(mEntries.size() - 1).getX() + 10,
                        (float) timeReport.getBps()));
            }
        }

        mEntries.add(new Entry(currentPercent, (float) timeReport.getBps()));
        mChartDataSet.notifyDataSetChanged();
    }


    protected abstract void updateState(State state);

    /**
     * The share button is re-checked, old points are cleared and a (0,0) origin is added, so the
     * first progress report is measured against x = 0.
     */
    protected void startEmail() {
        if (!shouldStart && getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).validateShareButton();
        }
        Config.IS_TESTING = true;
        mEntries.clear();
        mChartDataSet.notifyDataSetChanged();
        mEntries.add(new Entry(0, 0));
        mEmailTest.start();

    }

    protected void startCompareActivity() {
        startActivity(
                CompareActivity.makeIntent(getContext(), getFragmentType(),
                        mLastHistoryModel));
    }

    protected abstract int getFragmentType();

    protected HistoryModel onSaveTest() {
        HistoryModel test = new HistoryModel();
        test.setTimestamp(System.currentTimeMillis());

        test.setUploadTestPoints(FirebaseHelper.convertEntriesToPoints(mEntries, 1));

        // mLastEmailTestReport must be non-null here; onFinished sets it before it calls
        // onEmailTestCompletion.
        test.setTestTime(mLastEmailTestReport.getTimeWorked());

        test.setNetworkType(mNetworkState.getConnectionType());
        test.setType(FirebaseHelper.getTestType(getFragmentType()));

        test.setWifiSSID(mNetworkState.getWifiName());
        test.setMobileNetName(mNetworkState.getMobileName());
        test.setCellNetInfo(CollectDataUtil.getCellNetInfo(getContext()));
        test.setSuccess(true);

        // Averaged over mEntries, which begin with the (0,0) origin added in startEmail; a NaN
        // average is stored as 0.
        test.setUploadSpeed(ProgressUtil.getAverage(mEntries));
        if (Double.isNaN(test.getUploadSpeed())) {
            test.setUploadSpeed(0.0);
        }
        test.setResult(ProgressUtil.getQuality(test));

        mLastHistoryModel = test;

        // A page running on its own refreshes the share button and saves the result in the
        // background; a page started by a host reports through mCallbacks instead and saves
        // nothing here.
        if (!shouldStart) {
            if (getActivity() != null &&
                    getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }

            new myAddtest().execute(test);
        } else {
            if (mCallbacks != null) {
                mCallbacks.onComplete(test);

            }
        }

        return test;
    }

    /**
     * Writes one HistoryModel to the database off the main thread; it returns null.
     */
    private class myAddtest extends AsyncTask<HistoryModel, Void, String> {


        @Override
        protected String doInBackground(HistoryModel... historyModels) {
            mFirebaseDB.addTest(historyModels[0],getContext());

            return null;
        }

    }

    /**
     * Failed-run record with zero speed and result and no points or test time; it is saved only
     * when the page runs on its own, and onError passes it to mCallbacks.
     */
    protected HistoryModel onSaveErrorTest() {
        HistoryModel test = new HistoryModel();
        test.setTimestamp(System.currentTimeMillis());

        test.setNetworkType(mNetworkState.getConnectionType());
        test.setType(FirebaseHelper.getTestType(getFragmentType()));

        test.setWifiSSID(mNetworkState.getWifiName());
        test.setMobileNetName(mNetworkState.getMobileName());
        test.setCellNetInfo(CollectDataUtil.getCellNetInfo(getContext()));
        test.setSuccess(false);

        test.setResult(0.0f);
        test.setUploadSpeed(0.0);
        if (!shouldStart) {
            if (getActivity() != null &&
                    getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }

            new myAddtest().execute(test);

        }
        return test;
    }

    @Override
    public void onNetworkChange() {
        super.onNetworkChange();

        // A NullPointerException from updateNetworkState, as when a subclass touches views not yet
        // created, is ignored.
        try {
            updateNetworkState();
        } catch (NullPointerException e) {

        }
    }

    protected void stopTest() {
        mEmailTest.stop();
    }


    @Override
    public boolean isFinished() {
        // Only FINISHED counts; this base sets mState to IDLE in init and leaves other state
        // changes to subclasses through updateState.
        return mState == State.FINISHED;
    }

}
