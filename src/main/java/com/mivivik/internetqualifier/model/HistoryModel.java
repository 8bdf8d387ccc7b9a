package com.mivivik.internetqualifier.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One saved test. Aggregates (full_test, youtube, web_browsing) keep their sub-tests in tests.
 * Stored in the database and read back through the getter/setter pairs, and passed between
 * screens serialized.
 */
public class HistoryModel implements Serializable {

    private long timestamp;
    private String type;
    // Never null on a new model: the aggregating callers add to it right after construction.
    private List<HistoryModel> tests = new ArrayList<>();
    private Map<String, SpeedTestPoint> downloadTestPoints;
    private Map<String, SpeedTestPoint> uploadTestPoints;
    // 1 = Wi-Fi, 2 = mobile, anything else unknown (see NetworkState.getConnectionType)
    private int networkType;
    private String wifiSSID;
    private String mobileNetName;
    private CellNetInfo cellNetInfo;
    private boolean success;
    private float result;
    // Kept primitive so the boxed getters never return null.
    private double downloadSpeed;
    private double uploadSpeed;
    private double testTime;
    private double delay;

    public HistoryModel() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<HistoryModel> getTests() {
        return tests;
    }

    public void setTests(List<HistoryModel> tests) {
        this.tests = tests;
    }

    public Map<String, SpeedTestPoint> getDownloadTestPoints() {
        return downloadTestPoints;
    }

    public void setDownloadTestPoints(Map<String, SpeedTestPoint> downloadTestPoints) {
        this.downloadTestPoints = downloadTestPoints;
    }

    public Map<String, SpeedTestPoint> getUploadTestPoints() {
        return uploadTestPoints;
    }

    public void setUploadTestPoints(Map<String, SpeedTestPoint> uploadTestPoints) {
        this.uploadTestPoints = uploadTestPoints;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public String getMobileNetName() {
        return mobileNetName;
    }

    public void setMobileNetName(String mobileNetName) {
        this.mobileNetName = mobileNetName;
    }

    public CellNetInfo getCellNetInfo() {
        return cellNetInfo;
    }

    public void setCellNetInfo(CellNetInfo cellNetInfo) {
        this.cellNetInfo = cellNetInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public float getResult() {
        return result;
    }

    public void setResult(float result) {
        this.result = result;
    }

    /**
     * Bits per second; milliseconds for online_gaming.
     */
    public Double getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(double downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public Double getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(double uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    public double getTestTime() {
        return testTime;
    }

    public void setTestTime(double testTime) {
        this.testTime = testTime;
    }

    /**
     * YouTube buffering delay in milliseconds; -1 means the playback failed.
     */
    public double getDelay() {
        return delay;
    }

    public void setDelay(double delay) {
        this.delay = delay;
    }
}
