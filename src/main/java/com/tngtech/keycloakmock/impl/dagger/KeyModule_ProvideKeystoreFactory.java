/*
 * Supplies the keystore binding by calling the module's provideKeystore and rejecting a null
 * result with a NullPointerException. Each get() calls the module again.
 */
package com.tngtech.keycloakmock.impl.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.security.KeyStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class KeyModule_ProvideKeystoreFactory implements Factory<KeyStore> {
  private final KeyModule module;

  public KeyModule_ProvideKeystoreFactory(KeyModule module) {
    this.module = module;
  }

  @Override
  public KeyStore get() {
    return provideKeystore(module);
  }

  public static KeyModule_ProvideKeystoreFactory create(KeyModule module) {
    return new KeyModule_ProvideKeystoreFactory(module);
  }

  /**
   * Exposed as a static method so the keystore can be obtained from a module without going through
   * a provider.
   */
  public static KeyStore provideKeystore(KeyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideKeystore());
  }
}
