package com.tngtech.keycloakmock.impl.handler;

import com.tngtech.keycloakmock.impl.session.InvalidSessionStateException;

import io.vertx.core.Handler;
import io.vertx.core.http.HttpHeaders;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.RoutingContext;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Ends a failed request with an OAuth error: 400 for a client's mistake (an unknown session or
 * code, a bad parameter), the status a route failed with, or 500 for a fault of the mock.
 */
@Singleton
public class FailureHandler implements Handler<RoutingContext> {
    @Inject
    FailureHandler() {}

    @Override
    public void handle(@Nonnull RoutingContext routingContext) {
        Throwable failure = routingContext.failure();
        int status = routingContext.statusCode();
        if (failure instanceof InvalidSessionStateException || failure instanceof IllegalArgumentException) {
            status = 400;
        } else if (status < 400) {
            status = 500;
        }
        String error = failure instanceof InvalidSessionStateException
                ? "invalid_grant"
                : status < 500 ? "invalid_request" : "server_error";
        JsonObject body = new JsonObject().put("error", error);
        if (failure != null) {
            body.put("error_description", failure.getMessage());
        }
        routingContext.response()
                .setStatusCode(status)
                .putHeader(HttpHeaders.CONTENT_TYPE, "application/json")
                .end(body.encode());
    }
}
