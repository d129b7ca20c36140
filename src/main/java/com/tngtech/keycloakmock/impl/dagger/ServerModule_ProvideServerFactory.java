/*
 * Supplies the Vert.x HttpServer binding by taking a Vertx instance, server options and the router
 * from their providers and passing them to ServerModule.provideServer. Both get() and the static
 * provideServer end in the same null check. get() caches nothing, so any single-instance behaviour
 * depends on how the caller wraps this factory.
 */
package com.tngtech.keycloakmock.impl.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.vertx.core.Vertx;
import io.vertx.core.http.HttpServer;
import io.vertx.core.http.HttpServerOptions;
import io.vertx.ext.web.Router;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServerModule_ProvideServerFactory implements Factory<HttpServer> {
  private final ServerModule module;

  private final Provider<Vertx> vertxProvider;

  private final Provider<HttpServerOptions> optionsProvider;

  private final Provider<Router> routerProvider;

  public ServerModule_ProvideServerFactory(
      ServerModule module,
      Provider<Vertx> vertxProvider,
      Provider<HttpServerOptions> optionsProvider,
      Provider<Router> routerProvider) {
    this.module = module;
    this.vertxProvider = vertxProvider;
    this.optionsProvider = optionsProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public HttpServer get() {
    // Each call asks the three providers again, in argument order: vertx, then options, then
    // router. If a provider throws, the module method is never reached.
    return provideServer(module, vertxProvider.get(), optionsProvider.get(), routerProvider.get());
  }

  public static ServerModule_ProvideServerFactory create(
      ServerModule module,
      Provider<Vertx> vertxProvider,
      Provider<HttpServerOptions> optionsProvider,
      Provider<Router> routerProvider) {
    return new ServerModule_ProvideServerFactory(module, vertxProvider, optionsProvider, routerProvider);
  }

  public static HttpServer provideServer(ServerModule instance, Vertx vertx,
      HttpServerOptions options, Router router) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // caller of this method ever receives a null server.
    return Preconditions.checkNotNullFromProvides(instance.provideServer(vertx, options, router));
  }
}
