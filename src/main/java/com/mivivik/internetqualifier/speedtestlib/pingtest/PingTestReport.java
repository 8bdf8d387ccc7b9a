/*
 * Value holder for one tick of a ping session: the latest ping, the 0 to 100 progress through the
 * session when it was taken, and the wall-clock time in milliseconds. PingTest fills it through
 * setters; the three-argument constructor sets everything at once.
 */
package com.mivivik.internetqualifier.speedtestlib.pingtest;

public class PingTestReport {

    private long ping;
    private int progress;
    private long reportTime;

    public PingTestReport() {
    }

    public PingTestReport(long ping, int progress, long reportTime) {
        this.ping = ping;
        this.progress = progress;
        this.reportTime = reportTime;
    }

    public long getPing() {
        return ping;
    }

    public void setPing(long ping) {
        this.ping = ping;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }
}
