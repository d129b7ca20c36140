/*
 * Runs as a pass-through step in the chain. It echoes a request's Origin back as the allowed
 * origin, with credentials allowed. It answers every OPTIONS preflight itself with 204, so next()
 * is called only for other methods.
 */
package com.tngtech.keycloakmock.impl.handler;

import io.vertx.core.Handler;
import io.vertx.core.http.HttpHeaders;
import io.vertx.core.http.HttpMethod;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.ext.web.RoutingContext;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

/** Runs first on every request: lets pages of any origin call the mock (CORS with credentials). */
@Singleton
public class CommonHandler implements Handler<RoutingContext> {
    @Inject
    CommonHandler() {}

    @Override
    public void handle(@Nonnull RoutingContext routingContext) {
        HttpServerRequest request = routingContext.request();
        HttpServerResponse response = routingContext.response();
        // The exact origin is echoed rather than a wildcard because browsers reject a wildcard
        // origin when credentials are allowed. Vary: Origin keeps caches from serving one origin's
        // answer to another.
        String origin = request.getHeader(HttpHeaders.ORIGIN);
        if (origin != null) {
            response
                    .putHeader(HttpHeaders.ACCESS_CONTROL_ALLOW_ORIGIN, origin)
                    .putHeader(HttpHeaders.ACCESS_CONTROL_ALLOW_CREDENTIALS, "true")
                    .putHeader(HttpHeaders.VARY, HttpHeaders.ORIGIN);
        }
        if (request.method() == HttpMethod.OPTIONS) {
            // The requested headers are mirrored unchanged, so any header a preflight asks for is
            // allowed. When the preflight names no headers, no allow-headers header is sent.
            String requestedHeaders = request.getHeader(HttpHeaders.ACCESS_CONTROL_REQUEST_HEADERS);
            response.putHeader(HttpHeaders.ACCESS_CONTROL_ALLOW_METHODS, "GET, POST, OPTIONS");
            if (requestedHeaders != null) {
                response.putHeader(HttpHeaders.ACCESS_CONTROL_ALLOW_HEADERS, requestedHeaders);
            }
            // Returning here ends the chain, so no later route runs for an OPTIONS request.
            response.setStatusCode(204).end();
            return;
        }
        routingContext.next();
    }
}
