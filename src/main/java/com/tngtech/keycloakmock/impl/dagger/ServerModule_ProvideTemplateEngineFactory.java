/*
 * Builds the TemplateEngine binding by taking the Vertx instance from its provider and passing it
 * to ServerModule.provideTemplateEngine. get() delegates to the static provideTemplateEngine, so
 * both paths reject a null engine in the same way.
 */
package com.tngtech.keycloakmock.impl.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.vertx.core.Vertx;
import io.vertx.ext.web.common.template.TemplateEngine;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServerModule_ProvideTemplateEngineFactory implements Factory<TemplateEngine> {
  private final ServerModule module;

  private final Provider<Vertx> vertxProvider;

  public ServerModule_ProvideTemplateEngineFactory(ServerModule module,
      Provider<Vertx> vertxProvider) {
    this.module = module;
    this.vertxProvider = vertxProvider;
  }

  @Override
  public TemplateEngine get() {
    // vertxProvider is queried on every get(), and this class keeps no engine between calls.
    return provideTemplateEngine(module, vertxProvider.get());
  }

  public static ServerModule_ProvideTemplateEngineFactory create(ServerModule module,
      Provider<Vertx> vertxProvider) {
    return new ServerModule_ProvideTemplateEngineFactory(module, vertxProvider);
  }

  public static TemplateEngine provideTemplateEngine(ServerModule instance, Vertx vertx) {
    // A null from the module becomes a NullPointerException here and never reaches the route
    // factories that take an engine.
    return Preconditions.checkNotNullFromProvides(instance.provideTemplateEngine(vertx));
  }
}
