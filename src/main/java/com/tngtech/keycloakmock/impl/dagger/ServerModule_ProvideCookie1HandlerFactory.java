/*
 * Supplies a named ResourceFileHandler by calling ServerModule.provideCookie1Handler, which takes
 * no dependencies from the graph. get(), create and the static provideCookie1Handler all lead to
 * that one module call, and its result must not be null.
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
public final class ServerModule_ProvideCookie1HandlerFactory
    implements Factory<ResourceFileHandler> {
  /**
   * The only dependency; the handler is built from the module alone.
   */
  private final ServerModule module;

  public ServerModule_ProvideCookie1HandlerFactory(ServerModule module) {
    this.module = module;
  }

  @Override
  public ResourceFileHandler get() {
    return provideCookie1Handler(module);
  }

  public static ServerModule_ProvideCookie1HandlerFactory create(ServerModule module) {
    return new ServerModule_ProvideCookie1HandlerFactory(module);
  }

  public static ResourceFileHandler provideCookie1Handler(ServerModule instance) {
    // A null handler fails with a NullPointerException, and each get() calls the module again
    // because nothing is cached here.
    return Preconditions.checkNotNullFromProvides(instance.provideCookie1Handler());
  }
}
