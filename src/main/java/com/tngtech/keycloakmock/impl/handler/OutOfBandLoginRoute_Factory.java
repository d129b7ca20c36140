/*
 * Builds OutOfBandLoginRoute, whose only dependency is a template engine. get() fetches the engine
 * from its provider on each call and passes it to newInstance, which calls the constructor. create
 * just stores the provider.
 */
package com.tngtech.keycloakmock.impl.handler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.vertx.ext.web.common.template.TemplateEngine;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OutOfBandLoginRoute_Factory implements Factory<OutOfBandLoginRoute> {
  private final Provider<TemplateEngine> engineProvider;

  public OutOfBandLoginRoute_Factory(Provider<TemplateEngine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public OutOfBandLoginRoute get() {
    // The engine is not checked for null here, and this factory caches no route.
    return newInstance(engineProvider.get());
  }

  public static OutOfBandLoginRoute_Factory create(Provider<TemplateEngine> engineProvider) {
    return new OutOfBandLoginRoute_Factory(engineProvider);
  }

  public static OutOfBandLoginRoute newInstance(TemplateEngine engine) {
    return new OutOfBandLoginRoute(engine);
  }
}
