/*
 * Adapts FirebaseModule.provideFirebaseDB to Dagger's Factory interface. get() keeps no cache of
 * its own and calls the module each time; the component wraps it in DoubleCheck for that. A null
 * result is rejected with a NullPointerException carrying the message below.
 */
package com.mivivik.internetqualifier.di.module;

import com.mivivik.internetqualifier.model.FirebaseDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirebaseDBFactory implements Factory<FirebaseDB> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseDBFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDB get() {
    return provideFirebaseDB(module);
  }

  public static FirebaseModule_ProvideFirebaseDBFactory create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseDBFactory(module);
  }

  public static FirebaseDB provideFirebaseDB(FirebaseModule module) {
    return Preconditions.checkNotNull(
        module.provideFirebaseDB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
