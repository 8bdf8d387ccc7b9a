/*
 * Supplies the Context passed to its constructor to the graph as a singleton, which NetworkState
 * construction then receives.
 */
package com.mivivik.internetqualifier.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private Context mContext;

    @Singleton
    @Provides
    Context provideContext() {
        return mContext;
    }

    public AppModule(Context context) {
        mContext = context;
    }
}
