/*
 * Times an HTTP download: SpeedTestTask reads the URL on a background thread while a
 * TimerDisposable ticks. Ticks report progress only when the test is running (isTaskActive) and
 * the task has opened its stream (isStarted); before that they only check for a timeout at
 * mMaxDuration. Reports take bytes and read time from the task and progress from the timer. The
 * test ends at mMaxDuration, when the download finishes, or on error, with stop() run before each
 * finish or error callback.
 */
package com.mivivik.internetqualifier.speedtestlib.webtest;

import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.speedtestlib.SpeedTestReport;
import com.mivivik.internetqualifier.speedtestlib.TimerDisposable;

public class SpeedTest {

    private SpeedTestTask mTask;
    private TimerDisposable mTimer;
    private SpeedTestReport mLastSpeedTestReport;
    private SpeedTestCallbacks mCallbacks;
    private long mMaxDuration;

    private boolean isTaskActive;
    /**
     * isTaskActive is set by startDownload and isStarted by the task's start callback; stop()
     * clears both.
     */
    private boolean isStarted;

    public SpeedTest(long maxDuration, int timerInterval) {
        initTimer(timerInterval);
        initSpeedTestTask();
        mLastSpeedTestReport = null;
        mMaxDuration = maxDuration;
        isTaskActive = false;
        isStarted = false;
    }

    private void initTimer(int interval) {
        mTimer = new TimerDisposable(interval);
        mTimer.setOnTickListener(() -> {
            if (isTaskActive && isStarted) {
                mLastSpeedTestReport = new SpeedTestReport();
                mLastSpeedTestReport.setBitCount(mTask.getByteCount() * 8);
                mLastSpeedTestReport.setReportTime(System.currentTimeMillis());
                mLastSpeedTestReport.setTestType(SpeedTestReport.TestType.TYPE_DOWNLOAD);
                // Time worked is the task's summed time between reads, while progress below uses
                // the timer: with mMaxDuration 15000 and 6000 ms on the timer, progress is 40.
                mLastSpeedTestReport.setTimeWorked(mTask.getTimeWorked());
                mLastSpeedTestReport.setProgress((int)(mTimer.getTimeWorked() / (double)mMaxDuration * 100.0));
                if (mTimer.getTimeWorked() >= mMaxDuration) mLastSpeedTestReport.setProgress(100);
                if (mCallbacks != null) mCallbacks.onProgress(mLastSpeedTestReport);
                if (mTimer.getTimeWorked() >= mMaxDuration) {
                    stop();
                    if (mCallbacks != null) mCallbacks.onFinished(mLastSpeedTestReport);
                }
            } else {
                // Here the stream never opened; with mMaxDuration 15000 the timeout error fires on
                // the first tick at or past 15000 ms.
                if (mTimer.getTimeWorked() >= mMaxDuration) {
                    stop();
                    if (mCallbacks != null) mCallbacks.onError(MyError.createTimeoutError(App.getContext()));
                }
            }
        });
    }

    private void initSpeedTestTask() {
        mTask = new SpeedTestTask();
        mTask.setCallbacks(new SpeedTestTask.SpeedTestTaskCallbacks() {
            @Override
            public void onDownloadStarted() {
                // This callback comes from the task's io thread, and after a stop isTaskActive is
                // false, so a late start is ignored. Resetting time worked makes the duration
                // count from the open stream.
                if (isTaskActive) {
                    isStarted = true;
                    mTimer.resetTimeWorked();
                    if (mCallbacks != null) mCallbacks.onStarted();
                }
            }

            @Override
            public void onDownloadFinished() {
                mLastSpeedTestReport = new SpeedTestReport();
                mLastSpeedTestReport.setBitCount(mTask.getByteCount() * 8);
                mLastSpeedTestReport.setReportTime(System.currentTimeMillis());
                mLastSpeedTestReport.setTestType(SpeedTestReport.TestType.TYPE_DOWNLOAD);
                mLastSpeedTestReport.setTimeWorked(mTask.getTimeWorked());
                mLastSpeedTestReport.setProgress((int)(mTimer.getTimeWorked() / (double)mMaxDuration * 100.0));
                if (mTimer.getTimeWorked() >= mMaxDuration) mLastSpeedTestReport.setProgress(100);
                // The report is built first because stop() resets the task, zeroing its byte count
                // and time worked.
                stop();
                if (mCallbacks != null) mCallbacks.onFinished(mLastSpeedTestReport);
            }

            @Override
            public void onDownloadError(MyError error) {
                stop();
                if (mCallbacks != null) mCallbacks.onError(error);
            }
        });
    }

    public void startDownload(String url) {
        stop();
        // Set before the timer and the task start, so the task's start callback is accepted.
        isTaskActive = true;
        mTimer.start();
        mTask.startDownload(url);
    }

    public void stop() {
        isTaskActive = false;
        isStarted = false;
        mTask.stop();
        mTask.reset();
        mTimer.stop();
        mTimer.resetTimer();
    }

    /**
     * Null until the first progress tick or finish; stop() does not clear it.
     */
    public SpeedTestReport getLastSpeedTestReport() {
        return mLastSpeedTestReport;
    }

    public interface SpeedTestCallbacks {
        void onStarted();
        void onFinished(SpeedTestReport report);
        void onProgress(SpeedTestReport report);
        void onError(MyError error);
    }

    public void setCallbacks(SpeedTestCallbacks callbacks) {
        mCallbacks = callbacks;
    }

}
