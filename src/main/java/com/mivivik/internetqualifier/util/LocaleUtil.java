package com.mivivik.internetqualifier.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleUtil {

    /**
     * Applies the language (e.g. "en", "ar") as the default locale and to the resources of the
     * given context and of the application, whose resources give the tab and test titles. The
     * layout direction follows the locale (RTL for ar and ur). A null context or language does
     * nothing.
     */
    public static void setLocale(Context context, String language) {
        if (context == null || language == null) {
            return;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        Context appContext = context.getApplicationContext();
        if (appContext != null && appContext.getResources() != context.getResources()) {
            updateResources(appContext.getResources(), locale);
        }
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        // setLocale also sets the layout direction.
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
