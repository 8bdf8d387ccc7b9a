/*
 * Times one page load run by OpenWebTestTask and relays its progress to a listener at the timer's
 * tick rate. The task's progress events only store the newest TimeReport, stamped with the time
 * since start. Each TimerDisposable tick then forwards that report through onProgress, or ends the
 * run with a timeout error once the timer reaches the maximum duration. needCallbacks limits each
 * run to one delivered onFinished or onError, and stop and start reset the timer so every run
 * counts from zero.
 */
package com.mivivik.internetqualifier.speedtestlib.openwebtest;

import android.content.Context;

import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.speedtestlib.TimeReport;
import com.mivivik.internetqualifier.speedtestlib.TimerDisposable;
import com.mivivik.internetqualifier.util.RxJavaUtil;

public class OpenWebTest {

    /**
     * Cleared whenever a terminal event is delivered and by removeCallbacks, so later events of
     * the same run reach no listener; start and setCallbacks set it again.
     */
    private boolean needCallbacks = true;
    private TimerDisposable mTimer;
    private int mMaxDuration;
    private OpenWebTestTask mTask;
    private OpenWebTestCallbacks mCallbacks;
    private TimeReport mLastOpenWebTestReport;
    private Context mContext;
    /**
     * The tick's progress relay and onFinished ignore events while this is false.
     */
    private boolean isTaskActive;
    private long mStartTime = 0;

    public OpenWebTest(Context context, int maxDuration, int interval) {

        initTimer(interval);
        initOpenWebTestTask(context);

        this.mContext = context;
        this.mMaxDuration = maxDuration;
        isTaskActive = false;
    }

    private void initTimer(int interval) {
        mTimer = new TimerDisposable(interval);
        mTimer.setOnTickListener(() -> {

            //timer validation
            if (mTimer.getTimeWorked() >= mMaxDuration) {
                // The timeout test comes before the isTaskActive test, so a run ends here even if
                // the page never reported progress, e.g. a maximum of 10000 reached with no load
                // active still sends one timeout error.
                RxJavaUtil.simpleMainThreadTask(this::stop);

                //notify listeners
                if (mCallbacks != null && needCallbacks) {
                    needCallbacks = false;
                    mCallbacks.onError(MyError.createTimeoutError(mContext));
                }
                return;
            }

            if (!isTaskActive) return;

            //notify listeners
            if (mLastOpenWebTestReport != null) {
                if (mCallbacks != null && needCallbacks) {
                    mCallbacks.onProgress(mLastOpenWebTestReport);
                }
            }
        });
    }

    private void initOpenWebTestTask(Context context) {
        mTask = new OpenWebTestTask(context);
        mTask.setCallbacks(new OpenWebTestTask.OpenWebTestTaskCallbacks() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgressChange(TimeReport report) {
                mLastOpenWebTestReport = report;
                // Only stores the report with time measured from this wrapper's start; the next
                // timer tick is what forwards it.
                mLastOpenWebTestReport.setTimeWorked(System.currentTimeMillis() - mStartTime);
            }

            @Override
            public void onFinished() {
                // Drops a page-finish event that arrives after stop has cleared isTaskActive.
                if (!isTaskActive) return;

                mLastOpenWebTestReport
                        .setTimeWorked(System.currentTimeMillis() - mStartTime);

                //notify callbacks
                if (mCallbacks != null && needCallbacks) {
                    needCallbacks = false;
                    mCallbacks.onFinished(mLastOpenWebTestReport);
                }

                stop();
                isTaskActive = false;
            }

            @Override
            public void onError(MyError error) {

                //notify listeners
                if (mCallbacks != null && needCallbacks) {
                    needCallbacks = false;
                    mCallbacks.onError(error);
                }

                stop();
                isTaskActive = false;
            }
        });
    }

    /**
     * Clears the active flag first so events raised while the load and timer shut down are
     * ignored.
     */
    public void stop() {
        isTaskActive = false;
        mTask.stop();
        mTimer.stop();
        mTimer.resetTimer();
    }

    public void start(String address) {
        stop();

        isTaskActive = true;
        // The last run's final report is not progress of this one.
        mLastOpenWebTestReport = null;
        mStartTime = System.currentTimeMillis();
        mTimer.start();
        mTask.start(address);
        needCallbacks = true;
    }

    /**
     * Both the null listener and the cleared flag keep further events from being forwarded.
     */
    public void removeCallbacks() {
        mCallbacks = null;
        needCallbacks = false;
    }

    public void setCallbacks(OpenWebTestCallbacks callbacks) {
        this.mCallbacks = callbacks;
        this.needCallbacks = true;
    }

    /**
     * Each run sends onProgress on ticks while loading, then at most one of onFinished or onError.
     */
    public interface OpenWebTestCallbacks {
        void onProgress(TimeReport openWebTestReport);

        void onFinished(TimeReport openWebTestReport);

        void onError(MyError error);
    }
}
