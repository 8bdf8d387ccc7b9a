package com.mivivik.internetqualifier.model;

import android.content.Context;

import com.mivivik.internetqualifier.R;

/**
 * An error shown to the user as a toast (BaseTestFragment.showError). Code 0 is a generic error
 * built from a plain message.
 */
public class MyError {

    private int mCode;
    private String mMessage;

    public MyError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    public static MyError createNoInternetError(Context context) {
        return new MyError(1, context.getString(R.string.no_internet));
    }

    public static MyError createTimeoutError(Context context) {
        return new MyError(2, context.getString(R.string.timeout_error));
    }
}
