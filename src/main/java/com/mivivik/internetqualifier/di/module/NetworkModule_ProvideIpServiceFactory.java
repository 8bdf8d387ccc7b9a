/*
 * Dagger factory for IpService: get() first pulls a Retrofit from the supplied provider, then asks
 * NetworkModule to create the service from it, rejecting a null result. The static
 * provideIpService serves callers that already hold a Retrofit.
 */
package com.mivivik.internetqualifier.di.module;

import com.mivivik.internetqualifier.rest.IpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideIpServiceFactory implements Factory<IpService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideIpServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IpService get() {
    // The Retrofit provider is read on every call; under the component's DoubleCheck wrapper this
    // yields the same Retrofit each time.
    return provideIpService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideIpServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideIpServiceFactory(module, retrofitProvider);
  }

  public static IpService provideIpService(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        module.provideIpService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
