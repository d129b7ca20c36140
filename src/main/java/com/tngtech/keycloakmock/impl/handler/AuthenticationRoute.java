/*
 * Handles the submitted login form. It takes the pending session request named by session_id out
 * of the repository, turns it into a session with the form's username and roles, and stores that
 * session. It then answers with a session cookie and a 302 to the client. parseRoles is also used
 * by TokenRoute's password grant.
 */
package com.tngtech.keycloakmock.impl.handler;

import com.tngtech.keycloakmock.impl.UrlConfiguration;
import com.tngtech.keycloakmock.impl.UrlConfigurationFactory;
import com.tngtech.keycloakmock.impl.helper.RedirectHelper;
import com.tngtech.keycloakmock.impl.session.Session;
import com.tngtech.keycloakmock.impl.session.SessionRepository;

import io.vertx.core.Handler;
import io.vertx.core.http.HttpHeaders;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.ext.web.RoutingContext;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

/** Takes the login form: starts the user's session, sets its cookie and redirects to the client. */
@Singleton
public class AuthenticationRoute implements Handler<RoutingContext> {
    @Nonnull
    private final SessionRepository sessionRepository;
    @Nonnull
    private final RedirectHelper redirectHelper;
    @Nonnull
    private final UrlConfigurationFactory urlConfigurationFactory;

    @Inject
    AuthenticationRoute(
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
        // The session_id parameter goes to takeRequest as given, even when it is null. A missing
        // username becomes an empty string and a missing roles parameter becomes an empty list, so
        // toSession never gets null for either.
        Session session = sessionRepository.takeRequest(request.getParam("session_id"))
                .toSession(Objects.requireNonNullElse(request.getParam("username"), ""), parseRoles(request.getParam("roles")));
        // The session is stored before the response is written. A later lookup by its id then
        // finds it, such as LoginRoute's cookie check or a refresh grant's sid.
        sessionRepository.putSession(session);
        // The cookie holds the session id, which lets a later authorization request in the same
        // realm skip the form. The 302 sends the browser to the location RedirectHelper builds
        // from the session's request.
        routingContext.response()
                .addCookie(redirectHelper.getSessionCookie(session, urls))
                .setStatusCode(302)
                .putHeader(HttpHeaders.LOCATION, redirectHelper.getRedirectLocation(session, urls))
                .end();
    }

    /** "a, b,,c" gives [a, b, c]. */
    @Nonnull
    static List<String> parseRoles(@Nullable String roles) {
        // Splitting keeps empty and blank pieces, so every piece is trimmed and the empty ones are
        // dropped. For example, " a, ,b" splits to [" a", " ", "b"], trims to ["a", "", "b"] and
        // yields [a, b]. An empty string gives an empty list.
        return roles == null
                ? List.of()
                : Arrays.stream(roles.split(",")).map(String::trim).filter(role -> !role.isEmpty()).collect(Collectors.toList());
    }
}
