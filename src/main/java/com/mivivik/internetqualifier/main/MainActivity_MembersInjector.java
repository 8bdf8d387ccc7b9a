/*
 * Dagger members injector that fills MainActivity's two @Inject fields, NetworkState and
 * FirebaseDB, from their providers. The static inject methods write the package-visible fields
 * directly, so those fields cannot be private.
 */
package com.mivivik.internetqualifier.main;

import com.mivivik.internetqualifier.model.FirebaseDB;
import com.mivivik.internetqualifier.model.NetworkState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<NetworkState> mNetworkStateProvider;

  private final Provider<FirebaseDB> mFirebaseDBProvider;

  public MainActivity_MembersInjector(Provider<NetworkState> mNetworkStateProvider,
      Provider<FirebaseDB> mFirebaseDBProvider) {
    this.mNetworkStateProvider = mNetworkStateProvider;
    this.mFirebaseDBProvider = mFirebaseDBProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<NetworkState> mNetworkStateProvider,
      Provider<FirebaseDB> mFirebaseDBProvider) {
    return new MainActivity_MembersInjector(mNetworkStateProvider, mFirebaseDBProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each injectMembers call asks each provider for a value, so an unscoped provider gives a
    // fresh object per injection.
    injectMNetworkState(instance, mNetworkStateProvider.get());
    injectMFirebaseDB(instance, mFirebaseDBProvider.get());
  }

  /**
   * Assigns without a null check; the field keeps whatever the provider returned.
   */
  public static void injectMNetworkState(MainActivity instance, NetworkState mNetworkState) {
    instance.mNetworkState = mNetworkState;
  }

  public static void injectMFirebaseDB(MainActivity instance, FirebaseDB mFirebaseDB) {
    instance.mFirebaseDB = mFirebaseDB;
  }
}
