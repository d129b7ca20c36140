/*
 * Supplies the iframe ResourceFileHandler by calling the module's provideIframeHandler method;
 * get() forwards to a static helper that can also be called directly without a factory instance.
 */
package com.tngtech.keycloakmock.impl.dagger;

import com.tngtech.keycloakmock.impl.handler.ResourceFileHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServerModule_ProvideIframeHandlerFactory implements Factory<ResourceFileHandler> {
  private final ServerModule module;

  public ServerModule_ProvideIframeHandlerFactory(ServerModule module) {
    this.module = module;
  }

  @Override
  public ResourceFileHandler get() {
    return provideIframeHandler(module);
  }

  public static ServerModule_ProvideIframeHandlerFactory create(ServerModule module) {
    return new ServerModule_ProvideIframeHandlerFactory(module);
  }

  // Rejects a null result from the module, so a missing handler fails here rather than at first
  // use; no instance is kept, and each call asks the module again.
  public static ResourceFileHandler provideIframeHandler(ServerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIframeHandler());
  }
}
