/*
 * Gives each activity one modal progress dialog. showProgressDialog creates it only when none is
 * showing, and hideProgressDialog dismisses it, so repeated show calls before a hide leave a
 * single dialog on screen.
 */
package com.mivivik.internetqualifier.base;

import android.app.ProgressDialog;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.mivivik.internetqualifier.R;

public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog mProgressDialog;


    protected void showProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }

        try {
            // The two booleans make it indeterminate and not cancelable. A BadTokenException,
            // thrown when the window cannot attach, is swallowed, and no new dialog is stored.
            mProgressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true, false);
        } catch (WindowManager.BadTokenException e) {

        }
    }


    protected void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
