/*
 * Logs the browser out. It removes the session named by its session cookie when there is one, and
 * always sends an expired cookie in its place. It then redirects to post_logout_redirect_uri, or
 * to redirect_uri when that is missing. When neither is given, it ends with a plain text message.
 */
package com.tngtech.keycloakmock.impl.handler;

import com.tngtech.keycloakmock.impl.UrlConfiguration;
import com.tngtech.keycloakmock.impl.UrlConfigurationFactory;
import com.tngtech.keycloakmock.impl.helper.RedirectHelper;
import com.tngtech.keycloakmock.impl.session.SessionRepository;

import io.vertx.core.Handler;
import io.vertx.core.http.Cookie;
import io.vertx.core.http.HttpHeaders;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.ext.web.RoutingContext;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

/** Ends the session of the browser's cookie, clears the cookie and redirects where asked. */
@Singleton
public class LogoutRoute implements Handler<RoutingContext> {
    @Nonnull
    private final SessionRepository sessionRepository;
    @Nonnull
    private final RedirectHelper redirectHelper;
    @Nonnull
    private final UrlConfigurationFactory urlConfigurationFactory;

    @Inject
    LogoutRoute(
            @Nonnull SessionRepository sessionRepository,
            @Nonnull RedirectHelper redirectHelper,
            @Nonnull UrlConfigurationFactory urlConfigurationFactory) {
        this.sessionRepository = sessionRepository;
        this.redirectHelper = redirectHelper;
        this.urlConfigurationFactory = urlConfigurationFactory;
    }

    @Override
    public void handle(@Nonnull RoutingContext routingContext) {
        UrlConfiguration urls = urlConfigurationFactory.create(routingContext);
        HttpServerRequest request = routingContext.request();
        Cookie cookie = request.getCookie(RedirectHelper.SESSION_COOKIE);
        // Without a cookie there is no session to remove, but the expired cookie below is still
        // sent.
        if (cookie != null) {
            sessionRepository.removeSession(cookie.getValue());
        }
        // post_logout_redirect_uri wins when both parameters are present; redirect_uri is read
        // only when it is absent.
        String redirectUri = request.getParam("post_logout_redirect_uri");
        if (redirectUri == null) {
            redirectUri = request.getParam("redirect_uri");
        }
        // The expired cookie has an empty value, a max age of 0 and the same realm path as the
        // login cookie, so the browser drops the stored one.
        HttpServerResponse response = routingContext.response().addCookie(redirectHelper.getExpiredSessionCookie(urls));
        // Without a redirect target, the answer keeps the default status 200 with a short text
        // body.
        if (redirectUri == null) {
            response.end("You are logged out.");
        } else {
            response.setStatusCode(302).putHeader(HttpHeaders.LOCATION, redirectUri).end();
        }
    }
}
