/*
 * Sets up process-wide state when the application starts. attachBaseContext installs MultiDex
 * first, then onCreate stores the application as a static context, reads the device's ANDROID_ID
 * and builds the Dagger component from app, network and Firebase modules before applying the saved
 * locale. Static getters give other code the context and component, and both return null until
 * onCreate has run.
 */
package com.mivivik.internetqualifier;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import androidx.multidex.MultiDex;

import com.mivivik.internetqualifier.di.component.AppComponent;
import com.mivivik.internetqualifier.di.component.DaggerAppComponent;
import com.mivivik.internetqualifier.di.module.AppModule;
import com.mivivik.internetqualifier.di.module.FirebaseModule;
import com.mivivik.internetqualifier.di.module.NetworkModule;
import com.mivivik.internetqualifier.model.QueryPreferences;
import com.mivivik.internetqualifier.util.LocaleUtil;

public class App extends Application {

    private static Context mContext;
    private static AppComponent mAppComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This must run here, before onCreate, so that classes kept in secondary dex files can be
        // loaded later.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the next line, because getContext() reads this field and would
        // otherwise return null.
        mContext = this;
        String androidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(mContext))
                .networkModule(new NetworkModule())
                .firebaseModule(new FirebaseModule(androidId))
                .build();

        LocaleUtil.setLocale(this, QueryPreferences.getLocale(this));
    }

    public static Context getContext() {
        return mContext;
    }

    public static AppComponent getAppComponent() {
        return mAppComponent;
    }
}
