/*
 * Runs one timed open-web test and turns its reports into a chart line and saved results.
 * startOpenWebTest builds a fresh OpenWebTest and starts it on a URL. Its callbacks run on the
 * main thread: progress reports become entries in mEntries, and the final report or an error
 * becomes a HistoryModel appended to mTestResult. onSaveTest stamps that result and clears it. It
 * then either stores it through mFirebaseDB on a background task or passes it to mCallbacks,
 * depending on shouldStart, which is read from the fragment arguments. onCreateView runs init
 * before the subclass's initView, so views can rely on the test object and chart data set.
 */
package com.mivivik.internetqualifier.speedtest.categories.openwebtest;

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
import com.mivivik.internetqualifier.speedtestlib.openwebtest.OpenWebTest;
import com.mivivik.internetqualifier.util.ChartUtil;
import com.mivivik.internetqualifier.util.CollectDataUtil;
import com.mivivik.internetqualifier.util.LocaleUtil;
import com.mivivik.internetqualifier.util.ProgressUtil;
import com.mivivik.internetqualifier.util.RxJavaUtil;

import java.util.ArrayList;

public abstract class BaseOpenWebTestCategoryFragment extends BaseTestFragment {

    protected State mState;
    /**
     * Collects one HistoryModel per finished or failed run. It is created on first use in the
     * callbacks and set back to null by onSaveTest and onSaveErrorTest.
     */
    protected HistoryModel mTestResult;
    protected OpenWebTest mOpenWebTest;
    /**
     * createModel reads the test time from this, so onFinished stores the final report here before
     * building the model.
     */
    protected TimeReport mLastOpenWebTestReport;


    public enum State {
        TESTING,
        IDLE,
        FINISHED
    }


    // The entries that make up the line in the chart
    protected ArrayList<Entry> mEntries = new ArrayList<>();
    /**
     * Built over mEntries; the code below adds to mEntries and then calls notifyDataSetChanged on
     * this set to refresh the chart.
     */
    protected LineDataSet mChartDataSet = new LineDataSet(mEntries, null);
    protected LineData mChartLineData = new LineData(mChartDataSet);

    protected int getType() {
        return getFragmentType();
    }

    protected void clearEntries() {
        if (mEntries != null) {
            mEntries.clear();
        }
    }

    /**
     * Shared across updateProgress calls so that only one text-bar animation runs at a time.
     */
    ObjectAnimator animation = null;

    /**
     * A value of 0 is a reset that cancels the running animation and empties both bars. Any other
     * value always goes to the arc bar, but the text bar only animates when no animation is in
     * flight.
     */
    protected void updateProgress(final int value, final ColorArcProgressBar chartProgressBar, final ProgressBar textProgressBar) {
        if (value == 0) {        //resetting
            if (animation != null) {
                animation.cancel();
            }

            chartProgressBar.clearProgress();
            textProgressBar.setProgress(0);

            ObjectAnimator resetAnimation = ObjectAnimator.ofInt(textProgressBar, "progress", 0, 0);
            resetAnimation.setDuration(1);
            resetAnimation.start();

            return;
        }

        int progress = textProgressBar.getProgress();

        // Example: with an animation from 20 toward 40 still running, a call with 50 leaves the
        // text bar heading to 40 while the arc bar shows 50.
        if (animation == null || !animation.isRunning()) {
            animation = ObjectAnimator.ofInt(textProgressBar, "progress", progress, value);
            animation.setDuration(Config.ANIMATION_DURATION);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();
        }

        chartProgressBar.setCurrentValues(value);
    }


    protected abstract int getTestDuration();

    protected abstract int getFragmentType();

    /**
     * A new OpenWebTest is built on every call, and the previous one is stopped first, so at most
     * one run reports into this fragment.
     */
    protected void startOpenWebTest(String url) {
        // 初始化
        initSpeedTest();

        // Only when the test was not started automatically from the arguments is the share button
        // re-validated on MainActivity.
        if (!shouldStart) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }
        }

        // This global flag is set here and cleared in both onFinished and onError.
        Config.IS_TESTING = true;

        // The old line is cleared and the chart notified before starting, so points from a
        // previous run are not shown.
        mEntries.clear();
        mChartDataSet.notifyDataSetChanged();

        // 开始时回调函数
        onOpenWebTestStart();
        // 在 Chart 中添加一个初始点
        mEntries.add(new Entry(0, 0));
        // The (0,0) point added just above gives addEntry a last x to measure gaps against.
        // Without it, the first progress report would always be plotted.
        mOpenWebTest.start(url);
        // 结束后在OpenWebTestCallbacks函数回调中处理
    }

    protected void onOpenWebTestStart() {
    }

    private OpenWebTest.OpenWebTestCallbacks mOpenWebTestCallbacks = new OpenWebTest.OpenWebTestCallbacks() {
        @Override
        public void onFinished(final TimeReport report) {
            // Order matters here. The report is stored and addEntry appends the final point at 100
            // before createModel runs, because createModel reads both.
            RxJavaUtil.simpleMainThreadTask(() -> {
                if (mOpenWebTest != null) {
                    mOpenWebTest.removeCallbacks();
                    mOpenWebTest.stop();
                }
                // 存储最后一次 OpenWebTestReport
                mLastOpenWebTestReport = report;
                // 为 Chart 添加数据
                addEntry(report, true);
                // 更新状态
                onOpenWebTestCompletion(report);
                // 保存最后 测试结果
                if (mTestResult == null) {
                    mTestResult = new HistoryModel();
                }
                // 添加最后一次测试结果
                mTestResult.getTests().add(createModel());
                Config.IS_TESTING = false;
            });
        }

        @Override
        public void onProgress(final TimeReport report) {
            // Reports at 100 or more are dropped on the reporting thread, so the point at 100
            // comes only from onFinished.
            if (report.getProgress() >= 100) return;
            RxJavaUtil.simpleMainThreadTask(() -> {
                mLastOpenWebTestReport = report;
                addEntry(report, false);
                onOpenWebTestProgress(report);
            });
        }

        @Override
        public void onError(final MyError e) {
            // On error the chart is left as it is. A failed model is appended and the subclass
            // hook runs last.
            RxJavaUtil.simpleMainThreadTask(() -> {   //get back to main thread
                // 更新状态
                if (mOpenWebTest != null) {
                    mOpenWebTest.removeCallbacks();
                    mOpenWebTest.stop();
                }
                Config.IS_TESTING = false;
                if (mTestResult == null) {
                    mTestResult = new HistoryModel();
                }
                // 添加最后一次测试结果
                mTestResult.getTests().add(createErrorModel());
                onOpenWebTestError(e);
            });
        }
    };

    // 当 OpenWebTest 完成（下载测试完成）时回调函数，只有在整个 OpenWebTest 结束后才有效，每次 OpenWebTest 都会触发一次
    protected void onOpenWebTestCompletion(TimeReport report) {
    }

    // OpenWebTest 进度更新时回调函数
    protected void onOpenWebTestProgress(TimeReport report) {
    }

    // OpenWebTest 错误时回调函数
    protected void onOpenWebTestError(MyError e) {
    }

    /**
     * Any earlier instance has its callbacks removed and is stopped before the field is replaced,
     * so it cannot report into the new run.
     */
    private void initSpeedTest() {
        if (mOpenWebTest != null) {
            mOpenWebTest.removeCallbacks();
            mOpenWebTest.stop();
        }
        mOpenWebTest = new OpenWebTest(getContext(), getTestDuration(), Config.WEB_BROWSING_REPORT_INTERVAL);
        mOpenWebTest.setCallbacks(mOpenWebTestCallbacks);
    }

    /**
     * Relies on mOpenWebTest being set, which init does in onCreateView.
     */
    protected void stopTest() {
        mOpenWebTest.stop();
    }

    /**
     * Points are plotted in steps of about 10 percent. Example: with entries [(0,0)], progress 5
     * is skipped because the gap is 5. Progress 45 first adds fillers at 10 and 20, each with the
     * current bps, and stops when the gap reaches 25, then appends (45, bps).
     */
    private void addEntry(TimeReport openWebTestReport, boolean isFinal) {
        int progress;
        // The final report skips both gap checks, so (100, bps) is appended even when the last x
        // is close to 100.
        if (isFinal) {
            progress = 100; // 最后一次强制设置为100
        } else {
            progress = openWebTestReport.getProgress();
        }

        if (!mEntries.isEmpty() && !isFinal) {
            // 10% 表示 openWebTest 的进度，每10%才刷新图表显示
            if ((progress - mEntries.get(mEntries.size() - 1).getX()) < 10) {
                return;
            }
            //keep adding Entries until the gap between progress and the last entry's x value is below 30
            while ((progress - mEntries.get(mEntries.size() - 1).getX()) >= 30) {
                mEntries.add(new Entry(mEntries.get(mEntries.size() - 1).getX() + 10, (float) openWebTestReport.getBps()));
            }
        }

        mEntries.add(new Entry(progress, (float) openWebTestReport.getBps()));
        mChartDataSet.notifyDataSetChanged();
    }

    @Override
    public void onNetworkChange() {
        // The superclass handles the change first, then the subclass hook updates its own display.
        super.onNetworkChange();
        updateNetworkState();
    }

    protected void updateNetworkState() {
        // do nothing by default
    }

    protected void startCompareActivity() {
        // Passes mLastHistoryModel, which onSaveTest sets to the most recently saved result.
        startActivity(CompareActivity.makeIntent(getContext(), getFragmentType(), mLastHistoryModel));
    }

    // 创建正确的测试结果，添加到 mTestResult.getTests() 中
    protected HistoryModel createModel() {
        // The speed is taken from the whole of mEntries, including the (0,0) start and any filler
        // points, and NaN is replaced by 0. The result is computed last because getQuality reads
        // the filled model.
        HistoryModel model = new HistoryModel();
        model.setTimestamp(System.currentTimeMillis());
        model.setTestTime(mLastOpenWebTestReport.getTimeWorked());
        model.setNetworkType(mNetworkState.getConnectionType());
        model.setType(FirebaseHelper.getTestType(getType()));
        model.setWifiSSID(mNetworkState.getWifiName());
        model.setMobileNetName(mNetworkState.getMobileName());
        model.setDownloadTestPoints(FirebaseHelper.convertEntriesToPoints(mEntries, 1));
        model.setCellNetInfo(CollectDataUtil.getCellNetInfo(getContext()));
        model.setSuccess(true);
        model.setDownloadSpeed(ProgressUtil.getAverage(mEntries));
        if (Double.isNaN(model.getDownloadSpeed())) {
            model.setDownloadSpeed(0.0);
        }
        model.setResult(ProgressUtil.getQuality(model));
        return model;
    }

    // 创建错误测试结果，添加到 mTestResult.getTests() 中
    protected HistoryModel createErrorModel() {
        // Carries the same network details as createModel but no test time or points, with speed
        // and result forced to zero.
        HistoryModel model = new HistoryModel();
        model.setTimestamp(System.currentTimeMillis());
        model.setNetworkType(mNetworkState.getConnectionType());
        model.setType(FirebaseHelper.getTestType(getType()));
        model.setWifiSSID(mNetworkState.getWifiName());
        model.setMobileNetName(mNetworkState.getMobileName());
        model.setCellNetInfo(CollectDataUtil.getCellNetInfo(getContext()));
        model.setSuccess(false);
        model.setResult(0F);
        model.setDownloadSpeed(0.0);
        return model;
    }

    protected HistoryModel onSaveTest() {
        // Returns null when no run has finished or failed since the last save.
        if (mTestResult == null) {
            return null;
        }

        mTestResult.setTimestamp(System.currentTimeMillis());
        mTestResult.setType(FirebaseHelper.getTestType(getFragmentType()));
        HistoryModel model;
        // Quality is computed over the whole aggregate, whose tests list holds every run since the
        // last save.
        mTestResult.setResult(ProgressUtil.getQuality(mTestResult));
        model = mTestResult;
        // Clearing the cache makes the next run start a new aggregate, while mLastHistoryModel
        // keeps the saved one for comparison.
        mTestResult = null; // 保存后删除缓存

        mLastHistoryModel = model;

        // 保存到数据库中
        if (!shouldStart) {
            new myAddtest().execute(model);
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }
        } else {
            if (mCallbacks != null) {
                mCallbacks.onComplete(model);
            }
        }

        return model;
    }

    // 保存错误测试结果
    protected HistoryModel onSaveErrorTest() {
        // Discards any runs collected so far and builds a separate failed model. When shouldStart
        // is true the model is only returned, neither stored nor passed to mCallbacks.
        mTestResult = null;
        HistoryModel errorHistoryModel = new HistoryModel();
        errorHistoryModel.setTimestamp(System.currentTimeMillis());
        errorHistoryModel.setNetworkType(mNetworkState.getConnectionType());
        errorHistoryModel.setType(FirebaseHelper.getTestType(getFragmentType()));
        errorHistoryModel.setWifiSSID(mNetworkState.getWifiName());
        errorHistoryModel.setMobileNetName(mNetworkState.getMobileName());
        errorHistoryModel.setCellNetInfo(CollectDataUtil.getCellNetInfo(getContext()));
        errorHistoryModel.setSuccess(false);
        errorHistoryModel.setResult(0F);
        errorHistoryModel.setDownloadSpeed(0.0);

        // 保存到数据库中
        if (!shouldStart) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).validateShareButton();
            }
            new myAddtest().execute(errorHistoryModel);

        }
        return errorHistoryModel;
    }

    /**
     * Runs addTest on a background thread and has no onPostExecute, so callers get no completion
     * signal.
     */
    private class myAddtest extends AsyncTask<HistoryModel, Void, String> {
        @Override
        protected String doInBackground(HistoryModel... historyModels) {
            mFirebaseDB.addTest(historyModels[0], getContext());
            return null;
        }
    }

    // 更新 Fragment 状态
    protected abstract void updateState(State state, boolean isFailed);

    // Android Lifecycle
    protected abstract View initView(LayoutInflater inflater,
                                     ViewGroup container,
                                     Bundle savedInstanceState);

    // 开始测试
    protected abstract void startTest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved locale is applied before the superclass and subclass inflate any views.
        LocaleUtil.setLocale(getContext(), QueryPreferences.getLocale(getContext()));
        super.onCreateView(inflater, container, savedInstanceState);

        // Without arguments the fragment never starts the test on its own.
        if (getArguments() != null) {
            shouldStart = getArguments().getBoolean(ARG_SHOULD_START);
        } else {
            shouldStart = false;
        }

        // Be aware of this order of initialization!!
        init();  // Initialize all variables and objects then views will depend on them
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The automatic start waits until the view exists, so startTest can update the views that
        // initView created.
        if (shouldStart) {
            // 直接开始测试
            startTest();
        }
    }

    /**
     * Resets the state to IDLE, builds the first OpenWebTest, and styles the shared data set with
     * the download colour and the configured line width.
     */
    private void init() {
        mState = State.IDLE;
        // 初始化网络测速控件
        initSpeedTest();
        // 初始化 Chart （图表控件）
        ChartUtil.configSimpleLineDataSet(mChartDataSet, getResources().getColor(R.color.colorDownload), Config.CHART_LINE_WIDTH);
        // 初始化 OpenWebTest 测试报告
        mLastOpenWebTestReport = null;
    }

}
