/*
 * Wires the HTTP layer of the mock. It builds options from the ServerConfig, a router that mounts
 * every route below the configured context path and the realm path parameter, and an HttpServer
 * that hands each request to that router. Providers are singletons, so each ServerComponent builds
 * them once. The TLS key store is serialized only when TLS is on, through Lazy.
 */
package com.tngtech.keycloakmock.impl.dagger;

import com.tngtech.keycloakmock.api.LoginRoleMapping;
import com.tngtech.keycloakmock.api.ServerConfig;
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

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpServer;
import io.vertx.core.http.HttpServerOptions;
import io.vertx.core.net.PfxOptions;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.common.template.TemplateEngine;
import io.vertx.ext.web.handler.BodyHandler;
import io.vertx.ext.web.templ.freemarker.FreeMarkerTemplateEngine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collection;

import javax.annotation.Nonnull;
import javax.inject.Named;
import javax.inject.Singleton;

/** The HTTP server, its options, its router with every route, and the values they share. */
@Module
public class ServerModule {
    /**
     * Writes the key store back to bytes with the same password, the form PfxOptions takes for
     * TLS.
     */
    @Provides
    @Singleton
    @Nonnull
    Buffer keystoreBuffer(@Nonnull KeyStore keyStore) {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            keyStore.store(out, KeyModule.KEYSTORE_PASSWORD.toCharArray());
            return Buffer.buffer(out.toByteArray());
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Unable to write key store", e);
        }
    }

    @Provides
    @Singleton
    @Nonnull
    HttpServerOptions provideHttpServerOptions(@Nonnull ServerConfig serverConfig, @Nonnull Lazy<Buffer> keyStoreBuffer) {
        // Only the port comes from the config. The configured hostname is not passed here, so the
        // server binds to Vert.x's default host.
        HttpServerOptions options = new HttpServerOptions().setPort(serverConfig.getPort());
        // Lazy defers serialization: with TLS off, keystoreBuffer is never called.
        if (serverConfig.isTls()) {
            options.setSsl(true)
                    .setKeyCertOptions(new PfxOptions().setValue(keyStoreBuffer.get()).setPassword(KeyModule.KEYSTORE_PASSWORD));
        }
        return options;
    }

    @Provides
    @Singleton
    @Named("audiences")
    @Nonnull
    Collection<String> provideDefaultAudiences(@Nonnull ServerConfig serverConfig) {
        // Exposes the config's default audiences under the same name that TokenGenerator's
        // constructor uses.
        return serverConfig.getDefaultAudiences();
    }

    @Provides
    @Singleton
    @Nonnull
    LoginRoleMapping provideLoginRoleMapping(@Nonnull ServerConfig serverConfig) {
        return serverConfig.getLoginRoleMapping();
    }

    @Provides
    @Singleton
    @Nonnull
    TemplateEngine provideTemplateEngine(@Nonnull Vertx vertx) {
        // templates ending in .ftlh escape their values as HTML
        return FreeMarkerTemplateEngine.create(vertx, "ftlh");
    }

    @Provides
    @Singleton
    @Named("keycloakJs")
    @Nonnull
    ResourceFileHandler provideKeycloakJsHandler() {
        // Each ResourceFileHandler pairs a classpath resource with the content type it is served
        // as.
        return new ResourceFileHandler("/META-INF/resources/webjars/keycloak-js/25.0.4/dist/keycloak.js", "application/javascript");
    }

    @Provides
    @Singleton
    @Named("webCryptoShimJs")
    @Nonnull
    ResourceFileHandler provideWebCryptoShimJsHandler() {
        return new ResourceFileHandler("/js/web-crypto-shim.js", "application/javascript");
    }

    @Provides
    @Singleton
    @Named("cookie1")
    @Nonnull
    ResourceFileHandler provideCookie1Handler() {
        return new ResourceFileHandler("/3p-cookies/step1.html", "text/html");
    }

    @Provides
    @Singleton
    @Named("cookie2")
    @Nonnull
    ResourceFileHandler provideCookie2Handler() {
        return new ResourceFileHandler("/3p-cookies/step2.html", "text/html");
    }

    @Provides
    @Singleton
    @Named("stylesheet")
    @Nonnull
    ResourceFileHandler provideStylesheetHandler() {
        return new ResourceFileHandler("/style.css", "text/css");
    }

    @Provides
    @Singleton
    @Nonnull
    Router provideRouter(
            @Nonnull UrlConfigurationFactory urlConfigurationFactory,
            @Nonnull Vertx vertx,
            @Nonnull CommonHandler commonHandler,
            @Nonnull FailureHandler failureHandler,
            @Nonnull JwksRoute jwksRoute,
            @Nonnull WellKnownRoute wellKnownRoute,
            @Nonnull LoginRoute loginRoute,
            @Nonnull AuthenticationRoute authenticationRoute,
            @Nonnull OptionalClientAuthHandler clientAuthHandler,
            @Nonnull TokenRoute tokenRoute,
            @Nonnull TokenIntrospectionRoute tokenIntrospectionRoute,
            @Nonnull IFrameRoute iframeRoute,
            @Nonnull @Named("webCryptoShimJs") ResourceFileHandler webCryptoShimJsHandler,
            @Nonnull @Named("cookie1") ResourceFileHandler thirdPartyCookies1Route,
            @Nonnull @Named("cookie2") ResourceFileHandler thirdPartyCookies2Route,
            @Nonnull LogoutRoute logoutRoute,
            @Nonnull OutOfBandLoginRoute outOfBandLoginRoute,
            @Nonnull @Named("keycloakJs") ResourceFileHandler keycloakJsRoute,
            @Nonnull @Named("stylesheet") ResourceFileHandler stylesheetRoute,
            @Nonnull DocumentationRoute documentationRoute) {
        // A UrlConfiguration made without a request yields the config's context path, for example
        // "/auth", or "" for the root.
        String contextPath = urlConfigurationFactory.create(null).getContextPath();
        // ":realm" is a path parameter that UrlConfigurationFactory reads to build per-request
        // issuer URLs. With context path /auth and realm master, the token endpoint is
        // /auth/realms/master/protocol/openid-connect/token.
        String realm = contextPath + "/realms/:realm";
        String openIdConnect = realm + "/protocol/openid-connect";
        Router router = Router.router(vertx);
        // Vert.x runs matching routes in registration order, so this handler sees every request
        // first. Because this route matches every path, failures raised in any route reach
        // failureHandler.
        router.route().handler(commonHandler).failureHandler(failureHandler);
        // Registered before the endpoint routes, so the handlers after it can read the request
        // body.
        router.route().handler(BodyHandler.create());
        router.get(realm + "/.well-known/openid-configuration").handler(wellKnownRoute);
        router.get(openIdConnect + "/certs").handler(jwksRoute);
        router.get(openIdConnect + "/auth").handler(loginRoute);
        router.post(realm + "/login-actions/authenticate").handler(authenticationRoute);
        // clientAuthHandler takes the request first, and the token route follows it in the same
        // chain.
        router.post(openIdConnect + "/token").handler(clientAuthHandler).handler(tokenRoute);
        router.post(openIdConnect + "/token/introspect").handler(tokenIntrospectionRoute);
        // One handler serves both the iframe page and its init call.
        router.get(openIdConnect + "/login-status-iframe.html").handler(iframeRoute);
        router.get(openIdConnect + "/login-status-iframe.html/init").handler(iframeRoute);
        router.get(openIdConnect + "/3p-cookies/step1.html").handler(thirdPartyCookies1Route);
        router.get(openIdConnect + "/3p-cookies/step2.html").handler(thirdPartyCookies2Route);
        // Logout answers GET and POST alike.
        router.get(openIdConnect + "/logout").handler(logoutRoute);
        router.post(openIdConnect + "/logout").handler(logoutRoute);
        router.get(openIdConnect + "/oauth/oob").handler(outOfBandLoginRoute);
        // Static files and the docs sit under the context path but outside any realm.
        router.get(contextPath + "/js/keycloak.js").handler(keycloakJsRoute);
        router.get(contextPath + "/js/web-crypto-shim.js").handler(webCryptoShimJsHandler);
        router.get(contextPath + "/style.css").handler(stylesheetRoute);
        router.get(contextPath + "/docs").handler(documentationRoute);
        return router;
    }

    @Provides
    @Singleton
    @Nonnull
    HttpServer provideServer(@Nonnull Vertx vertx, @Nonnull HttpServerOptions options, @Nonnull Router router) {
        // Created with the options and router but not started; KeycloakMock.start calls listen.
        return vertx.createHttpServer(options).requestHandler(router);
    }
}
