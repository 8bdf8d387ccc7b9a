/*
 * Supplies one FirebaseDB to the graph, built from the device id given at construction; the
 * singleton scope means later requests reuse it.
 */
package com.mivivik.internetqualifier.di.module;

import com.mivivik.internetqualifier.model.FirebaseDB;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class FirebaseModule {
    private String mDeviceId;

    @Singleton
    @Provides
    FirebaseDB provideFirebaseDB() {
        return new FirebaseDB(mDeviceId);
    }

    public FirebaseModule(String deviceId) {
        mDeviceId = deviceId;
    }
}
