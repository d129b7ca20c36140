/*
 * Answers token introspection. The token parameter is checked with the token generator. If that
 * succeeds, the answer is the token's payload JSON with active set to true; otherwise it is only
 * active false. The status is 200 in both cases.
 */
package com.tngtech.keycloakmock.impl.handler;

import com.tngtech.keycloakmock.impl.TokenGenerator;

import io.jsonwebtoken.JwtException;

import io.vertx.core.Handler;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpHeaders;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.RoutingContext;

import java.util.Base64;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

/** Says whether a token is a valid one of this mock, and if so, its claims. */
@Singleton
public class TokenIntrospectionRoute implements Handler<RoutingContext> {
    @Nonnull
    private final TokenGenerator tokenGenerator;

    @Inject
    TokenIntrospectionRoute(@Nonnull TokenGenerator tokenGenerator) {
        this.tokenGenerator = tokenGenerator;
    }

    @Override
    public void handle(@Nonnull RoutingContext routingContext) {
        // A missing token becomes an empty string, so parseToken is never given null.
        String token = Objects.requireNonNullElse(routingContext.request().getParam("token"), "");
        JsonObject answer;
        try {
            tokenGenerator.parseToken(token);
            // verified: the payload is the token's claims as they were signed
            answer = new JsonObject(Buffer.buffer(Base64.getUrlDecoder().decode(token.split("\\.")[1]))).put("active", true);
        } catch (JwtException | IllegalArgumentException e) {
            // JwtException is jjwt's base type for parse failures such as a bad signature or an
            // expired token. Invalid Base64 in the payload throws IllegalArgumentException. Both
            // give the inactive answer.
            answer = new JsonObject().put("active", false);
        }
        routingContext.response().putHeader(HttpHeaders.CONTENT_TYPE, "application/json").end(answer.encode());
    }
}
