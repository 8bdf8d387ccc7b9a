/*
 * Settings screen for choosing the interface language and speed unit, opening the about screen,
 * sharing the app, and showing the app version with the device's internal and public IP addresses.
 * onCreateView applies the stored locale and inflates the binding. initView then highlights the
 * saved choices and wires the listeners, and updateData fills the IP fields. Language and unit
 * choices go through QueryPreferences; a language change also sets the locale and restarts the
 * host MainActivity, while a unit change only re-highlights. The public IP is blanked in the view
 * and in the static Config.PUBLIC_IP_ADDRESS, requested again, and stored back in onIpResponse.
 */
package com.mivivik.internetqualifier.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.Config;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.about.AboutActivity;
import com.mivivik.internetqualifier.base.BaseFragment;
import com.mivivik.internetqualifier.databinding.FragmentSettingsBinding;
import com.mivivik.internetqualifier.main.MainActivity;
import com.mivivik.internetqualifier.model.QueryPreferences;
import com.mivivik.internetqualifier.util.ConnectionUtil;
import com.mivivik.internetqualifier.util.LocaleUtil;
import com.mivivik.internetqualifier.util.NetworkUtil;
import com.mivivik.internetqualifier.util.ShareUtil;

import java.util.Locale;

/**
 * Relies on BaseFragment for onCreateView, onNetworkChange and requestIp, and overrides
 * onIpResponse to handle a public IP result.
 */
public class SettingsFragment extends BaseFragment {
    /**
     * Null until onCreateView inflates the layout. updateData, setExternalIp and onIpResponse
     * check it because they can run outside that window; initView and the click listeners assume
     * it is set.
     */
    private FragmentSettingsBinding mBinding;

    /**
     * Takes no arguments, so every instance starts alike and all displayed choices come from
     * QueryPreferences when the view is built.
     */
    public static BaseFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored locale is applied before the layout is inflated so the inflated views resolve
        // strings in that language. changeLanguage saves the preference before restarting, so this
        // line picks up the new choice.
        LocaleUtil.setLocale(getContext(), QueryPreferences.getLocale(getContext()));
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to container; the root is returned below for the system to
        // attach. mBinding must be set here because initView and updateData dereference it right
        // after.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);

        Log.e("myTag", "asdasdasdasdasdasd");
        Log.e("Locale", Locale.getDefault().getLanguage());

        // initView runs first so the highlights and listeners are in place. updateData then fills
        // the internal IP and starts the public IP request.
        initView();
        updateData();

        return mBinding.getRoot();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings;
    }

    @Override
    public String getTitle() {
        // Resolved through the application context instead of getContext(), so the title does not
        // depend on the fragment being attached.
        return App.getContext().getResources().getString(R.string.settings_tab);
    }

    @Override
    public void onNetworkChange() {
        super.onNetworkChange();

        // Network changes rerun updateData so both IP fields refresh. Any NullPointerException
        // thrown during that refresh is swallowed, leaving the fields as they were.
        try {
            updateData();
        } catch (NullPointerException exception) {
            // DO NOT UPDATE
        }
    }

    /**
     * Highlights the stored language and unit, attaches every click listener, and shows the
     * version name. Each branch compares the stored locale code, and any code other than "en",
     * "ar" or "ur" falls to the last branch. That branch highlights the Bosnian, Croatian and
     * Serbian views together, matching their listeners, which all store "bs".
     */
    private void initView() {
        if (QueryPreferences.getLocale(getContext()).equals("en")) {
            Log.e("Language", "English");
            setActive(mBinding.fragmentSettingsLanguageEnglishTextView, true);
            setActive(mBinding.fragmentSettingsLanguageArabicTextView, false);
            setActive(mBinding.fragmentSettingsLanguageUrduTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageBosniTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageCroatianTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageSerbiTextView2, false);
        } else if (QueryPreferences.getLocale(getContext()).equals("ar")) {
            Log.e("Language", "Arbaic");
            setActive(mBinding.fragmentSettingsLanguageEnglishTextView, false);
            setActive(mBinding.fragmentSettingsLanguageArabicTextView, true);
            setActive(mBinding.fragmentSettingsLanguageUrduTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageBosniTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageCroatianTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageSerbiTextView2, false);
        } else if (QueryPreferences.getLocale(getContext()).equals("ur")) {
            Log.e("Language", "Urdu");
            setActive(mBinding.fragmentSettingsLanguageEnglishTextView, false);
            setActive(mBinding.fragmentSettingsLanguageArabicTextView, false);
            setActive(mBinding.fragmentSettingsLanguageUrduTextView2, true);
            // In the "ur" case the Urdu and Hindi views light up together, matching the two
            // listeners below that both store "ur".
            setActive(mBinding.fragmentSettingsLanguageHindiTextView, true);
            setActive(mBinding.fragmentSettingsLanguageBosniTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageCroatianTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageSerbiTextView2, false);
        } else {
            Log.e("Language", "Bosnian");
            setActive(mBinding.fragmentSettingsLanguageEnglishTextView, false);
            setActive(mBinding.fragmentSettingsLanguageArabicTextView, false);
            setActive(mBinding.fragmentSettingsLanguageUrduTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageHindiTextView, false);
            setActive(mBinding.fragmentSettingsLanguageBosniTextView2, true);
            setActive(mBinding.fragmentSettingsLanguageCroatianTextView2, true);
            setActive(mBinding.fragmentSettingsLanguageSerbiTextView2, true);
        }

        // Any stored unit other than MBPS highlights the Kbps view.
        if (QueryPreferences.getSpeedMeasurement(getContext()) == NetworkUtil.SpeedMeasurement.MBPS) {
            setActive(mBinding.fragmentSettingsMeasurementMbpsTextView, true);
            setActive(mBinding.fragmentSettingsMeasurementKbpsTextView, false);
        } else {
            setActive(mBinding.fragmentSettingsMeasurementMbpsTextView, false);
            setActive(mBinding.fragmentSettingsMeasurementKbpsTextView, true);
        }

        // The listeners are fields initialised when the fragment is constructed, so they already
        // exist here. Each one checks the stored preference on click rather than the current
        // highlight state.
        mBinding.fragmentSettingsLanguageEnglishTextView.setOnClickListener(mOnEnglishTextViewClickListener);
        mBinding.fragmentSettingsLanguageArabicTextView.setOnClickListener(mOnArabicTextViewClickListener);
        mBinding.fragmentSettingsLanguageUrduTextView2.setOnClickListener(mOnUrduTextViewClickListener);
        mBinding.fragmentSettingsLanguageHindiTextView.setOnClickListener(mOnHindiTextViewClickListener);
        mBinding.fragmentSettingsLanguageBosniTextView2.setOnClickListener(mOnBosnianTextViewClickListener);
        mBinding.fragmentSettingsLanguageCroatianTextView2.setOnClickListener(mOnCroatianTextViewClickListener);
        mBinding.fragmentSettingsLanguageSerbiTextView2.setOnClickListener(mOnSerbianTextViewClickListener);
        mBinding.fragmentSettingsMeasurementMbpsTextView.setOnClickListener(mOnMbpsTextViewClickListener);
        mBinding.fragmentSettingsMeasurementKbpsTextView.setOnClickListener(mOnKbpsTextViewClickListener);
        mBinding.fragmentSettingsAboutButton.setOnClickListener(mOnAboutClickListener);
        mBinding.fragmentSettingsShareButton.setOnClickListener(mOnShareClickListener);

        // SET APPLICATION VERSION
        try {
            // Flags 0 requests only basic package data. The versionName is shown as-is, and if the
            // lookup throws NameNotFoundException the version view is hidden instead.
            PackageInfo pInfo = App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0);
            String version = pInfo.versionName;

            mBinding.fragmentSettingsVersionTextView.setText(version);
            mBinding.fragmentSettingsVersionTextView.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException exception) {
            mBinding.fragmentSettingsVersionTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes both addresses: the internal one synchronously from ConnectionUtil, the public one
     * through setExternalIp. Called from onCreateView and from onNetworkChange.
     */
    private void updateData() {
        String internalAddress = ConnectionUtil.getLocalIpAddress();
        // The binding check lets onNetworkChange call this before the view exists. The lookup
        // above still runs, and setExternalIp is still called either way.
        if (mBinding != null && mBinding.fragmentSettingsInternalIpTextView != null) {
            // A null address or one longer than 20 characters shows no_data. For example, a
            // 12-character value is displayed, while a 25-character one is replaced.
            if (internalAddress == null || internalAddress.length() > 20) {
                mBinding.fragmentSettingsInternalIpTextView.setText(R.string.no_data);
            } else {
                mBinding.fragmentSettingsInternalIpTextView.setText(internalAddress);
            }
        }
        setExternalIp();
    }

    /**
     * Clears the old public IP both on screen and in the shared Config.PUBLIC_IP_ADDRESS, so a
     * stale value is not shown while a new one is pending, then calls requestIp. Without a binding
     * the clearing is skipped, but the request is still made.
     */
    private void setExternalIp() {
        if (mBinding != null && mBinding.fragmentSettingsExternalIpTextView != null) {
            mBinding.fragmentSettingsExternalIpTextView.setText(R.string.no_data);
            Config.PUBLIC_IP_ADDRESS = null;
        }
        requestIp();
    }

    @Override
    protected void onIpResponse(String result) {
        // A null result calls requestIp again, so the request repeats for every null answer. A
        // non-null result is saved to Config.PUBLIC_IP_ADDRESS even when there is no view to show
        // it.
        if (result == null) {
            requestIp();
        } else {
            Config.PUBLIC_IP_ADDRESS = result;
            // The answer can come before this fragment's view is built.
            if (mBinding != null) mBinding.fragmentSettingsExternalIpTextView.setText(result);
        }
    }

    /**
     * Swaps the whole text appearance between the highlighted and default styles; nothing else
     * records which choice looks selected.
     */
    private void setActive(TextView textView, boolean setActive) {
        if (setActive)
            textView.setTextAppearance(getContext(), R.style.TextViewHighlightedStyle);
        else
            textView.setTextAppearance(getContext(), R.style.TextViewDefaultStyle);
    }

    /**
     * Order matters: the locale is applied and saved before the restart, so the restarted screen
     * and this fragment's onCreateView read the new code. The cast requires the host activity to
     * be MainActivity; any other host throws ClassCastException.
     */
    private void changeLanguage(String language) {
        LocaleUtil.setLocale(getContext(), language);
        QueryPreferences.setLocale(getContext(), language);
        ((MainActivity) getActivity()).restart();
    }

    private View.OnClickListener mOnEnglishTextViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Returning early when the stored code already matches avoids a needless restart.
            // Otherwise the highlights change first and stay visible until the restart rebuilds
            // the screen.
            if (QueryPreferences.getLocale(getContext()).equals("en")) return;
            setActive(mBinding.fragmentSettingsLanguageEnglishTextView, true);
            setActive(mBinding.fragmentSettingsLanguageArabicTextView, false);
            setActive(mBinding.fragmentSettingsLanguageUrduTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageBosniTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageCroatianTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageSerbiTextView2, false);

            changeLanguage("en");
        }
    };
    private View.OnClickListener mOnArabicTextViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (QueryPreferences.getLocale(getContext()).equals("ar")) return;
            setActive(mBinding.fragmentSettingsLanguageEnglishTextView, false);
            setActive(mBinding.fragmentSettingsLanguageArabicTextView, true);
            setActive(mBinding.fragmentSettingsLanguageUrduTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageBosniTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageCroatianTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageSerbiTextView2, false);

            changeLanguage("ar");
        }
    };
    private View.OnClickListener mOnUrduTextViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (QueryPreferences.getLocale(getContext()).equals("ur")) return;
            setActive(mBinding.fragmentSettingsLanguageEnglishTextView, false);
            setActive(mBinding.fragmentSettingsLanguageArabicTextView, false);
            setActive(mBinding.fragmentSettingsLanguageUrduTextView2, true);
            setActive(mBinding.fragmentSettingsLanguageHindiTextView, true);
            setActive(mBinding.fragmentSettingsLanguageBosniTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageCroatianTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageSerbiTextView2, false);

            changeLanguage("ur");
        }
    };

    /**
     * The Urdu and Hindi listeners both compare against and store "ur". Tapping either highlights
     * both views, and tapping one while "ur" is saved does nothing.
     */
    private View.OnClickListener mOnHindiTextViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (QueryPreferences.getLocale(getContext()).equals("ur")) return;
            setActive(mBinding.fragmentSettingsLanguageEnglishTextView, false);
            setActive(mBinding.fragmentSettingsLanguageArabicTextView, false);
            setActive(mBinding.fragmentSettingsLanguageUrduTextView2, true);
            setActive(mBinding.fragmentSettingsLanguageHindiTextView, true);
            setActive(mBinding.fragmentSettingsLanguageBosniTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageCroatianTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageSerbiTextView2, false);

            changeLanguage("ur");
        }
    };
    /**
     * The Bosnian, Croatian and Serbian listeners all store "bs" and highlight the three views
     * together. A tap on any of them is ignored once "bs" is saved.
     */
    private View.OnClickListener mOnBosnianTextViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (QueryPreferences.getLocale(getContext()).equals("bs")) return;
            setActive(mBinding.fragmentSettingsLanguageEnglishTextView, false);
            setActive(mBinding.fragmentSettingsLanguageArabicTextView, false);
            setActive(mBinding.fragmentSettingsLanguageUrduTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageHindiTextView, false);
            setActive(mBinding.fragmentSettingsLanguageBosniTextView2, true);
            setActive(mBinding.fragmentSettingsLanguageCroatianTextView2, true);
            setActive(mBinding.fragmentSettingsLanguageSerbiTextView2, true);

            changeLanguage("bs");
        }
    };
    private View.OnClickListener mOnCroatianTextViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (QueryPreferences.getLocale(getContext()).equals("bs")) return;
            setActive(mBinding.fragmentSettingsLanguageEnglishTextView, false);
            setActive(mBinding.fragmentSettingsLanguageArabicTextView, false);
            setActive(mBinding.fragmentSettingsLanguageUrduTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageHindiTextView, false);
            setActive(mBinding.fragmentSettingsLanguageBosniTextView2, true);
            setActive(mBinding.fragmentSettingsLanguageCroatianTextView2, true);
            setActive(mBinding.fragmentSettingsLanguageSerbiTextView2, true);

            changeLanguage("bs");
        }
    };
    private View.OnClickListener mOnSerbianTextViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (QueryPreferences.getLocale(getContext()).equals("bs")) return;
            setActive(mBinding.fragmentSettingsLanguageEnglishTextView, false);
            setActive(mBinding.fragmentSettingsLanguageArabicTextView, false);
            setActive(mBinding.fragmentSettingsLanguageUrduTextView2, false);
            setActive(mBinding.fragmentSettingsLanguageHindiTextView, false);
            setActive(mBinding.fragmentSettingsLanguageBosniTextView2, true);
            setActive(mBinding.fragmentSettingsLanguageCroatianTextView2, true);
            setActive(mBinding.fragmentSettingsLanguageSerbiTextView2, true);

            changeLanguage("bs");
        }
    };
    /**
     * Unlike a language change, a unit change does not restart the activity. It saves the
     * preference, then swaps the two highlights.
     */
    private View.OnClickListener mOnMbpsTextViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (QueryPreferences.getSpeedMeasurement(getContext()) == NetworkUtil.SpeedMeasurement.MBPS) return;
            QueryPreferences.setSpeedMeasurement(getContext(), NetworkUtil.SpeedMeasurement.MBPS);
            setActive(mBinding.fragmentSettingsMeasurementMbpsTextView, true);
            setActive(mBinding.fragmentSettingsMeasurementKbpsTextView, false);
        }
    };

    private View.OnClickListener mOnKbpsTextViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Mirrors the Mbps listener, returning early when KBPS is already stored.
            if (QueryPreferences.getSpeedMeasurement(getContext()) == NetworkUtil.SpeedMeasurement.KBPS) return;
            QueryPreferences.setSpeedMeasurement(getContext(), NetworkUtil.SpeedMeasurement.KBPS);
            setActive(mBinding.fragmentSettingsMeasurementMbpsTextView, false);
            setActive(mBinding.fragmentSettingsMeasurementKbpsTextView, true);
        }
    };

    /**
     * Opens the about screen with the intent built by AboutActivity.makeIntent from the fragment's
     * context.
     */
    private View.OnClickListener mOnAboutClickListener = view -> startActivity(AboutActivity.makeIntent(getContext()));

    /**
     * Passes the store listing URL for this package to ShareUtil along with the fragment's
     * context.
     */
    private View.OnClickListener mOnShareClickListener = view -> ShareUtil.share(getContext(),
            "https://play.google.com/store/apps/details?id=com.mivivik.internetqualifier");

}
