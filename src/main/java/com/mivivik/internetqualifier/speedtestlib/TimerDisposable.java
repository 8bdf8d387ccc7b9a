/*
 * Adds up elapsed wall-clock milliseconds while an RxJava interval runs and calls a listener on
 * each tick. start replaces any running interval. stop disposes the interval but keeps the total,
 * while resetTimer also clears the total and the last-tick mark so the next start counts from
 * zero. Apart from the direct tick made when subscribing, ticks arrive on the io scheduler, so the
 * listener mostly runs off the main thread.
 */
package com.mivivik.internetqualifier.speedtestlib;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TimerDisposable {
    private int mInterval; // millis
    private Disposable mDisposableTimer;
    private OnTimerTick mOnTimerTick;

    private long mTimeWorked = 0; // ms
    /**
     * Zero means no tick has happened yet, so the first tick adds nothing.
     */
    private long mLastTimeUpdated; // ms

    public interface OnTimerTick{
        void onTick();
    }

    public TimerDisposable(int interval){
        mInterval = interval;
    }

    private void subscribe(){
        // Counts the starting moment on the caller's thread; the interval's zero initial delay
        // then fires another tick right away.
        tick();
        mDisposableTimer = Observable.interval(0, mInterval, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(aLong -> {
                    tick();
                });
    }

    private void tick(){
        long now = System.currentTimeMillis();

        if(mLastTimeUpdated == 0){
            mLastTimeUpdated = now;
        }

        // Adds the gap since the previous tick, e.g. ticks at 1000 and 1250 add 250 ms.
        mTimeWorked += now - mLastTimeUpdated;
        mLastTimeUpdated = now;

        if(mOnTimerTick != null){
            mOnTimerTick.onTick();
        }
    }

    public void setOnTickListener(OnTimerTick onTimerTick){
        mOnTimerTick = onTimerTick;
    }

    public void start(){
        stop();
        subscribe();
    }

    public void stop(){
        if (mDisposableTimer != null && !mDisposableTimer.isDisposed()) {
            mDisposableTimer.dispose();
        }
    }

    public boolean isActive(){
        if(mDisposableTimer == null){
            return false;
        }else{
            return !mDisposableTimer.isDisposed();
        }
    }

    public void resetTimer(){
        stop();
        mTimeWorked = 0;
        mLastTimeUpdated = 0;
    }

    /**
     * Clears the total but keeps mLastTimeUpdated, so the next tick adds only the gap since the
     * last one.
     */
    public void resetTimeWorked(){
        mTimeWorked = 0;
    }

    public long getTimeWorked(){
        return mTimeWorked;
    }
}
