/*
 * Handles the token request. It picks the session by grant type: redeeming an authorization code,
 * finding the session named by a refresh token's sid claim, or starting a new session for the
 * password and client_credentials grants. It then answers with access, ID and refresh tokens made
 * from that session. The client id comes from the request's user, which only an earlier handler in
 * the chain can set. An unsupported grant type throws IllegalArgumentException, which leaves the
 * answer to failure handling.
 */
package com.tngtech.keycloakmock.impl.handler;

import com.tngtech.keycloakmock.impl.UrlConfiguration;
import com.tngtech.keycloakmock.impl.UrlConfigurationFactory;
import com.tngtech.keycloakmock.impl.helper.TokenHelper;
import com.tngtech.keycloakmock.impl.session.InvalidSessionStateException;
import com.tngtech.keycloakmock.impl.session.Session;
import com.tngtech.keycloakmock.impl.session.SessionRepository;
import com.tngtech.keycloakmock.impl.session.SessionRequest;

import io.jsonwebtoken.JwtException;

import io.vertx.core.Handler;
import io.vertx.core.http.HttpHeaders;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.RoutingContext;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The token endpoint, for the grant types authorization_code, refresh_token, password (the
 * password is read as comma-separated roles) and client_credentials (the client is the subject).
 */
@Singleton
public class TokenRoute implements Handler<RoutingContext> {
    @Nonnull
    private final SessionRepository sessionRepository;
    @Nonnull
    private final TokenHelper tokenHelper;
    @Nonnull
    private final UrlConfigurationFactory urlConfigurationFactory;

    @Inject
    TokenRoute(
            @Nonnull SessionRepository sessionRepository,
            @Nonnull TokenHelper tokenHelper,
            @Nonnull UrlConfigurationFactory urlConfigurationFactory) {
        this.sessionRepository = sessionRepository;
        this.tokenHelper = tokenHelper;
        this.urlConfigurationFactory = urlConfigurationFactory;
    }

    @Override
    public void handle(@Nonnull RoutingContext routingContext) {
        UrlConfiguration urls = urlConfigurationFactory.create(routingContext);
        HttpServerRequest request = routingContext.request();
        // A request with no user gives a null client id, and the sessions started below carry that
        // null as their client.
        String clientId = routingContext.user() == null ? null : routingContext.user().subject();
        // A missing grant_type becomes an empty string, which falls to the default branch with the
        // message Unsupported grant type ''.
        String grantType = Objects.requireNonNullElse(request.getParam("grant_type"), "");
        Session session;
        switch (grantType) {
            case "authorization_code":
                session = sessionRepository.redeemCode(request.getParam("code"));
                break;
            case "refresh_token":
                session = getSessionOfRefreshToken(request.getParam("refresh_token"));
                break;
            case "password":
                // The password is parsed like the form's roles field. For example, "admin, user"
                // gives roles [admin, user], and a missing password gives no roles.
                session = startSession(urls, clientId, request.getParam("username"),
                        AuthenticationRoute.parseRoles(request.getParam("password")));
                break;
            case "client_credentials":
                // The client id serves as both the session's client and its username, with no
                // roles. A null client id becomes an empty username in startSession.
                session = startSession(urls, clientId, clientId, List.of());
                break;
            default:
                throw new IllegalArgumentException("Unsupported grant type '" + grantType + "'");
        }
        // The access and refresh tokens come from the same getToken call on the same session. A
        // later refresh grant reads the sid claim of the refresh token to find that session again.
        JsonObject answer = new JsonObject()
                .put("access_token", tokenHelper.getToken(session, urls))
                .put("id_token", tokenHelper.getIdToken(session, urls))
                .put("refresh_token", tokenHelper.getToken(session, urls))
                .put("token_type", "Bearer")
                .put("expires_in", tokenHelper.getTokenLifespanSeconds())
                .put("session_state", session.getSessionId());
        routingContext.response().putHeader(HttpHeaders.CONTENT_TYPE, "application/json").end(answer.encode());
    }

    @Nonnull
    private Session getSessionOfRefreshToken(@Nullable String refreshToken) {
        String sessionId;
        try {
            // A missing refresh token becomes an empty string. A parse that throws JwtException or
            // IllegalArgumentException is turned into InvalidSessionStateException.
            sessionId = tokenHelper.parseToken(Objects.requireNonNullElse(refreshToken, "")).get("sid", String.class);
        } catch (JwtException | IllegalArgumentException e) {
            throw new InvalidSessionStateException("Invalid refresh token");
        }
        // A refresh token can still parse after its session is gone, so the repository lookup
        // decides. Null means the session has ended, for example after a logout removed it.
        Session session = sessionRepository.getSession(sessionId);
        if (session == null) {
            throw new InvalidSessionStateException("Session " + sessionId + " has ended");
        }
        return session;
    }

    @Nonnull
    private Session startSession(
            @Nonnull UrlConfiguration urls, @Nullable String clientId, @Nullable String username, @Nonnull List<String> roles) {
        // Grants without a browser redirect have no state, redirect URI, nonce, response type or
        // response mode, so these are null. Each call makes a new random session id, so two
        // password grants for the same user give two separate sessions.
        Session session = new SessionRequest(UUID.randomUUID().toString(), urls.getRealm(), clientId, null, null, null, null, null)
                .toSession(Objects.requireNonNullElse(username, ""), roles);
        // The session is stored so that a refresh grant can later find it by the id in its token.
        sessionRepository.putSession(session);
        return session;
    }
}
