/*
 * Assigns BaseFragment's three injected fields from Dagger providers. injectMembers asks each
 * provider for a value at call time and hands it to the matching static setter. The setters write
 * the fields directly, which works only because the fields are non-private and this class shares
 * BaseFragment's package.
 */
package com.mivivik.internetqualifier.base;

import com.mivivik.internetqualifier.model.FirebaseDB;
import com.mivivik.internetqualifier.model.NetworkState;
import com.mivivik.internetqualifier.rest.IpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<IpService> mIpServiceProvider;

  private final Provider<NetworkState> mNetworkStateProvider;

  private final Provider<FirebaseDB> mFirebaseDBProvider;

  public BaseFragment_MembersInjector(Provider<IpService> mIpServiceProvider,
      Provider<NetworkState> mNetworkStateProvider, Provider<FirebaseDB> mFirebaseDBProvider) {
    this.mIpServiceProvider = mIpServiceProvider;
    this.mNetworkStateProvider = mNetworkStateProvider;
    this.mFirebaseDBProvider = mFirebaseDBProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<IpService> mIpServiceProvider,
      Provider<NetworkState> mNetworkStateProvider, Provider<FirebaseDB> mFirebaseDBProvider) {
    return new BaseFragment_MembersInjector(mIpServiceProvider, mNetworkStateProvider, mFirebaseDBProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // get is called on every injection, so whether fragments share one instance depends on each
    // provider's scope, not on this class.
    injectMIpService(instance, mIpServiceProvider.get());
    injectMNetworkState(instance, mNetworkStateProvider.get());
    injectMFirebaseDB(instance, mFirebaseDBProvider.get());
  }

  public static void injectMIpService(BaseFragment instance, IpService mIpService) {
    instance.mIpService = mIpService;
  }

  public static void injectMNetworkState(BaseFragment instance,
      NetworkState mNetworkState) {
    instance.mNetworkState = mNetworkState;
  }

  public static void injectMFirebaseDB(BaseFragment instance,
      FirebaseDB mFirebaseDB) {
    instance.mFirebaseDB = mFirebaseDB;
  }
}
