/*
 * Handles an authorization request in one of two ways. If the session cookie names a stored
 * session of the same realm, it builds a new session request under that session id, makes it a
 * session with the old user and roles, stores it and redirects straight to the client. Otherwise
 * it stores a pending request under a fresh UUID and renders the login form. The form's data
 * carries that id and the authenticate URL.
 */
package com.tngtech.keycloakmock.impl.handler;

import com.tngtech.keycloakmock.impl.UrlConfiguration;
import com.tngtech.keycloakmock.impl.UrlConfigurationFactory;
import com.tngtech.keycloakmock.impl.helper.RedirectHelper;
import com.tngtech.keycloakmock.impl.session.Session;
import com.tngtech.keycloakmock.impl.session.SessionRepository;
import com.tngtech.keycloakmock.impl.session.SessionRequest;

import io.vertx.core.Handler;
import io.vertx.core.http.Cookie;
import io.vertx.core.http.HttpHeaders;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.common.template.TemplateEngine;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The authorization endpoint: shows the login form, or, for a browser whose session cookie names a
 * live session of the realm, goes straight back to the client with a new code.
 */
@Singleton
public class LoginRoute implements Handler<RoutingContext> {
    @Nonnull
    private final SessionRepository sessionRepository;
    @Nonnull
    private final RedirectHelper redirectHelper;
    @Nonnull
    private final TemplateEngine engine;
    @Nonnull
    private final UrlConfigurationFactory urlConfigurationFactory;

    @Inject
    LoginRoute(
            @Nonnull SessionRepository sessionRepository,
            @Nonnull RedirectHelper redirectHelper,
            @Nonnull TemplateEngine engine,
            @Nonnull UrlConfigurationFactory urlConfigurationFactory) {
        this.sessionRepository = sessionRepository;
        this.redirectHelper = redirectHelper;
        this.engine = engine;
        this.urlConfigurationFactory = urlConfigurationFactory;
    }

    @Override
    public void handle(@Nonnull RoutingContext routingContext) {
        UrlConfiguration urls = urlConfigurationFactory.create(routingContext);
        HttpServerRequest request = routingContext.request();
        Cookie cookie = request.getCookie(RedirectHelper.SESSION_COOKIE);
        // A missing cookie, or one whose session getSession cannot find, leaves existing null, so
        // the browser is treated as not logged in.
        Session existing = cookie == null ? null : sessionRepository.getSession(cookie.getValue());
        // A session from another realm never logs the user in here. Such a session is only
        // ignored, not removed from the repository.
        if (existing != null && !existing.getRequest().getRealm().equals(urls.getRealm())) {
            existing = null;
        }
        // Every request parameter may be null and is stored as given. Reusing the existing session
        // id keeps session_state and the cookie value the same across a login that skips the form.
        // A new login gets a random UUID instead.
        SessionRequest sessionRequest = new SessionRequest(
                existing == null ? UUID.randomUUID().toString() : existing.getSessionId(),
                urls.getRealm(),
                request.getParam("client_id"),
                request.getParam("state"),
                request.getParam("redirect_uri"),
                request.getParam("nonce"),
                request.getParam("response_type"),
                request.getParam("response_mode"));
        if (existing != null) {
            // The user and roles come from the old session, while client, state, redirect URI and
            // response settings come from this request. The cookie is not set again because it
            // already holds this id.
            Session session = sessionRequest.toSession(existing.getUsername(), existing.getRoles());
            sessionRepository.putSession(session);
            routingContext.response()
                    .setStatusCode(302)
                    .putHeader(HttpHeaders.LOCATION, redirectHelper.getRedirectLocation(session, urls))
                    .end();
            return;
        }
        // The pending request must be stored before the form is shown, because AuthenticationRoute
        // takes it back out by the sessionId the form submits.
        sessionRepository.putRequest(sessionRequest);
        // A request without client_id shows an empty client. The authenticate and stylesheet URLs
        // are built from this request's issuer and base URL.
        JsonObject data = new JsonObject()
                .put("sessionId", sessionRequest.getSessionId())
                .put("realm", urls.getRealm())
                .put("clientId", Objects.requireNonNullElse(sessionRequest.getClientId(), ""))
                .put("authenticationUrl", urls.getIssuer() + "/login-actions/authenticate")
                .put("stylesheetUrl", urls.getBaseUrl() + "/style.css");
        // A render failure goes to routingContext.fail, so the request still gets an answer from
        // failure handling.
        engine.render(data, "templates/login.ftlh")
                .onSuccess(html -> routingContext.response().putHeader(HttpHeaders.CONTENT_TYPE, "text/html; charset=utf-8").end(html))
                .onFailure(routingContext::fail);
    }
}
