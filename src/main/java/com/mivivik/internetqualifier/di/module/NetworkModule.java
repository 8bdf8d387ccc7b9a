/*
 * Supplies network objects as singletons: NetworkState from the injected Context, and a chain
 * where the OkHttp client feeds Retrofit, which in turn generates the IpService implementation.
 */
package com.mivivik.internetqualifier.di.module;

import android.content.Context;

import com.mivivik.internetqualifier.model.NetworkState;
import com.mivivik.internetqualifier.rest.IpService;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Module
public class NetworkModule {
    @Singleton
    @Provides
    NetworkState provideNetworkState(Context context) {
        return new NetworkState(context);
    }

    @Singleton
    @Provides
    OkHttpClient provideClient() {
        // Reading, connecting and writing each get their own 5-second limit, so a stalled IP
        // lookup fails instead of hanging.
        return new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl("http://checkip.amazonaws.com")
                .client(client)
                .build();
    }

    @Singleton
    @Provides
    IpService provideIpService(Retrofit retrofit) {
        // Retrofit builds a proxy whose methods issue requests relative to the base URL above.
        return retrofit.create(IpService.class);
    }
}
