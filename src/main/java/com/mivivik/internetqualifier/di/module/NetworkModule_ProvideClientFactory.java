/*
 * Dagger factory that obtains the OkHttpClient from NetworkModule on each get(), with no caching
 * of its own, and throws a NullPointerException if the module returns null. Caching comes from the
 * DoubleCheck wrapper in the component.
 */
package com.mivivik.internetqualifier.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideClient(module);
  }

  public static NetworkModule_ProvideClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideClientFactory(module);
  }

  public static OkHttpClient provideClient(NetworkModule module) {
    return Preconditions.checkNotNull(
        module.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
