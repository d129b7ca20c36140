/*
 * Builds the Vert.x HttpServerOptions through ServerModule.provideHttpServerOptions, feeding it
 * the ServerConfig and a deferred key store Buffer. The config is resolved eagerly on every get().
 * The buffer is wrapped in a Lazy, so the module decides whether it is ever computed. create and
 * the static method give the same result for callers that build the factory or call the module
 * directly.
 */
package com.tngtech.keycloakmock.impl.dagger;

import com.tngtech.keycloakmock.api.ServerConfig;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpServerOptions;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServerModule_ProvideHttpServerOptionsFactory
    implements Factory<HttpServerOptions> {
  private final ServerModule module;

  private final Provider<ServerConfig> serverConfigProvider;

  /**
   * Source of the key store buffer; it is read only through the Lazy built in get().
   */
  private final Provider<Buffer> keyStoreBufferProvider;

  public ServerModule_ProvideHttpServerOptionsFactory(
      ServerModule module,
      Provider<ServerConfig> serverConfigProvider,
      Provider<Buffer> keyStoreBufferProvider) {
    this.module = module;
    this.serverConfigProvider = serverConfigProvider;
    this.keyStoreBufferProvider = keyStoreBufferProvider;
  }

  @Override
  public HttpServerOptions get() {
    // DoubleCheck.lazy computes the buffer at most once per Lazy, and only when the module calls
    // get on it. A fresh Lazy is made on each call here, so two get() calls can each build the
    // buffer.
    return provideHttpServerOptions(
        module, serverConfigProvider.get(), DoubleCheck.lazy(keyStoreBufferProvider));
  }

  public static ServerModule_ProvideHttpServerOptionsFactory create(
      ServerModule module,
      Provider<ServerConfig> serverConfigProvider,
      Provider<Buffer> keyStoreBufferProvider) {
    return new ServerModule_ProvideHttpServerOptionsFactory(
        module, serverConfigProvider, keyStoreBufferProvider);
  }

  public static HttpServerOptions provideHttpServerOptions(
      ServerModule instance, ServerConfig serverConfig, Lazy<Buffer> keyStoreBuffer) {
    // A null options object is turned into a NullPointerException before it can be injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideHttpServerOptions(serverConfig, keyStoreBuffer));
  }
}
