/*
 * Tracks an ongoing transfer and derives its bit rate from the device-wide byte counters read
 * through NetworkUtil, measured against a baseline byte count and start time taken when the
 * transfer begins. The caller first sets startTime, startBytes and a Context, then calls
 * updateBpsRx or updateBpsTx on each tick and reads getBps. progress and timeWorked are only
 * stored for reporting.
 */
package com.mivivik.internetqualifier.speedtestlib;

import android.content.Context;

import com.mivivik.internetqualifier.util.NetworkUtil;

public class TimeReport {
    private double bps;
    private long startTime;
    /**
     * Counter value at the start; subtracting it leaves only the traffic since then.
     */
    private double startBytes;
    private int progress;
    private double timeWorked;

    private Context mContext;

    public TimeReport() {
    }

    public TimeReport(int progress, long startTime, double timeWorked, double startBytes, Context context){
        this.progress = progress;
        this.startTime = startTime;
        this.timeWorked = timeWorked;
        this.startBytes = startBytes;
        this.mContext = context;
    }

    public double getBps() {
        return bps;
    }

    public void updateBpsRx() {
        double received = NetworkUtil.getTotalRx(mContext) - startBytes;
        // Bytes since the baseline, divided by elapsed seconds and multiplied by 8 for bits:
        // 1,000,000 bytes in 2000 ms is 500,000 bytes/s, so 4,000,000 bps.
        bps = received / ((System.currentTimeMillis() - startTime) / 1000.0) * 8;
    }

    public void updateBpsTx(){
        double sent = NetworkUtil.getTotalTx(mContext) - startBytes;
        bps = sent / ((System.currentTimeMillis() - startTime) / 1000.0) * 8;
    }

    public double getStartBytes() {
        return startBytes;
    }

    public void setStartBytes(double startBytes) {
        this.startBytes = startBytes;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public double getTimeWorked() {
        return timeWorked;
    }

    public void setTimeWorked(double timeWorked) {
        this.timeWorked = timeWorked;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public String toString() {
        return "progress: " + progress
                + "\ntimeWorked: " + timeWorked
                + "\nbps: " + getBps();
    }
}
