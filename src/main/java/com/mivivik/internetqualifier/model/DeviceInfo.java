/*
 * A plain holder with no logic of its own: eleven string fields and one list, each set and read
 * only through its own getter/setter pair. Nothing checks or changes the values, so every field
 * may hold null or any text the caller supplies.
 */
package com.mivivik.internetqualifier.model;

import java.util.List;

/**
 * Device details stored once per device (CollectDataUtil.getDeviceInfo, FirebaseDB.addDeviceInfo).
 * Identifier fields stay null without the phone-state permission.
 */
public class DeviceInfo {

    private String imei;
    private String imeisv;
    private String msisdn;
    private String serialNumber;
    private String deviceType;
    private String androidVersion;
    private String basebandVersion;
    private String kernelVersion;
    private String buildNumber;
    private String securityEnhancementStatus;
    private String securityPatchLevel;
    private List<String> installedApps;

    /**
     * The database's class mapping needs a public no-argument constructor to build instances when
     * reading. Every field starts null until its setter runs.
     */
    public DeviceInfo() {
    }

    /**
     * The database's class mapping takes stored keys from getter names, so getImei writes the key
     * "imei". Renaming a getter moves that value to a different key.
     */
    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImeisv() {
        return imeisv;
    }

    public void setImeisv(String imeisv) {
        this.imeisv = imeisv;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getBasebandVersion() {
        return basebandVersion;
    }

    public void setBasebandVersion(String basebandVersion) {
        this.basebandVersion = basebandVersion;
    }

    public String getKernelVersion() {
        return kernelVersion;
    }

    public void setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    public String getSecurityEnhancementStatus() {
        return securityEnhancementStatus;
    }

    public void setSecurityEnhancementStatus(String securityEnhancementStatus) {
        this.securityEnhancementStatus = securityEnhancementStatus;
    }

    public String getSecurityPatchLevel() {
        return securityPatchLevel;
    }

    public void setSecurityPatchLevel(String securityPatchLevel) {
        this.securityPatchLevel = securityPatchLevel;
    }

    public List<String> getInstalledApps() {
        return installedApps;
    }

    /**
     * Keeps the caller's list itself rather than a copy. Later changes to that list therefore show
     * through getInstalledApps, and null is accepted.
     */
    public void setInstalledApps(List<String> installedApps) {
        this.installedApps = installedApps;
    }
}
