package com.mivivik.internetqualifier;

import android.provider.Settings;

/**
 * The app as Robolectric hosts it: a device has an ANDROID_ID before the app starts, Robolectric's has none.
 */
public class TestApp extends App {

    public static final String DEVICE_ID = "9774d56d682e549c";

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        super.onCreate();
    }
}
