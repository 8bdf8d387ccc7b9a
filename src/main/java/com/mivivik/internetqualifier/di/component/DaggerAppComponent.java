/*
 * Builds the object graph described by AppComponent. The Builder gathers the three modules, the
 * constructor wires one provider per binding, and each inject call reads those providers into the
 * target's fields. Every provider is wrapped in DoubleCheck, so each binding is created on first
 * request and the same instance is handed out afterwards. One NetworkState and one FirebaseDB are
 * thus shared by the main activity and all fragments. Providers that depend on others receive the
 * earlier provider objects, so creation chains lazily from IpService back through Retrofit to
 * OkHttpClient.
 */
package com.mivivik.internetqualifier.di.component;

import android.content.Context;

import com.mivivik.internetqualifier.base.BaseFragment;
import com.mivivik.internetqualifier.base.BaseFragment_MembersInjector;
import com.mivivik.internetqualifier.di.module.AppModule;
import com.mivivik.internetqualifier.di.module.AppModule_ProvideContextFactory;
import com.mivivik.internetqualifier.di.module.FirebaseModule;
import com.mivivik.internetqualifier.di.module.FirebaseModule_ProvideFirebaseDBFactory;
import com.mivivik.internetqualifier.di.module.NetworkModule;
import com.mivivik.internetqualifier.di.module.NetworkModule_ProvideClientFactory;
import com.mivivik.internetqualifier.di.module.NetworkModule_ProvideIpServiceFactory;
import com.mivivik.internetqualifier.di.module.NetworkModule_ProvideNetworkStateFactory;
import com.mivivik.internetqualifier.di.module.NetworkModule_ProvideRetrofitFactory;
import com.mivivik.internetqualifier.main.MainActivity;
import com.mivivik.internetqualifier.main.MainActivity_MembersInjector;
import com.mivivik.internetqualifier.model.FirebaseDB;
import com.mivivik.internetqualifier.model.NetworkState;
import com.mivivik.internetqualifier.rest.IpService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<NetworkState> provideNetworkStateProvider;

  private Provider<FirebaseDB> provideFirebaseDBProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IpService> provideIpServiceProvider;

  private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam,
      FirebaseModule firebaseModuleParam) {

    initialize(appModuleParam, networkModuleParam, firebaseModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is assigned before any provider that captures it is built. A
   * field that was still null at this point would be passed in as null and fail on the first
   * get().
   */
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
      final FirebaseModule firebaseModuleParam) {
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
    this.provideNetworkStateProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideNetworkStateFactory.create(
                networkModuleParam, provideContextProvider));
    this.provideFirebaseDBProvider =
        DoubleCheck.provider(FirebaseModule_ProvideFirebaseDBFactory.create(firebaseModuleParam));
    this.provideClientProvider =
        DoubleCheck.provider(NetworkModule_ProvideClientFactory.create(networkModuleParam));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideClientProvider));
    this.provideIpServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideIpServiceFactory.create(networkModuleParam, provideRetrofitProvider));
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  /**
   * Fills the activity's network-state and database fields; because the providers cache, every
   * later activity injected receives the same instances.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMNetworkState(instance, provideNetworkStateProvider.get());
    MainActivity_MembersInjector.injectMFirebaseDB(instance, provideFirebaseDBProvider.get());
    return instance;
  }

  /**
   * Sets the IP service, network state and database on the fragment; the first fragment injected
   * triggers building the OkHttp client, Retrofit and IpService chain.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectMIpService(instance, provideIpServiceProvider.get());
    BaseFragment_MembersInjector.injectMNetworkState(instance, provideNetworkStateProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseDB(instance, provideFirebaseDBProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private FirebaseModule firebaseModule;

    private Builder() {
    }

    /**
     * Each setter rejects null at once with a NullPointerException from checkNotNull.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    /**
     * AppModule and FirebaseModule must have been set, since they carry the context and device id,
     * and build() stops with an exception if either is missing. NetworkModule has no state, so a
     * fresh one is made when none was given.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      Preconditions.checkBuilderRequirement(firebaseModule, FirebaseModule.class);
      return new DaggerAppComponent(appModule, networkModule, firebaseModule);
    }
  }
}
