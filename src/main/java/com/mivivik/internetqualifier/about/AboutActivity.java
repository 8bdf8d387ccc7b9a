/*
 * Shows the about screen. onCreate applies the saved locale first and only then inflates the
 * data-bound layout, so inflation happens after the language is set. It then wires the toolbar
 * back icon to normal back navigation, and other screens open it through makeIntent.
 */
package com.mivivik.internetqualifier.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.base.BaseActivity;
import com.mivivik.internetqualifier.databinding.ActivityAboutBinding;
import com.mivivik.internetqualifier.model.QueryPreferences;
import com.mivivik.internetqualifier.util.LocaleUtil;

public class AboutActivity extends BaseActivity {
    ActivityAboutBinding mBinding;

    private View.OnClickListener mOnBackButtonClickListener = view -> {
        onBackPressed();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //apply current language
        LocaleUtil.setLocale(this, QueryPreferences.getLocale(this));

        // DataBindingUtil.setContentView both inflates and installs the layout, and returns the
        // binding that gives typed access to the toolbar view.
        mBinding = DataBindingUtil.setContentView(this, getLayoutResource());

        mBinding.activityAboutToolbarBackImageView.setOnClickListener(mOnBackButtonClickListener);
    }

    public static Intent makeIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    public static int getLayoutResource() {
        return R.layout.activity_about;
    }
}
