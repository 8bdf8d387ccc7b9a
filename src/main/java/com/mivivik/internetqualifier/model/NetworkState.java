package com.mivivik.internetqualifier.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The current connection, read from the system on every call, so the values are up to date
 * whenever a page refreshes after a network change.
 */
public class NetworkState {

    private Context mContext;

    public NetworkState(Context context) {
        mContext = context;
    }

    /**
     * 1 for Wi-Fi, 2 for mobile data, 0 when not connected or on any other kind of network. These
     * are the codes stored in HistoryModel.networkType.
     */
    public int getConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 0;
    }

    /**
     * SSID without quotes while on Wi-Fi, otherwise null. Null too when the system hides the SSID
     * (no location permission).
     */
    public String getWifiName() {
        if (getConnectionType() != 1) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid)) {
            return null;
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Operator name while on mobile data, otherwise null.
     */
    public String getMobileName() {
        if (getConnectionType() != 2) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return TextUtils.isEmpty(name) ? null : name;
    }
}
