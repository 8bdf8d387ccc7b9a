package com.mivivik.internetqualifier.model;

import android.content.Context;
import android.preference.PreferenceManager;

import com.mivivik.internetqualifier.util.NetworkUtil;

/**
 * User settings kept in the default shared preferences: the language code and the speed unit.
 */
public class QueryPreferences {

    private static final String PREF_LOCALE = "locale";
    private static final String PREF_SPEED_MEASUREMENT = "speedMeasurement";

    /**
     * One of en, ar, ur, bs; "en" until the user picks another language.
     */
    public static String getLocale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_LOCALE, "en");
    }

    public static void setLocale(Context context, String locale) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_LOCALE, locale).apply();
    }

    /**
     * Stored by enum name; MBPS when unset or unknown.
     */
    public static NetworkUtil.SpeedMeasurement getSpeedMeasurement(Context context) {
        return NetworkUtil.SpeedMeasurement.fromString(
                PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_SPEED_MEASUREMENT, null));
    }

    public static void setSpeedMeasurement(Context context, NetworkUtil.SpeedMeasurement speedMeasurement) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_SPEED_MEASUREMENT, speedMeasurement.name()).apply();
    }
}
