/*
 * Supplies the public key by resolving the keystore provider and passing the keystore to the
 * module's providePublicKey, and a null key fails with a NullPointerException. This is the only
 * factory in this group that depends on another binding.
 */
package com.tngtech.keycloakmock.impl.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.security.KeyStore;
import java.security.PublicKey;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class KeyModule_ProvidePublicKeyFactory implements Factory<PublicKey> {
  private final KeyModule module;

  private final Provider<KeyStore> keyStoreProvider;

  public KeyModule_ProvidePublicKeyFactory(KeyModule module, Provider<KeyStore> keyStoreProvider) {
    this.module = module;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public PublicKey get() {
    // The keystore provider is resolved on every call. In the signature component it is memoized,
    // so repeated calls reuse one keystore and the module is still called each time.
    return providePublicKey(module, keyStoreProvider.get());
  }

  public static KeyModule_ProvidePublicKeyFactory create(KeyModule module,
      Provider<KeyStore> keyStoreProvider) {
    return new KeyModule_ProvidePublicKeyFactory(module, keyStoreProvider);
  }

  public static PublicKey providePublicKey(KeyModule instance, KeyStore keyStore) {
    return Preconditions.checkNotNullFromProvides(instance.providePublicKey(keyStore));
  }
}
