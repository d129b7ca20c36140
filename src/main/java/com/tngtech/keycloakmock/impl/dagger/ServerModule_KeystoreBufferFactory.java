/*
 * Converts the injected KeyStore into a Vert.x Buffer through ServerModule.keystoreBuffer, and
 * passes the buffer on only if it is not null. get() asks the key store provider first and then
 * calls the static keystoreBuffer. The static create builds the factory from a module and a
 * provider.
 */
package com.tngtech.keycloakmock.impl.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.vertx.core.buffer.Buffer;

import java.security.KeyStore;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServerModule_KeystoreBufferFactory implements Factory<Buffer> {
  private final ServerModule module;

  /**
   * Asked once per get(), so each call converts whatever key store the provider returns at that
   * moment.
   */
  private final Provider<KeyStore> keyStoreProvider;

  public ServerModule_KeystoreBufferFactory(
      ServerModule module, Provider<KeyStore> keyStoreProvider) {
    this.module = module;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public Buffer get() {
    return keystoreBuffer(module, keyStoreProvider.get());
  }

  public static ServerModule_KeystoreBufferFactory create(
      ServerModule module, Provider<KeyStore> keyStoreProvider) {
    return new ServerModule_KeystoreBufferFactory(module, keyStoreProvider);
  }

  public static Buffer keystoreBuffer(ServerModule instance, KeyStore keyStore) {
    // A null buffer raises a NullPointerException here rather than reaching the code that consumes
    // it.
    return Preconditions.checkNotNullFromProvides(instance.keystoreBuffer(keyStore));
  }
}
