package com.tngtech.keycloakmock.impl.dagger;

import com.tngtech.keycloakmock.impl.handler.ResourceFileHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * This is one of five Named ResourceFileHandler bindings. Without the qualifier it would clash with
 * the other file handlers, which have the same type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ServerModule_ProvideWebCryptoShimJsHandlerFactory implements Factory<ResourceFileHandler> {
  private final ServerModule module;

  public ServerModule_ProvideWebCryptoShimJsHandlerFactory(ServerModule module) {
    this.module = module;
  }

  @Override
  public ResourceFileHandler get() {
    return provideWebCryptoShimJsHandler(module);
  }

  public static ServerModule_ProvideWebCryptoShimJsHandlerFactory create(ServerModule module) {
    return new ServerModule_ProvideWebCryptoShimJsHandlerFactory(module);
  }

  public static ResourceFileHandler provideWebCryptoShimJsHandler(ServerModule instance) {
    // The module method runs on every get(), and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWebCryptoShimJsHandler());
  }
}
