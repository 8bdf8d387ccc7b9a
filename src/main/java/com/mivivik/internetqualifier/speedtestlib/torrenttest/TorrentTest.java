/*
 * Times a torrent download. TorrentTestTask fetches the torrent named by an asset file while a
 * TimerDisposable ticks at the given interval. From startDownload until the first finished block,
 * ticks only watch for a setup timeout. The first block sets isTaskActive and restarts the timer,
 * after which each tick reports bits downloaded and progress, and the tick at mMaxDuration ends
 * the test. A completed torrent or a task error also ends the test, and stop() runs before every
 * finish or error callback.
 */
package com.mivivik.internetqualifier.speedtestlib.torrenttest;

import android.content.Context;

import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.speedtestlib.SpeedTestReport;
import com.mivivik.internetqualifier.speedtestlib.TimerDisposable;

public class TorrentTest {

    private TorrentTestTask mTask;
    private TimerDisposable mTimer;
    private SpeedTestReport mLastSpeedTestReport;
    private TorrentTestCallback mCallbacks;
    private int mMaxDuration;

    /**
     * True only between the first finished block and any stop, finish or error; it chooses which
     * branch a tick takes.
     */
    private boolean isTaskActive;

    private Context mContext;

    public TorrentTest(Context context, int maxDuration, int interval) {
        initTimer(interval);
        initTorrentTestTask();
        mLastSpeedTestReport = null;
        mMaxDuration = maxDuration;
        isTaskActive = false;
        mContext = context;
    }

    private void initTimer(int interval) {
        mTimer = new TimerDisposable(interval);
        mTimer.setOnTickListener(() -> {
            if (isTaskActive) {
                mLastSpeedTestReport = new SpeedTestReport();
                mLastSpeedTestReport.setBitCount(mTask.getDownloadedBytes() * 8);
                mLastSpeedTestReport.setReportTime(System.currentTimeMillis());
                mLastSpeedTestReport.setTestType(SpeedTestReport.TestType.TYPE_DOWNLOAD);
                mLastSpeedTestReport.setTimeWorked(mTimer.getTimeWorked());
                // Progress is the elapsed share of mMaxDuration: 2500 ms of 10000 gives 25, while
                // a late tick at 10300 would give 103, so the next line caps it at 100.
                mLastSpeedTestReport.setProgress((int)(((double)mTimer.getTimeWorked() / mMaxDuration) * 100.0));
                if (mTimer.getTimeWorked() >= mMaxDuration) mLastSpeedTestReport.setProgress(100);
                if (mCallbacks != null) mCallbacks.onProgress(mLastSpeedTestReport);
                if (mTimer.getTimeWorked() >= mMaxDuration) {
                    stop();
                    if (mCallbacks != null) mCallbacks.onFinished(mLastSpeedTestReport);
                }
            } else {
                // Before the download starts, setup gets 15 seconds beyond mMaxDuration. With
                // mMaxDuration 10000, the timeout error fires at 25000 ms. As for a finish, stop()
                // runs first, so the callback may start a new download.
                if (mTimer.getTimeWorked() >= mMaxDuration + 15000) {
                    stop();
                    if (mCallbacks != null) mCallbacks.onError(MyError.createTimeoutError(mContext));
                }
            }
        });
    }

    private void initTorrentTestTask() {
        mTask = new TorrentTestTask();
        mTask.setCallbacks(new TorrentTestTask.TorrentTaskCallbacks() {
            @Override
            public void onDownloadStarted() {
                if (mCallbacks != null) mCallbacks.onStarted();
                isTaskActive = true;
                // Restarting the timer makes time worked and progress count from the first block,
                // leaving setup time out.
                mTimer.stop();
                mTimer.resetTimer();
                mTimer.start();
            }

            @Override
            public void onDownloadFinished() {
                isTaskActive = false;
                mLastSpeedTestReport = new SpeedTestReport();
                // Bytes must be read before stop(), because its reset() nulls the session that
                // getDownloadedBytes queries.
                mLastSpeedTestReport.setBitCount(mTask.getDownloadedBytes() * 8);
                mLastSpeedTestReport.setReportTime(System.currentTimeMillis());
                mLastSpeedTestReport.setTestType(SpeedTestReport.TestType.TYPE_DOWNLOAD);
                mLastSpeedTestReport.setTimeWorked(mTimer.getTimeWorked());
                mLastSpeedTestReport.setProgress((int)(((double)mTimer.getTimeWorked() / mMaxDuration) * 100.0));
                if (mTimer.getTimeWorked() >= mMaxDuration) mLastSpeedTestReport.setProgress(100);
                stop();
                if (mCallbacks != null) mCallbacks.onFinished(mLastSpeedTestReport);
            }

            @Override
            public void onDownloadError(MyError error) {
                stop();
                isTaskActive = false;
                if (mCallbacks != null) mCallbacks.onError(error);
            }
        });
    }

    public void stop() {
        isTaskActive = false;
        // The task stops its session and clears its directory before reset() drops the references;
        // the two timer calls leave the timer at zero and idle.
        mTask.stop();
        mTask.reset();
        mTimer.stop();
        mTimer.resetTimer();

    }

    public void startDownload(String fileName) {
        stop();
        // The timer starts before the task so setup time counts toward the mMaxDuration + 15000
        // timeout; fileName names an asset that the task opens.
        mTimer.start();
        mTask.startTest(mContext, fileName);

    }

    /**
     * onStarted comes at the first finished block and onProgress on each later tick. onFinished or
     * onError comes once, after the test has been stopped.
     */
    public interface TorrentTestCallback {
        void onStarted();
        void onFinished(SpeedTestReport report);
        void onProgress(SpeedTestReport report);
        void onError(MyError error);
    }

    public void setCallbacks(TorrentTestCallback callbacks) {
        mCallbacks = callbacks;
    }

}
