package com.tngtech.keycloakmock.impl.dagger;

import com.tngtech.keycloakmock.impl.handler.ResourceFileHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * This is one of five ResourceFileHandler bindings in this package. The Named qualifier is what
 * keeps it apart from the other file handlers. It needs only the module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ServerModule_ProvideStylesheetHandlerFactory implements Factory<ResourceFileHandler> {
  private final ServerModule module;

  public ServerModule_ProvideStylesheetHandlerFactory(ServerModule module) {
    this.module = module;
  }

  @Override
  public ResourceFileHandler get() {
    return provideStylesheetHandler(module);
  }

  public static ServerModule_ProvideStylesheetHandlerFactory create(ServerModule module) {
    return new ServerModule_ProvideStylesheetHandlerFactory(module);
  }

  public static ResourceFileHandler provideStylesheetHandler(ServerModule instance) {
    // A null handler from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideStylesheetHandler());
  }
}
