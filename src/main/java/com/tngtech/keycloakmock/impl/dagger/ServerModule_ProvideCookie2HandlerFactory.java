/*
 * Supplies a named ResourceFileHandler by calling ServerModule.provideCookie2Handler, which takes
 * no dependencies from the graph. get(), create and the static provideCookie2Handler all lead to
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
public final class ServerModule_ProvideCookie2HandlerFactory
    implements Factory<ResourceFileHandler> {
  /**
   * The only dependency; the handler is built from the module alone.
   */
  private final ServerModule module;

  public ServerModule_ProvideCookie2HandlerFactory(ServerModule module) {
    this.module = module;
  }

  @Override
  public ResourceFileHandler get() {
    return provideCookie2Handler(module);
  }

  public static ServerModule_ProvideCookie2HandlerFactory create(ServerModule module) {
    return new ServerModule_ProvideCookie2HandlerFactory(module);
  }

  public static ResourceFileHandler provideCookie2Handler(ServerModule instance) {
    // A null handler fails with a NullPointerException, and each get() calls the module again
    // because nothing is cached here.
    return Preconditions.checkNotNullFromProvides(instance.provideCookie2Handler());
  }
}
