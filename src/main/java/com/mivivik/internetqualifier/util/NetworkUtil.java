/*
 * Converts speeds between bit-per-second units, in BigDecimal and Double forms, and reads this
 * app's byte counters from TrafficStats. The divisors are decimal, 1000 and 1000000, not powers of
 * two.
 */
package com.mivivik.internetqualifier.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NetworkUtil {

    @SuppressWarnings("unused")
    public enum SpeedMeasurement {
        BPS, KBPS, MBPS;

        /**
         * Any string that is not the exact name of a constant, including null, falls back to MBPS.
         */
        public static SpeedMeasurement fromString(String id) {
            try {
                return SpeedMeasurement.valueOf(id);
            } catch (Exception e) {
                return MBPS;
            }
        }
    }

    public static final int BPS_IN_KBPS = 1000;
    public static final int BPS_IN_MBPS = 1000000;

    public static BigDecimal bpsToMbps(BigDecimal bps, int decimalPlaces) {
        // This divide keeps the scale of bps and rounds the quotient up. truncate then sets the
        // final scale.
        final BigDecimal valueToShow = bps.divide(new BigDecimal(BPS_IN_MBPS), RoundingMode.CEILING);
        return truncate(valueToShow, decimalPlaces);
    }

    public static BigDecimal bpsToKbps(BigDecimal bps, int decimalPlaces) {
        final BigDecimal valueToShow = bps.divide(new BigDecimal(BPS_IN_KBPS), RoundingMode.CEILING);
        return truncate(valueToShow, decimalPlaces);
    }

    /**
     * Rounds toward positive infinity at precision digits. A negative precision returns n
     * unchanged.
     */
    public static BigDecimal truncate(BigDecimal n, int precision) {
        if (precision >= 0) {
            n = n.setScale(precision, RoundingMode.CEILING);
        }
        return n;
    }

    public static Double bpsToMbps(Double bps, int decimalPlaces) {
        bps = bps / BPS_IN_MBPS;
        if (decimalPlaces >= 0) {
            bps = truncate(bps, decimalPlaces);
        }
        return bps;
    }

    public static Double bpsToKbps(Double bps, int decimalPlaces) {
        bps = bps / BPS_IN_KBPS;
        if(decimalPlaces >= 0) {
            bps = truncate(bps, decimalPlaces);
        }
        return bps;
    }

    public static Double truncate(Double n, int precision) {
        if (precision >= 0) {
            // The int cast drops digits toward zero: 12.3456 with precision 2 becomes 1234.56,
            // then 1234, then 12.34.
            n = (int) (n * Math.pow(10, precision)) / Math.pow(10, precision);
        }
        return n;
    }

    /**
     * Returns the bytes received by this app's uid as reported by TrafficStats, or -1 if the
     * package lookup fails.
     */
    public static double getTotalRx(Context context){
        int uid = -1;
        try {
            uid = context.getPackageManager().getApplicationInfo("com.mivivik.internetqualifier", 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
        return TrafficStats.getUidRxBytes(uid);
    }

    /**
     * Uses the same lookup as getTotalRx, but for bytes sent.
     */
    public static double getTotalTx(Context context){
        int uid = -1;
        try {
            uid = context.getPackageManager().getApplicationInfo("com.mivivik.internetqualifier", 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
        return TrafficStats.getUidTxBytes(uid);
    }

    public static double kbpsToBps(double kbps){
        return kbps*BPS_IN_KBPS;
    }

    public static double mbpsToBps(double mbps){
        return mbps*BPS_IN_MBPS;
    }
}
