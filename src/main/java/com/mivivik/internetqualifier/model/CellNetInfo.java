/*
 * Plain data holder for per-test cell and network readings: a public no-argument constructor plus
 * a getter and setter for each field. None of these methods validates or converts anything. The
 * class is Serializable but declares no serialVersionUID, so its stream identity is computed from
 * the class shape. Adding, removing or retyping a field therefore makes copies serialized earlier
 * fail to deserialize.
 */
package com.mivivik.internetqualifier.model;

import java.io.Serializable;

/**
 * Cell and network details collected with every saved test (CollectDataUtil.getCellNetInfo).
 * All values are text; fields that could not be read stay null.
 */
public class CellNetInfo implements Serializable {

    private String operatorName;
    private String countryName;
    private String mcc;
    private String mnc;
    private String technology;
    private String tac;
    private String enbId;
    /**
     * Signal readings are also kept as text, so nothing here limits their range or unit; code that
     * compares them must parse them first and handle null.
     */
    private String rsrp;
    private String rsrq;
    private String snr;
    private String cqi;
    private String lteInf;
    private String rscp;
    private String ecno;
    private String rxLev;
    private String rxQual;
    private String cellID;
    private String lac;
    private String rnc;
    private String rssi;
    /**
     * Coordinates are text as well; setting them does no numeric parsing or range check.
     */
    private String latitude;
    private String longitude;
    private String gpsAccuracy;
    /**
     * Roaming is a string rather than a boolean, so its values are whatever the caller sets.
     */
    private String roaming;
    private String internalIP;
    private String externalIP;

    /**
     * Every field starts null; tools that build the object by reflection and then call the setters
     * need this constructor.
     */
    public CellNetInfo() {
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getTac() {
        return tac;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    public String getEnbId() {
        return enbId;
    }

    public void setEnbId(String enbId) {
        this.enbId = enbId;
    }

    /**
     * Under JavaBeans naming, getRSRP exposes a property called RSRP while getRscp exposes rscp,
     * so getter-based mappers see mixed-case names. Renaming an accessor renames that property.
     */
    public String getRSRP() {
        return rsrp;
    }

    public void setRSRP(String rsrp) {
        this.rsrp = rsrp;
    }

    public String getRSRQ() {
        return rsrq;
    }

    public void setRSRQ(String rsrq) {
        this.rsrq = rsrq;
    }

    public String getSNR() {
        return snr;
    }

    public void setSNR(String snr) {
        this.snr = snr;
    }

    public String getCQI() {
        return cqi;
    }

    public void setCQI(String cqi) {
        this.cqi = cqi;
    }

    public String getLteInf() {
        return lteInf;
    }

    public void setLteInf(String lteInf) {
        this.lteInf = lteInf;
    }

    public String getRscp() {
        return rscp;
    }

    public void setRscp(String rscp) {
        this.rscp = rscp;
    }

    public String getEcno() {
        return ecno;
    }

    public void setEcno(String ecno) {
        this.ecno = ecno;
    }

    public String getRxLev() {
        return rxLev;
    }

    public void setRxLev(String rxLev) {
        this.rxLev = rxLev;
    }

    public String getRxQual() {
        return rxQual;
    }

    public void setRxQual(String rxQual) {
        this.rxQual = rxQual;
    }

    /**
     * getCellID yields the bean property cellID, which matches the field name.
     */
    public String getCellID() {
        return cellID;
    }

    public void setCellID(String cellID) {
        this.cellID = cellID;
    }

    public String getLac() {
        return lac;
    }

    public void setLac(String lac) {
        this.lac = lac;
    }

    public String getRnc() {
        return rnc;
    }

    public void setRnc(String rnc) {
        this.rnc = rnc;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(String gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public String getRoaming() {
        return roaming;
    }

    public void setRoaming(String roaming) {
        this.roaming = roaming;
    }

    /**
     * The IP fields hold whatever address text the caller sets; no format is checked.
     */
    public String getInternalIP() {
        return internalIP;
    }

    public void setInternalIP(String internalIP) {
        this.internalIP = internalIP;
    }

    public String getExternalIP() {
        return externalIP;
    }

    public void setExternalIP(String externalIP) {
        this.externalIP = externalIP;
    }
}
