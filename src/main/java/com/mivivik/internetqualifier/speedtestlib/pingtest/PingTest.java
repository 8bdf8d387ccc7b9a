/*
 * Runs a ping session of fixed length and reports the latest ping on each timer tick. start
 * launches PingTestTask and the timer together, but until the first reply arrives the ticks only
 * watch for a timeout. The first onReport marks the session active, fires onStarted and restarts
 * the timer, so the duration counts from that reply. Each later tick sends onProgress with a
 * PingTestReport, and the tick that reaches the maximum also stops everything and sends
 * onFinished.
 */
package com.mivivik.internetqualifier.speedtestlib.pingtest;

import android.content.Context;

import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.speedtestlib.TimerDisposable;

public class PingTest {

    private TimerDisposable mTimer;
    private int mMaxDuration;
    private Context mContext;
    private PingTestCallbacks mCallbacks;
    private PingTestTask mTask;
    private boolean isTaskActive;
    private PingTestReport mLastPingTestReport;

    public PingTest(Context context, int maxDuration, int interval) {
        initTimer(interval);
        initPingTestTask();

        this.mContext = context;
        this.mMaxDuration = maxDuration;
        isTaskActive = false;
    }

    private void initTimer(int interval) {
        mTimer = new TimerDisposable(interval);
        mTimer.setOnTickListener(() -> {
            if (isTaskActive) {
                mLastPingTestReport = new PingTestReport();
                // Reads the task's most recent reply and truncates it to a whole number, e.g. 23.7
                // becomes 23.
                mLastPingTestReport.setPing(mTask.getResult().longValue());
                mLastPingTestReport.setReportTime(System.currentTimeMillis());
                // Progress is elapsed over maximum times 100, e.g. 2500 of 10000 gives 25.
                mLastPingTestReport.setProgress(((int) ((((double) mTimer.getTimeWorked()) / mMaxDuration) * 100)));

                //when the timer finishes one undetermined timer
                if (mTimer.getTimeWorked() >= mMaxDuration) {
                    // Clamps an overshooting last tick, e.g. 10500 of 10000 would give 105, to
                    // 100.
                    mLastPingTestReport.setProgress(100);
                }
            } else {
                // No reply has come since start, so reaching the maximum here is a timeout.
                if (mTimer.getTimeWorked() >= mMaxDuration) {
                    stop();

                    //notify listeners for error
                    if (mCallbacks != null) {
                        mCallbacks.onError(MyError.createTimeoutError(mContext));
                    }
                }
                return;
            }

            //notify callbacks
            if (mCallbacks != null) mCallbacks.onProgress(mLastPingTestReport);

            //notify listeners onfinished (when the timer is done)
            if (mTimer.getTimeWorked() >= mMaxDuration) {
                stop();
                if (mCallbacks != null) {
                    mCallbacks.onFinished(mLastPingTestReport);  //notify finished
                }
            }
        });
    }

    private void initPingTestTask() {
        mTask = new PingTestTask();
        mTask.setCallbacks(new PingTestTask.PingTestCallbacks() {
            @Override
            public void onReport() {
                // Only the first reply of a session passes this check; later replies just refresh
                // the task's stored result, which the ticks read.
                if (isTaskActive) return;
                if (mCallbacks != null) mCallbacks.onStarted();
                isTaskActive = true;
                mTimer.stop();
                mTimer.resetTimer();
                // Restarting here leaves the wait before the first reply out of the session
                // length.
                mTimer.start();
            }

            @Override
            public void onPingError(MyError error) {
                stop();
                isTaskActive = false;
                if (mCallbacks != null) mCallbacks.onError(error);      //notify error
            }
        });
    }

    public void stop() {
        isTaskActive = false;
        mTask.stop();
        mTimer.stop();
        mTimer.resetTimer();
    }

    public void start(String address) {
        stop();
        mTimer.start();
        mTask.start(address);
    }

    public void setCallbacks(PingTestCallbacks callbacks) {
        this.mCallbacks = callbacks;
    }


    public interface PingTestCallbacks {
        void onStarted();
        void onProgress(PingTestReport report);
        void onFinished(PingTestReport report);
        void onError(MyError error);
    }
}
