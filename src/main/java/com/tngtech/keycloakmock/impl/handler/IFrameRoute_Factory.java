/*
 * Produces IFrameRoute objects from a template engine provider and a URL configuration factory
 * provider. get() fetches both values on each call and passes them, engine first, to newInstance,
 * which calls the constructor. create only stores the providers, so no dependency is built until
 * get() runs.
 */
package com.tngtech.keycloakmock.impl.handler;

import com.tngtech.keycloakmock.impl.UrlConfigurationFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.vertx.ext.web.common.template.TemplateEngine;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IFrameRoute_Factory implements Factory<IFrameRoute> {
  private final Provider<TemplateEngine> engineProvider;

  private final Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider;

  public IFrameRoute_Factory(Provider<TemplateEngine> engineProvider,
      Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider) {
    this.engineProvider = engineProvider;
    this.urlConfigurationFactoryProvider = urlConfigurationFactoryProvider;
  }

  @Override
  public IFrameRoute get() {
    // Nothing is cached here. Unless the binding is scoped elsewhere, each get() yields a new
    // route built from freshly provided arguments.
    return newInstance(engineProvider.get(), urlConfigurationFactoryProvider.get());
  }

  public static IFrameRoute_Factory create(Provider<TemplateEngine> engineProvider,
      Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider) {
    return new IFrameRoute_Factory(engineProvider, urlConfigurationFactoryProvider);
  }

  public static IFrameRoute newInstance(TemplateEngine engine,
      UrlConfigurationFactory urlConfigurationFactory) {
    // Skips the providers for callers that already hold an engine and a URL configuration factory.
    return new IFrameRoute(engine, urlConfigurationFactory);
  }
}
