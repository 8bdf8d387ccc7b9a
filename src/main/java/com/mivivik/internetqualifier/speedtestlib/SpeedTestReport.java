/*
 * Holds one measurement of a download or upload test: bits transferred, elapsed working time, a
 * progress value and a delay. getSpeed derives a rate from the bits and the working time. Fields
 * come from the full constructor or the setters and are not validated, and the test type only
 * marks which direction was measured.
 */
package com.mivivik.internetqualifier.speedtestlib;

public class SpeedTestReport {
    private long bitCount;
    private long reportTime;
    /**
     * Milliseconds of active transfer; getSpeed converts this to seconds before dividing.
     */
    private long timeWorked;
    private int progress;
    private TestType testType;

    private double delay;

    public enum TestType {
        TYPE_DOWNLOAD, TYPE_UPLOAD
    }

    public SpeedTestReport(long bitCount, long reportTime, long timeWorked, int progress, TestType testType) {
        this.bitCount = bitCount;
        this.reportTime = reportTime;
        this.timeWorked = timeWorked;
        this.progress = progress;
        this.testType = testType;
    }

    public SpeedTestReport() {

    }

    public long getBitCount() {
        return bitCount;
    }

    public void setBitCount(long bitCount) {
        this.bitCount = bitCount;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public TestType getTestType() {
        return testType;
    }

    public void setTestType(TestType testType) {
        this.testType = testType;
    }

    public long getTimeWorked() {
        return timeWorked;
    }

    public void setTimeWorked(long timeWorked) {
        this.timeWorked = timeWorked;
    }

    /**
     * Returns bits per second when timeWorked is in milliseconds, e.g. 8,000,000 bits over 2000 ms
     * gives 4,000,000; a zero duration returns 0 instead of dividing.
     */
    public double getSpeed() {
        if (timeWorked == 0) {
            return 0;
        } else {
            return bitCount / (timeWorked / 1000.0);
        }
    }

    @Override
    public String toString() {
        return "TimeWorked: " + getTimeWorked() + "\n"
                + "Speed: " + getSpeed() + "\n"
                + "Progress: " + getProgress();
    }

    public double getDelay() {
        return delay;
    }

    public void setDelay(double delay) {
        this.delay = delay;
    }
}
