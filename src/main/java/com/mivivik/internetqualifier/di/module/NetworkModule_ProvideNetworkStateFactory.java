/*
 * Dagger factory for NetworkState: each get() reads a Context from the given provider and passes
 * it to NetworkModule.provideNetworkState, failing with a NullPointerException if the module
 * returns null. It keeps no instance itself, so single-instance behaviour depends on the
 * DoubleCheck wrapper the component puts around it.
 */
package com.mivivik.internetqualifier.di.module;

import android.content.Context;

import com.mivivik.internetqualifier.model.NetworkState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkStateFactory implements Factory<NetworkState> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideNetworkStateFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkState get() {
    return provideNetworkState(module, contextProvider.get());
  }

  public static NetworkModule_ProvideNetworkStateFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNetworkStateFactory(module, contextProvider);
  }

  public static NetworkState provideNetworkState(NetworkModule module, Context context) {
    return Preconditions.checkNotNull(
        module.provideNetworkState(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
