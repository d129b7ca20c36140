/*
 * Builds DocumentationRoute from a router provider and a template engine provider. Unlike the
 * other route factories here, the router is passed as a Lazy wrapper. The route can therefore be
 * constructed before the router is resolved, and reads it only when it first needs it.
 */
package com.tngtech.keycloakmock.impl.handler;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.vertx.ext.web.Router;
import io.vertx.ext.web.common.template.TemplateEngine;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DocumentationRoute_Factory implements Factory<DocumentationRoute> {
  private final Provider<Router> routerProvider;

  private final Provider<TemplateEngine> engineProvider;

  public DocumentationRoute_Factory(Provider<Router> routerProvider,
      Provider<TemplateEngine> engineProvider) {
    this.routerProvider = routerProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public DocumentationRoute get() {
    // DoubleCheck.lazy wraps the router provider so that the first get() on the Lazy calls it and
    // later calls reuse that value. The engine, by contrast, is fetched immediately.
    return newInstance(DoubleCheck.lazy(routerProvider), engineProvider.get());
  }

  public static DocumentationRoute_Factory create(Provider<Router> routerProvider,
      Provider<TemplateEngine> engineProvider) {
    return new DocumentationRoute_Factory(routerProvider, engineProvider);
  }

  public static DocumentationRoute newInstance(Lazy<Router> lazyRouter, TemplateEngine engine) {
    return new DocumentationRoute(lazyRouter, engine);
  }
}
