/*
 * Measures upload speed by timing one test email sent through EmailTestTask, reporting progress on
 * each TimerDisposable tick and a final TimeReport when sending ends. start stops any earlier run
 * and launches the task. The task's onEmailStart builds a report that uses the current transmit
 * byte count and time as its baseline, then starts the timer. Ticks then update progress and rate
 * until onEmailSent completes the report, or until the timer reaches mMaxDuration and a timeout
 * error is raised. The timer and task callbacks share isTaskActive to decide whether reports and
 * errors are still passed on.
 */
package com.mivivik.internetqualifier.speedtestlib.emailtest;

import android.content.Context;

import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.speedtestlib.TimeReport;
import com.mivivik.internetqualifier.speedtestlib.TimerDisposable;
import com.mivivik.internetqualifier.util.NetworkUtil;

public class EmailTest {
    private TimerDisposable mTimer;
    private EmailTestTask mTask;
    private Context mContext;

    private EmailTestCallbacks mCallbacks;

    private int mMaxDuration; // ms
    private boolean isTaskActive;
    private TimeReport mLastEmailTestReport;

    public interface EmailTestCallbacks{
        void onStarted();
        void onProgress(TimeReport emailTestReport);
        void onError(MyError error);
        void onFinished(TimeReport finishedTimeReport);
    }

    public EmailTest(Context context, int duration, int timerInterval){
        // The listeners read mContext and mMaxDuration only when they fire, so assigning those
        // fields after this setup is enough.
        initTimer(timerInterval);
        initEmailTestTask();

        mContext = context;
        mMaxDuration = duration;
        isTaskActive = false;
    }

    private void initTimer(int timerInterval){
        mTimer = new TimerDisposable(timerInterval);
        mTimer.setOnTickListener(() -> {
            // Once elapsed time reaches the limit, the run is stopped first, which clears
            // isTaskActive, so this tick sends no progress.
            if(mTimer.getTimeWorked() >= mMaxDuration){
                stop();
                if(mCallbacks != null) {
                    mCallbacks.onError(MyError.createTimeoutError(mContext));
                }
            }

            if(isTaskActive){
                // Progress is the percentage of the limit used: 3000 ms of a 10000 ms limit gives
                // 30.
                mLastEmailTestReport.setProgress((int) (mTimer.getTimeWorked() * 100 / (double) mMaxDuration));
                mLastEmailTestReport.setTimeWorked(mTimer.getTimeWorked());

                mLastEmailTestReport.updateBpsTx();
                if(mTimer.getTimeWorked() >= mMaxDuration){
                    mLastEmailTestReport.setProgress(100);
                }

                if(mCallbacks != null){
                    mCallbacks.onProgress(mLastEmailTestReport);
                }
            }
        });
    }

    private void initEmailTestTask(){
        mTask = new EmailTestTask();
        mTask.setCallbacks(new EmailTestTask.EmailTestTaskCallbacks() {
            @Override
            public void onEmailError(MyError error) {
                // Errors that arrive while isTaskActive is false, such as after stop or before
                // onEmailStart, are not forwarded.
                if(mCallbacks != null && isTaskActive){
                    mCallbacks.onError(error);
                }
                stop();
            }

            @Override
            public void onEmailStart() {
                mLastEmailTestReport = new TimeReport();
                mLastEmailTestReport.setStartTime(System.currentTimeMillis());
                mLastEmailTestReport.setStartBytes(NetworkUtil.getTotalTx(mContext));
                mLastEmailTestReport.setContext(mContext);

                mLastEmailTestReport.updateBpsTx();

                mTimer.resetTimer();
                mTimer.start();

                isTaskActive = true;

                if(mCallbacks != null){
                    mCallbacks.onStarted();
                }
            }

            @Override
            public void onEmailSent() {
                isTaskActive = false;

                if(mCallbacks != null){
                    mLastEmailTestReport.setProgress(100);
                    mLastEmailTestReport.setTimeWorked(mTimer.getTimeWorked());
                    mLastEmailTestReport.updateBpsTx();
                    mCallbacks.onFinished(mLastEmailTestReport);
                }
                stop();
            }
        });
    }

    public void stop(){
        isTaskActive = false;
        mTask.stop();
        mTimer.stop();
        // Resetting clears the elapsed total so the next run starts at zero.
        mTimer.resetTimer();
    }

    public void start(){
        stop();
        mTask.start(mContext);
    }

    public void setCallbacks(EmailTestCallbacks callbacks){
        mCallbacks = callbacks;
    }
}
