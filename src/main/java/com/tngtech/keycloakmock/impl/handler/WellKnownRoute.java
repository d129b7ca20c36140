/*
 * Builds the discovery JSON on each request from the URLs for the requested realm, so the issuer
 * and endpoints follow that request's realm and base URL. Clients find every other endpoint
 * through these paths, so a route whose path changes has to be changed here as well.
 */
package com.tngtech.keycloakmock.impl.handler;

import com.tngtech.keycloakmock.impl.UrlConfiguration;
import com.tngtech.keycloakmock.impl.UrlConfigurationFactory;

import io.vertx.core.Handler;
import io.vertx.core.http.HttpHeaders;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.RoutingContext;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

/** The OpenID Connect discovery document of the requested realm. */
@Singleton
public class WellKnownRoute implements Handler<RoutingContext> {
    @Nonnull
    private final UrlConfigurationFactory urlConfigurationFactory;

    @Inject
    WellKnownRoute(@Nonnull UrlConfigurationFactory urlConfigurationFactory) {
        this.urlConfigurationFactory = urlConfigurationFactory;
    }

    @Override
    public void handle(@Nonnull RoutingContext routingContext) {
        UrlConfiguration urls = urlConfigurationFactory.create(routingContext);
        // The four grant types listed are exactly the cases of TokenRoute's switch. Each response
        // type is a space-separated mix of code, id_token and token, the words RedirectHelper
        // checks for, so "code id_token" puts both a code and an ID token in the redirect. Only
        // RS256 is listed, which matches the one RSA key JwksRoute publishes with alg RS256.
        JsonObject configuration = new JsonObject()
                .put("issuer", urls.getIssuer())
                .put("authorization_endpoint", urls.getOpenIdEndpoint("auth"))
                .put("token_endpoint", urls.getOpenIdEndpoint("token"))
                .put("introspection_endpoint", urls.getOpenIdEndpoint("token/introspect"))
                .put("end_session_endpoint", urls.getOpenIdEndpoint("logout"))
                .put("jwks_uri", urls.getOpenIdEndpoint("certs"))
                .put("check_session_iframe", urls.getOpenIdEndpoint("login-status-iframe.html"))
                .put("grant_types_supported", new JsonArray()
                        .add("authorization_code").add("refresh_token").add("password").add("client_credentials"))
                .put("response_types_supported", new JsonArray()
                        .add("code").add("id_token").add("id_token token").add("code id_token").add("code id_token token"))
                .put("response_modes_supported", new JsonArray().add("query").add("fragment"))
                .put("subject_types_supported", new JsonArray().add("public"))
                .put("id_token_signing_alg_values_supported", new JsonArray().add("RS256"));
        // The JSON is encoded afresh for each request and not cached, because the URLs are built
        // from the routing context of each call.
        routingContext.response().putHeader(HttpHeaders.CONTENT_TYPE, "application/json").end(configuration.encode());
    }
}
