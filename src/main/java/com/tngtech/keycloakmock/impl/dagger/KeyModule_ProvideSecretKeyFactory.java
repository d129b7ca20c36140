/*
 * Supplies the secret Key binding: get() pulls a KeyStore from the injected provider, passes it to
 * KeyModule.provideSecretKey, and rejects a null result. The static create and provideSecretKey
 * methods let a caller build the factory or call the module directly without going through get().
 */
package com.tngtech.keycloakmock.impl.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.security.Key;
import java.security.KeyStore;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class KeyModule_ProvideSecretKeyFactory implements Factory<Key> {
  /**
   * Module instance that derives the key; the same one serves every get() call.
   */
  private final KeyModule module;

  private final Provider<KeyStore> keyStoreProvider;

  public KeyModule_ProvideSecretKeyFactory(KeyModule module, Provider<KeyStore> keyStoreProvider) {
    this.module = module;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public Key get() {
    // The key store provider is asked on every call, and get() itself caches nothing, so any
    // single shared Key depends on whatever wraps this factory.
    return provideSecretKey(module, keyStoreProvider.get());
  }

  public static KeyModule_ProvideSecretKeyFactory create(
      KeyModule module, Provider<KeyStore> keyStoreProvider) {
    return new KeyModule_ProvideSecretKeyFactory(module, keyStoreProvider);
  }

  public static Key provideSecretKey(KeyModule instance, KeyStore keyStore) {
    // A null key from the module becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSecretKey(keyStore));
  }
}
