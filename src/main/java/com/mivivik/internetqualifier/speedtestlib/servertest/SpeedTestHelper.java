/*
 * Wraps one SpeedTestSocket for fixed-duration download and upload tests, with a single listener
 * receiving its events. Each start first force-stops any running task and clears the stopped flag,
 * while forceStop sets it, so isStopped tells whether the last action was a manual stop.
 */
package com.mivivik.internetqualifier.speedtestlib.servertest;

import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.UploadStorageType;

public class SpeedTestHelper {

    private SpeedTestSocket mSpeedTestSocket;
    private boolean isStopped;

    public SpeedTestHelper() {
        mSpeedTestSocket = new SpeedTestSocket();
        mSpeedTestSocket.setUploadStorageType(UploadStorageType.FILE_STORAGE);
        mSpeedTestSocket.setUploadSetupTime(0L);
        isStopped = false;
    }

    public void setSpeedTestListener(ISpeedTestListener listener) {
        // Clearing first keeps exactly one listener, so repeated calls don't duplicate events.
        mSpeedTestSocket.clearListeners();
        mSpeedTestSocket.addSpeedTestListener(listener);
    }

    public void startDownload(String fileUrl, int maxDuration, int reportInterval) {
        // Any task still running on the shared socket is ended before the new one starts.
        mSpeedTestSocket.forceStopTask();
        isStopped = false;
        mSpeedTestSocket.startFixedDownload(fileUrl, maxDuration, reportInterval);
    }

    public void startUpload(String fileUrl, int uploadSize, int maxDuration, int reportInterval) {
        mSpeedTestSocket.forceStopTask();
        isStopped = false;
        mSpeedTestSocket.startFixedUpload(fileUrl, uploadSize, maxDuration, reportInterval);
    }

    public void forceStop() {
        isStopped = true;
        mSpeedTestSocket.forceStopTask();
    }

    public boolean isStopped() {
        return isStopped;
    }

}
