/*
 * Dagger factory for the Retrofit instance: each get() takes an OkHttpClient from its provider and
 * passes it to NetworkModule.provideRetrofit.
 */
package com.mivivik.internetqualifier.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched on every call; whether it is a new or a shared instance depends on how
    // that provider is scoped.
    return provideRetrofit(module, clientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, clientProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule module, OkHttpClient client) {
    // A null from the module becomes a NullPointerException with this message, so callers never
    // receive a null Retrofit.
    return Preconditions.checkNotNull(
        module.provideRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
