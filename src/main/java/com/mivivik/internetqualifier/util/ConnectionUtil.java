/*
 * Static network checks and lookups that share no state. doPing and isReachable probe the internet
 * by ping and by an HTTP HEAD request and block while they wait, while isConnected only asks the
 * system for the active network. getLocalIpAddress scans the interfaces for an address, and
 * getNetworkType maps a telephony code to a generation label. isReachable and getLocalIpAddress
 * turn exceptions into false or null.
 */
package com.mivivik.internetqualifier.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;

public class ConnectionUtil {

    /**
     * Internet pre-check: up to count pings (PingUtil, 1 s timeout each) to the host in the system
     * property CONNECTION_CHECK_HOST, default google.com. True as soon as one answers. Runs on a
     * background thread.
     */
    public static boolean doPing(int count) {
        // Read on every call, so setting the property changes the host from the next check on.
        String host = System.getProperty("CONNECTION_CHECK_HOST", "google.com");
        // A count of 0 or less skips the loop and returns false without pinging.
        for (int i = 0; i < count; i++) {
            // Only a positive result counts as an answer; anything else moves on to the next
            // attempt.
            if (PingUtil.ping(host, 1000) > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so the result is
        // false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when a HEAD request to the url answers with a status below 400 within 5 s.
     */
    public static boolean isReachable(String url) {
        try {
            // Another URL scheme makes this cast throw ClassCastException, and a malformed URL
            // throws MalformedURLException; both are caught below and give false.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // -1 here means the reply was not valid HTTP, which the code > 0 test rejects. For
            // example, 200 or 304 gives true, and 404 or 503 gives false.
            int code = connection.getResponseCode();
            connection.disconnect();
            return code > 0 && code < 400;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * The device's first non-loopback IPv4 address, else its first global IPv6 address, else null.
     */
    public static String getLocalIpAddress() {
        // Holds the first IPv6 candidate while the scan goes on, because a later IPv4 address
        // still wins.
        String ipv6 = null;
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Private ranges such as 192.168.x.x still pass; only loopback and link-local
                    // addresses are skipped.
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                    if (ipv6 == null) {
                        // Drops the zone suffix, so 2001:db8::1%wlan0 becomes 2001:db8::1.
                        ipv6 = address.getHostAddress().split("%")[0];
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Also reached after an exception partway through the scan, giving whatever IPv6 address
        // was seen before it.
        return ipv6;
    }

    /**
     * Generation of a TelephonyManager.NETWORK_TYPE_* value: "2G", "3G", "4G", "5G" or "Unknown".
     */
    public static String getNetworkType(int networkType) {
        // Codes not listed, including NETWORK_TYPE_UNKNOWN (0), give "Unknown".
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, which carries mobile service over Wi-Fi, is counted as 4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "Unknown";
        }
    }
}
