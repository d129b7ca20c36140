/*
 * Supplies a named ResourceFileHandler by calling ServerModule.provideKeycloakJsHandler, which
 * needs no other dependency. get(), create and the static provideKeycloakJsHandler all lead to
 * that single module call, and its result must not be null.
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
public final class ServerModule_ProvideKeycloakJsHandlerFactory
    implements Factory<ResourceFileHandler> {
  /**
   * The only dependency; the handler is built from the module alone.
   */
  private final ServerModule module;

  public ServerModule_ProvideKeycloakJsHandlerFactory(ServerModule module) {
    this.module = module;
  }

  @Override
  public ResourceFileHandler get() {
    return provideKeycloakJsHandler(module);
  }

  public static ServerModule_ProvideKeycloakJsHandlerFactory create(ServerModule module) {
    return new ServerModule_ProvideKeycloakJsHandlerFactory(module);
  }

  public static ResourceFileHandler provideKeycloakJsHandler(ServerModule instance) {
    // A null handler fails with a NullPointerException, and each get() calls the module again
    // because nothing is cached here.
    return Preconditions.checkNotNullFromProvides(instance.provideKeycloakJsHandler());
  }
}
