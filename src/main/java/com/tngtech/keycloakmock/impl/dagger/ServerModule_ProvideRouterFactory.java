/*
 * Assembles the named Vert.x Router through ServerModule.provideRouter. The module receives the
 * URL configuration factory, the Vertx instance, the common and failure handlers, and one handler
 * or route object for each endpoint. get() asks all twenty providers in turn, then hands the
 * results in a fixed order to the static provideRouter, which rejects a null router. The
 * constructor, create, get and provideRouter all list the dependencies in the same order, and they
 * must stay aligned.
 */
package com.tngtech.keycloakmock.impl.dagger;

import com.tngtech.keycloakmock.impl.UrlConfigurationFactory;
import com.tngtech.keycloakmock.impl.handler.AuthenticationRoute;
import com.tngtech.keycloakmock.impl.handler.CommonHandler;
import com.tngtech.keycloakmock.impl.handler.DocumentationRoute;
import com.tngtech.keycloakmock.impl.handler.FailureHandler;
import com.tngtech.keycloakmock.impl.handler.IFrameRoute;
import com.tngtech.keycloakmock.impl.handler.JwksRoute;
import com.tngtech.keycloakmock.impl.handler.LoginRoute;
import com.tngtech.keycloakmock.impl.handler.LogoutRoute;
import com.tngtech.keycloakmock.impl.handler.OptionalClientAuthHandler;
import com.tngtech.keycloakmock.impl.handler.OutOfBandLoginRoute;
import com.tngtech.keycloakmock.impl.handler.ResourceFileHandler;
import com.tngtech.keycloakmock.impl.handler.TokenIntrospectionRoute;
import com.tngtech.keycloakmock.impl.handler.TokenRoute;
import com.tngtech.keycloakmock.impl.handler.WellKnownRoute;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ServerModule_ProvideRouterFactory implements Factory<Router> {
  /**
   * Module whose provideRouter receives every dependency; this factory only resolves and forwards
   * arguments.
   */
  private final ServerModule module;

  /**
   * Passed to the module as its first argument after the module itself, ahead of the Vertx
   * instance.
   */
  private final Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider;

  /**
   * Supplies the Vertx instance handed to the module along with the handlers.
   */
  private final Provider<Vertx> vertxProvider;

  /**
   * Common and failure handlers are forwarded as their own arguments, separate from the
   * per-endpoint routes.
   */
  private final Provider<CommonHandler> commonHandlerProvider;

  private final Provider<FailureHandler> failureHandlerProvider;

  private final Provider<JwksRoute> jwksRouteProvider;

  private final Provider<WellKnownRoute> wellKnownRouteProvider;

  private final Provider<LoginRoute> loginRouteProvider;

  private final Provider<AuthenticationRoute> authenticationRouteProvider;

  /**
   * Its type is OptionalClientAuthHandler and it fills the module's clientAuthHandler parameter;
   * the factory does not inspect it.
   */
  private final Provider<OptionalClientAuthHandler> clientAuthHandlerProvider;

  private final Provider<TokenRoute> tokenRouteProvider;

  private final Provider<TokenIntrospectionRoute> tokenIntrospectionRouteProvider;

  private final Provider<IFrameRoute> iframeRouteProvider;

  /**
   * Five fields share the type Provider<ResourceFileHandler>, so type checking cannot catch a
   * mix-up among them. Each must receive the matching named handler from whoever calls the
   * constructor or create.
   */
  private final Provider<ResourceFileHandler> webCryptoShimJsHandlerProvider;

  private final Provider<ResourceFileHandler> thirdPartyCookies1RouteProvider;

  private final Provider<ResourceFileHandler> thirdPartyCookies2RouteProvider;

  private final Provider<LogoutRoute> logoutRouteProvider;

  private final Provider<OutOfBandLoginRoute> outOfBandLoginRouteProvider;

  private final Provider<ResourceFileHandler> keycloakJsRouteProvider;

  private final Provider<ResourceFileHandler> stylesheetRouteProvider;

  private final Provider<DocumentationRoute> documentationRouteProvider;

  /**
   * Only stores the providers; no dependency is resolved until get(), so building the factory
   * never builds a route.
   */
  public ServerModule_ProvideRouterFactory(
      ServerModule module,
      Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider,
      Provider<Vertx> vertxProvider,
      Provider<CommonHandler> commonHandlerProvider,
      Provider<FailureHandler> failureHandlerProvider,
      Provider<JwksRoute> jwksRouteProvider,
      Provider<WellKnownRoute> wellKnownRouteProvider,
      Provider<LoginRoute> loginRouteProvider,
      Provider<AuthenticationRoute> authenticationRouteProvider,
      Provider<OptionalClientAuthHandler> clientAuthHandlerProvider,
      Provider<TokenRoute> tokenRouteProvider,
      Provider<TokenIntrospectionRoute> tokenIntrospectionRouteProvider,
      Provider<IFrameRoute> iframeRouteProvider,
      Provider<ResourceFileHandler> webCryptoShimJsHandlerProvider,
      Provider<ResourceFileHandler> thirdPartyCookies1RouteProvider,
      Provider<ResourceFileHandler> thirdPartyCookies2RouteProvider,
      Provider<LogoutRoute> logoutRouteProvider,
      Provider<OutOfBandLoginRoute> outOfBandLoginRouteProvider,
      Provider<ResourceFileHandler> keycloakJsRouteProvider,
      Provider<ResourceFileHandler> stylesheetRouteProvider,
      Provider<DocumentationRoute> documentationRouteProvider) {
    this.module = module;
    this.urlConfigurationFactoryProvider = urlConfigurationFactoryProvider;
    this.vertxProvider = vertxProvider;
    this.commonHandlerProvider = commonHandlerProvider;
    this.failureHandlerProvider = failureHandlerProvider;
    this.jwksRouteProvider = jwksRouteProvider;
    this.wellKnownRouteProvider = wellKnownRouteProvider;
    this.loginRouteProvider = loginRouteProvider;
    this.authenticationRouteProvider = authenticationRouteProvider;
    this.clientAuthHandlerProvider = clientAuthHandlerProvider;
    this.tokenRouteProvider = tokenRouteProvider;
    this.tokenIntrospectionRouteProvider = tokenIntrospectionRouteProvider;
    this.iframeRouteProvider = iframeRouteProvider;
    this.webCryptoShimJsHandlerProvider = webCryptoShimJsHandlerProvider;
    this.thirdPartyCookies1RouteProvider = thirdPartyCookies1RouteProvider;
    this.thirdPartyCookies2RouteProvider = thirdPartyCookies2RouteProvider;
    this.logoutRouteProvider = logoutRouteProvider;
    this.outOfBandLoginRouteProvider = outOfBandLoginRouteProvider;
    this.keycloakJsRouteProvider = keycloakJsRouteProvider;
    this.stylesheetRouteProvider = stylesheetRouteProvider;
    this.documentationRouteProvider = documentationRouteProvider;
  }

  /**
   * Every provider is asked in argument order on each call, so all route objects are resolved
   * before the module runs. A failure in any provider aborts the call before provideRouter is
   * reached, and no Router is cached here.
   */
  @Override
  public Router get() {
    return provideRouter(
        module,
        urlConfigurationFactoryProvider.get(),
        vertxProvider.get(),
        commonHandlerProvider.get(),
        failureHandlerProvider.get(),
        jwksRouteProvider.get(),
        wellKnownRouteProvider.get(),
        loginRouteProvider.get(),
        authenticationRouteProvider.get(),
        clientAuthHandlerProvider.get(),
        tokenRouteProvider.get(),
        tokenIntrospectionRouteProvider.get(),
        iframeRouteProvider.get(),
        webCryptoShimJsHandlerProvider.get(),
        thirdPartyCookies1RouteProvider.get(),
        thirdPartyCookies2RouteProvider.get(),
        logoutRouteProvider.get(),
        outOfBandLoginRouteProvider.get(),
        keycloakJsRouteProvider.get(),
        stylesheetRouteProvider.get(),
        documentationRouteProvider.get());
  }

  /**
   * Static entry point that takes the same twenty providers in the same order as the constructor
   * and forwards them unchanged.
   */
  public static ServerModule_ProvideRouterFactory create(
      ServerModule module,
      Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider,
      Provider<Vertx> vertxProvider,
      Provider<CommonHandler> commonHandlerProvider,
      Provider<FailureHandler> failureHandlerProvider,
      Provider<JwksRoute> jwksRouteProvider,
      Provider<WellKnownRoute> wellKnownRouteProvider,
      Provider<LoginRoute> loginRouteProvider,
      Provider<AuthenticationRoute> authenticationRouteProvider,
      Provider<OptionalClientAuthHandler> clientAuthHandlerProvider,
      Provider<TokenRoute> tokenRouteProvider,
      Provider<TokenIntrospectionRoute> tokenIntrospectionRouteProvider,
      Provider<IFrameRoute> iframeRouteProvider,
      Provider<ResourceFileHandler> webCryptoShimJsHandlerProvider,
      Provider<ResourceFileHandler> thirdPartyCookies1RouteProvider,
      Provider<ResourceFileHandler> thirdPartyCookies2RouteProvider,
      Provider<LogoutRoute> logoutRouteProvider,
      Provider<OutOfBandLoginRoute> outOfBandLoginRouteProvider,
      Provider<ResourceFileHandler> keycloakJsRouteProvider,
      Provider<ResourceFileHandler> stylesheetRouteProvider,
      Provider<DocumentationRoute> documentationRouteProvider) {
    return new ServerModule_ProvideRouterFactory(
        module,
        urlConfigurationFactoryProvider,
        vertxProvider,
        commonHandlerProvider,
        failureHandlerProvider,
        jwksRouteProvider,
        wellKnownRouteProvider,
        loginRouteProvider,
        authenticationRouteProvider,
        clientAuthHandlerProvider,
        tokenRouteProvider,
        tokenIntrospectionRouteProvider,
        iframeRouteProvider,
        webCryptoShimJsHandlerProvider,
        thirdPartyCookies1RouteProvider,
        thirdPartyCookies2RouteProvider,
        logoutRouteProvider,
        outOfBandLoginRouteProvider,
        keycloakJsRouteProvider,
        stylesheetRouteProvider,
        documentationRouteProvider);
  }

  /**
   * Can be called with ready instances instead of providers. Argument order must match
   * ServerModule.provideRouter: for example, swapping thirdPartyCookies1Route and
   * thirdPartyCookies2Route still compiles, but hands each handler to the other's parameter.
   */
  public static Router provideRouter(
      ServerModule instance,
      UrlConfigurationFactory urlConfigurationFactory,
      Vertx vertx,
      CommonHandler commonHandler,
      FailureHandler failureHandler,
      JwksRoute jwksRoute,
      WellKnownRoute wellKnownRoute,
      LoginRoute loginRoute,
      AuthenticationRoute authenticationRoute,
      OptionalClientAuthHandler clientAuthHandler,
      TokenRoute tokenRoute,
      TokenIntrospectionRoute tokenIntrospectionRoute,
      IFrameRoute iframeRoute,
      ResourceFileHandler webCryptoShimJsHandler,
      ResourceFileHandler thirdPartyCookies1Route,
      ResourceFileHandler thirdPartyCookies2Route,
      LogoutRoute logoutRoute,
      OutOfBandLoginRoute outOfBandLoginRoute,
      ResourceFileHandler keycloakJsRoute,
      ResourceFileHandler stylesheetRoute,
      DocumentationRoute documentationRoute) {
    // A null Router from the module becomes a NullPointerException, so injection never yields a
    // null router.
    return Preconditions.checkNotNullFromProvides(
        instance.provideRouter(
            urlConfigurationFactory,
            vertx,
            commonHandler,
            failureHandler,
            jwksRoute,
            wellKnownRoute,
            loginRoute,
            authenticationRoute,
            clientAuthHandler,
            tokenRoute,
            tokenIntrospectionRoute,
            iframeRoute,
            webCryptoShimJsHandler,
            thirdPartyCookies1Route,
            thirdPartyCookies2Route,
            logoutRoute,
            outOfBandLoginRoute,
            keycloakJsRoute,
            stylesheetRoute,
            documentationRoute));
  }
}
