/*
 * Declares the singleton-scoped Dagger graph built from the app, network and Firebase modules, and
 * the two targets whose fields it fills: the main activity and any base fragment.
 */
package com.mivivik.internetqualifier.di.component;

import com.mivivik.internetqualifier.base.BaseFragment;
import com.mivivik.internetqualifier.di.module.AppModule;
import com.mivivik.internetqualifier.di.module.FirebaseModule;
import com.mivivik.internetqualifier.di.module.NetworkModule;
import com.mivivik.internetqualifier.main.MainActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetworkModule.class, FirebaseModule.class})
public interface AppComponent {
    void inject(MainActivity activity);
    void inject(BaseFragment baseFragment);
}
