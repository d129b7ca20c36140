/*
 * Assembles the mock server's object graph. A builder collects six values supplied from outside,
 * and the component wires them through providers into handlers, routes, a router and finally the
 * HTTP server. Building the component creates only provider objects. The first call to server()
 * pulls the whole chain, and each dependency is built when it is first needed. Every binding
 * yields a single instance per component. Objects such as the session repository, URL
 * configuration factory and template engine are therefore one instance shared by every route that
 * takes them. Providers must be created in dependency order, and the router and documentation
 * route reach each other through a late-bound delegate.
 */
package com.tngtech.keycloakmock.impl.dagger;

import com.tngtech.keycloakmock.api.LoginRoleMapping;
import com.tngtech.keycloakmock.api.ServerConfig;
import com.tngtech.keycloakmock.impl.TokenGenerator;
import com.tngtech.keycloakmock.impl.UrlConfigurationFactory;
import com.tngtech.keycloakmock.impl.UrlConfigurationFactory_Factory;
import com.tngtech.keycloakmock.impl.handler.AuthenticationRoute;
import com.tngtech.keycloakmock.impl.handler.AuthenticationRoute_Factory;
import com.tngtech.keycloakmock.impl.handler.CommonHandler;
import com.tngtech.keycloakmock.impl.handler.CommonHandler_Factory;
import com.tngtech.keycloakmock.impl.handler.DocumentationRoute;
import com.tngtech.keycloakmock.impl.handler.DocumentationRoute_Factory;
import com.tngtech.keycloakmock.impl.handler.FailureHandler;
import com.tngtech.keycloakmock.impl.handler.FailureHandler_Factory;
import com.tngtech.keycloakmock.impl.handler.IFrameRoute;
import com.tngtech.keycloakmock.impl.handler.IFrameRoute_Factory;
import com.tngtech.keycloakmock.impl.handler.JwksRoute;
import com.tngtech.keycloakmock.impl.handler.JwksRoute_Factory;
import com.tngtech.keycloakmock.impl.handler.LoginRoute;
import com.tngtech.keycloakmock.impl.handler.LoginRoute_Factory;
import com.tngtech.keycloakmock.impl.handler.LogoutRoute;
import com.tngtech.keycloakmock.impl.handler.LogoutRoute_Factory;
import com.tngtech.keycloakmock.impl.handler.OptionalClientAuthHandler;
import com.tngtech.keycloakmock.impl.handler.OptionalClientAuthHandler_Factory;
import com.tngtech.keycloakmock.impl.handler.OutOfBandLoginRoute;
import com.tngtech.keycloakmock.impl.handler.OutOfBandLoginRoute_Factory;
import com.tngtech.keycloakmock.impl.handler.ResourceFileHandler;
import com.tngtech.keycloakmock.impl.handler.TokenIntrospectionRoute;
import com.tngtech.keycloakmock.impl.handler.TokenIntrospectionRoute_Factory;
import com.tngtech.keycloakmock.impl.handler.TokenRoute;
import com.tngtech.keycloakmock.impl.handler.TokenRoute_Factory;
import com.tngtech.keycloakmock.impl.handler.WellKnownRoute;
import com.tngtech.keycloakmock.impl.handler.WellKnownRoute_Factory;
import com.tngtech.keycloakmock.impl.helper.RedirectHelper;
import com.tngtech.keycloakmock.impl.helper.RedirectHelper_Factory;
import com.tngtech.keycloakmock.impl.helper.TokenHelper;
import com.tngtech.keycloakmock.impl.helper.TokenHelper_Factory;
import com.tngtech.keycloakmock.impl.session.SessionRepository;
import com.tngtech.keycloakmock.impl.session.SessionRepository_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpServer;
import io.vertx.core.http.HttpServerOptions;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.common.template.TemplateEngine;

import java.security.KeyStore;
import java.security.PublicKey;
import java.util.Collection;

@DaggerGenerated
public final class DaggerServerComponent {
    /**
     * Cannot be instantiated; builder() is the only way in.
     */
    private DaggerServerComponent() {}

    /**
     * Returns a new builder on each call, and each build() creates a new module and new providers,
     * so two components never share routes, sessions or router, only the inputs handed to both.
     */
    public static ServerComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects the values the graph cannot create itself. All six are required; setters may be
     * called in any order and more than once, and the last value wins.
     */
    private static final class Builder extends ServerComponent.Builder {
        private Vertx vertx;
        private ServerConfig serverConfig;
        private PublicKey publicKey;
        private String keyId;
        private KeyStore keyStore;
        private TokenGenerator tokenGenerator;

        /**
         * Each setter rejects null at once with a NullPointerException instead of leaving the
         * failure to build(), and returns this so calls can be chained.
         */
        @Override
        public Builder vertx(Vertx vertx) { 
            this.vertx = Preconditions.checkNotNull(vertx); return this; }

        @Override
        public Builder serverConfig(ServerConfig serverConfig) { 
            this.serverConfig = Preconditions.checkNotNull(serverConfig); return this; }

        @Override
        public Builder publicKey(PublicKey publicKey) { 
            this.publicKey = Preconditions.checkNotNull(publicKey); return this; }

        @Override
        public Builder keyId(String keyId) { 
            this.keyId = Preconditions.checkNotNull(keyId); return this; }

        @Override
        public Builder keyStore(KeyStore keyStore) { 
            this.keyStore = Preconditions.checkNotNull(keyStore); return this; }

        @Override
        public Builder tokenGenerator(TokenGenerator tokenGenerator) { 
            this.tokenGenerator = Preconditions.checkNotNull(tokenGenerator); return this; }


        /**
         * Throws IllegalStateException naming the type of the first input that was never set,
         * checked in the order below, so only one missing input is reported per attempt. Each
         * component gets its own ServerModule instance.
         */
        @Override
        public ServerComponent build() {
            Preconditions.checkBuilderRequirement(vertx, Vertx.class);
            Preconditions.checkBuilderRequirement(serverConfig, ServerConfig.class);
            Preconditions.checkBuilderRequirement(publicKey, PublicKey.class);
            Preconditions.checkBuilderRequirement(keyId, String.class);
            Preconditions.checkBuilderRequirement(keyStore, KeyStore.class);
            Preconditions.checkBuilderRequirement(tokenGenerator, TokenGenerator.class);
            return new ServerComponentImpl(new ServerModule(), vertx, serverConfig, publicKey, keyId, keyStore, tokenGenerator);
        }
    }

    /**
     * Holds one provider per binding; the provider fields are assigned only in initialize and are
     * read afterwards by server().
     */
    private static final class ServerComponentImpl implements ServerComponent {
        /**
         * Kept as a plain field so vertx() returns the builder's instance without going through a
         * provider.
         */
        private final Vertx vertx;
        private final ServerComponentImpl serverComponentImpl = this;
        /**
         * InstanceFactory-backed providers return the builder inputs as given; DoubleCheck-backed
         * ones build their value on the first get() and return that same value afterwards.
         */
        private Provider<Vertx> vertxProvider;
        private Provider<ServerConfig> serverConfigProvider;
        private Provider<KeyStore> keyStoreProvider;
        private Provider<Buffer> keystoreBufferProvider;
        private Provider<HttpServerOptions> provideHttpServerOptionsProvider;
        private Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider;
        private Provider<CommonHandler> commonHandlerProvider;
        private Provider<FailureHandler> failureHandlerProvider;
        private Provider<String> keyIdProvider;
        private Provider<PublicKey> publicKeyProvider;
        private Provider<JwksRoute> jwksRouteProvider;
        private Provider<WellKnownRoute> wellKnownRouteProvider;
        /**
         * The login, authentication, token and logout routes all receive this one provider, so
         * they work on the same repository instance.
         */
        private Provider<SessionRepository> sessionRepositoryProvider;
        private Provider<TokenGenerator> tokenGeneratorProvider;
        private Provider<Collection<String>> provideDefaultAudiencesProvider;
        private Provider<LoginRoleMapping> provideLoginRoleMappingProvider;
        private Provider<TokenHelper> tokenHelperProvider;
        private Provider<RedirectHelper> redirectHelperProvider;
        private Provider<TemplateEngine> provideTemplateEngineProvider;
        private Provider<LoginRoute> loginRouteProvider;
        private Provider<AuthenticationRoute> authenticationRouteProvider;
        private Provider<OptionalClientAuthHandler> optionalClientAuthHandlerProvider;
        private Provider<TokenRoute> tokenRouteProvider;
        private Provider<TokenIntrospectionRoute> tokenIntrospectionRouteProvider;
        private Provider<IFrameRoute> iFrameRouteProvider;
        /**
         * Several bindings share the type ResourceFileHandler and are kept apart only by having
         * separate module methods and separate provider fields.
         */
        private Provider<ResourceFileHandler> provideWebCryptoShimJsHandlerProvider;
        private Provider<ResourceFileHandler> provideCookie1HandlerProvider;
        private Provider<ResourceFileHandler> provideCookie2HandlerProvider;
        private Provider<LogoutRoute> logoutRouteProvider;
        private Provider<OutOfBandLoginRoute> outOfBandLoginRouteProvider;
        private Provider<ResourceFileHandler> provideKeycloakJsHandlerProvider;
        private Provider<ResourceFileHandler> provideStylesheetHandlerProvider;
        private Provider<Router> provideRouterProvider;
        private Provider<DocumentationRoute> documentationRouteProvider;
        private Provider<HttpServer> provideServerProvider;

        /**
         * Construction only wires providers; no route, router or server exists until server() is
         * first called.
         */
        private ServerComponentImpl(ServerModule serverModuleParam, Vertx vertxParam, ServerConfig serverConfigParam, PublicKey publicKeyParam, String keyIdParam, KeyStore keyStoreParam, TokenGenerator tokenGeneratorParam) {

            this.vertx = vertxParam;
            initialize(serverModuleParam, vertxParam, serverConfigParam, publicKeyParam, keyIdParam, keyStoreParam, tokenGeneratorParam);

        }

        /**
         * Order matters here: each factory captures the provider fields passed to it at that
         * moment. A provider must therefore be assigned before any line that passes it on. For
         * example, moving the keystoreBufferProvider assignment below the HTTP options line would
         * pass null into the options factory.
         */
        private void initialize(final ServerModule serverModuleParam, final Vertx vertxParam, final ServerConfig serverConfigParam, final PublicKey publicKeyParam, final String keyIdParam, final KeyStore keyStoreParam, final TokenGenerator tokenGeneratorParam) {
            this.vertxProvider = InstanceFactory.create(vertxParam);
            this.serverConfigProvider = InstanceFactory.create(serverConfigParam);
            this.keyStoreProvider = InstanceFactory.create(keyStoreParam);
            // The keystore buffer is derived from the supplied keystore and, in this graph, is
            // used only by the HTTP server options.
            this.keystoreBufferProvider = DoubleCheck.provider(ServerModule_KeystoreBufferFactory.create(serverModuleParam, keyStoreProvider));
            this.provideHttpServerOptionsProvider = DoubleCheck.provider(ServerModule_ProvideHttpServerOptionsFactory.create(serverModuleParam, serverConfigProvider, keystoreBufferProvider));
            // One URL configuration factory serves the well-known, login, authentication, token,
            // iframe and logout routes as well as the router.
            this.urlConfigurationFactoryProvider = DoubleCheck.provider(UrlConfigurationFactory_Factory.create(serverConfigProvider));
            this.commonHandlerProvider = DoubleCheck.provider(CommonHandler_Factory.create());
            this.failureHandlerProvider = DoubleCheck.provider(FailureHandler_Factory.create());
            this.keyIdProvider = InstanceFactory.create(keyIdParam);
            this.publicKeyProvider = InstanceFactory.create(publicKeyParam);
            this.jwksRouteProvider = DoubleCheck.provider(JwksRoute_Factory.create(keyIdProvider, publicKeyProvider));
            this.wellKnownRouteProvider = DoubleCheck.provider(WellKnownRoute_Factory.create(urlConfigurationFactoryProvider));
            this.sessionRepositoryProvider = DoubleCheck.provider(SessionRepository_Factory.create());
            this.tokenGeneratorProvider = InstanceFactory.create(tokenGeneratorParam);
            // The default audiences and the login role mapping are both derived from the server
            // config and feed only the token helper.
            this.provideDefaultAudiencesProvider = DoubleCheck.provider(ServerModule_ProvideDefaultAudiencesFactory.create(serverModuleParam, serverConfigProvider));
            this.provideLoginRoleMappingProvider = DoubleCheck.provider(ServerModule_ProvideLoginRoleMappingFactory.create(serverModuleParam, serverConfigProvider));
            // The token helper combines the supplied token generator with those audiences and that
            // role mapping; the redirect helper wraps the same token helper instance.
            this.tokenHelperProvider = DoubleCheck.provider(TokenHelper_Factory.create(tokenGeneratorProvider, provideDefaultAudiencesProvider, provideLoginRoleMappingProvider));
            this.redirectHelperProvider = DoubleCheck.provider(RedirectHelper_Factory.create(tokenHelperProvider));
            // One template engine, built from the Vert.x instance, is shared by the login, iframe,
            // out-of-band login and documentation routes.
            this.provideTemplateEngineProvider = DoubleCheck.provider(ServerModule_ProvideTemplateEngineFactory.create(serverModuleParam, vertxProvider));
            this.loginRouteProvider = DoubleCheck.provider(LoginRoute_Factory.create(sessionRepositoryProvider, redirectHelperProvider, provideTemplateEngineProvider, urlConfigurationFactoryProvider));
            this.authenticationRouteProvider = DoubleCheck.provider(AuthenticationRoute_Factory.create(sessionRepositoryProvider, redirectHelperProvider, urlConfigurationFactoryProvider));
            this.optionalClientAuthHandlerProvider = DoubleCheck.provider(OptionalClientAuthHandler_Factory.create());
            this.tokenRouteProvider = DoubleCheck.provider(TokenRoute_Factory.create(sessionRepositoryProvider, tokenHelperProvider, urlConfigurationFactoryProvider));
            this.tokenIntrospectionRouteProvider = DoubleCheck.provider(TokenIntrospectionRoute_Factory.create(tokenGeneratorProvider));
            this.iFrameRouteProvider = DoubleCheck.provider(IFrameRoute_Factory.create(provideTemplateEngineProvider, urlConfigurationFactoryProvider));
            this.provideWebCryptoShimJsHandlerProvider = DoubleCheck.provider(ServerModule_ProvideWebCryptoShimJsHandlerFactory.create(serverModuleParam));
            this.provideCookie1HandlerProvider = DoubleCheck.provider(ServerModule_ProvideCookie1HandlerFactory.create(serverModuleParam));
            this.provideCookie2HandlerProvider = DoubleCheck.provider(ServerModule_ProvideCookie2HandlerFactory.create(serverModuleParam));
            this.logoutRouteProvider = DoubleCheck.provider(LogoutRoute_Factory.create(sessionRepositoryProvider, redirectHelperProvider, urlConfigurationFactoryProvider));
            this.outOfBandLoginRouteProvider = DoubleCheck.provider(OutOfBandLoginRoute_Factory.create(provideTemplateEngineProvider));
            this.provideKeycloakJsHandlerProvider = DoubleCheck.provider(ServerModule_ProvideKeycloakJsHandlerFactory.create(serverModuleParam));
            this.provideStylesheetHandlerProvider = DoubleCheck.provider(ServerModule_ProvideStylesheetHandlerFactory.create(serverModuleParam));
            // The router and the documentation route depend on each other; the delegate breaks the cycle.
            this.provideRouterProvider = new DelegateFactory<>();
            // The documentation route receives the router provider while it is still an empty
            // delegate. This works only because nothing calls get() on it here; a get() before the
            // next line sets the delegate would throw.
            this.documentationRouteProvider = DoubleCheck.provider(DocumentationRoute_Factory.create(provideRouterProvider, provideTemplateEngineProvider));
            // The router receives every handler and route through providers, including the
            // documentation route. Since the delegate wraps a memoized provider, the documentation
            // route and the server receive the same router instance.
            DelegateFactory.setDelegate(provideRouterProvider, DoubleCheck.provider(ServerModule_ProvideRouterFactory.create(serverModuleParam, urlConfigurationFactoryProvider, vertxProvider, commonHandlerProvider, failureHandlerProvider, jwksRouteProvider, wellKnownRouteProvider, loginRouteProvider, authenticationRouteProvider, optionalClientAuthHandlerProvider, tokenRouteProvider, tokenIntrospectionRouteProvider, iFrameRouteProvider, provideWebCryptoShimJsHandlerProvider, provideCookie1HandlerProvider, provideCookie2HandlerProvider, logoutRouteProvider, outOfBandLoginRouteProvider, provideKeycloakJsHandlerProvider, provideStylesheetHandlerProvider, documentationRouteProvider)));
            // The server is built last from the Vert.x instance, the HTTP options and the router,
            // and only when server() is first called.
            this.provideServerProvider = DoubleCheck.provider(ServerModule_ProvideServerFactory.create(serverModuleParam, vertxProvider, provideHttpServerOptionsProvider, provideRouterProvider));
        }

        @Override
        public HttpServer server() {
            // Repeated calls return the same HttpServer; the first call also builds the router and
            // every route and handler it depends on.
            return provideServerProvider.get();
        }

        @Override
        public Vertx vertx() {
          return vertx;
        }
    }
}
