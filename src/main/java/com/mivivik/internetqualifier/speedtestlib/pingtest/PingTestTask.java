/*
 * Pings an address repeatedly off the main thread and keeps the most recent nonzero reply for
 * callers to poll. start cancels any earlier loop, clears the stored result and subscribes so that
 * ping runs on an io scheduler thread. Each reply is stored before onReport fires, and getResult
 * returns null until the first reply. stop clears the flag the loop checks and disposes the
 * subscription.
 */
package com.mivivik.internetqualifier.speedtestlib.pingtest;

import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.util.PingUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PingTestTask {

    /**
     * Set false by stop and read on every pass of the loop running on the io thread.
     */
    private volatile boolean isActive;
    private PingTestCallbacks mCallbacks;
    private Disposable mDisposableTask;
    private Float mLastPingResult = null;

    public void start(String address) {
        stop();

        mLastPingResult = null;

        mDisposableTask = Observable.just(address)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(s -> {
                    ping(s);
                });
    }

    private void ping(String address) {
        isActive = true;
        while (isActive) {

            //get the ping
            Float ping = PingUtil.ping(address, 1000);

            //no response - try again
            if (ping == 0) continue;

            //got a response, echo it!
            mLastPingResult = ping;
            // isActive is checked again so a stop made during the ping call suppresses the report.
            if (mCallbacks != null && isActive) mCallbacks.onReport();
        }

        //stop the task by default
        stop();
    }

    public void stop() {
        isActive = false;
        if (mDisposableTask != null && !mDisposableTask.isDisposed()) {
            mDisposableTask.dispose();
        }
    }

    public Float getResult() {
        return mLastPingResult;
    }

    public void setCallbacks(PingTestCallbacks callbacks) {
        this.mCallbacks = callbacks;
    }

    public interface PingTestCallbacks {
        void onReport();
        void onPingError(MyError error);
    }
}
