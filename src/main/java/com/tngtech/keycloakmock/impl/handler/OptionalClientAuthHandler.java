package com.tngtech.keycloakmock.impl.handler;

import io.vertx.core.Handler;
import io.vertx.core.http.HttpHeaders;
import io.vertx.ext.auth.User;
import io.vertx.ext.web.RoutingContext;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the client the request's user, named by HTTP Basic authentication or by the form's
 * client_id. No secret is checked, and a request without a client goes on too.
 */
@Singleton
public class OptionalClientAuthHandler implements Handler<RoutingContext> {
    private static final String BASIC = "Basic ";

    @Inject
    OptionalClientAuthHandler() {}

    @Override
    public void handle(@Nonnull RoutingContext routingContext) {
        String clientId = routingContext.request().getParam("client_id");
        String authorization = routingContext.request().getHeader(HttpHeaders.AUTHORIZATION);
        if (authorization != null && authorization.regionMatches(true, 0, BASIC, 0, BASIC.length())) {
            String credentials = new String(
                    Base64.getDecoder().decode(authorization.substring(BASIC.length()).trim()), StandardCharsets.UTF_8);
            int colon = credentials.indexOf(':');
            clientId = URLDecoder.decode(colon < 0 ? credentials : credentials.substring(0, colon), StandardCharsets.UTF_8);
        }
        if (clientId != null) {
            routingContext.setUser(User.fromName(clientId));
        }
        routingContext.next();
    }
}
