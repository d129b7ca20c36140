/*
 * Serves two paths from one handler. A request whose normalized path ends in /init gets an empty
 * 204 and no parameter is read. Any other request gets the iframe page, rendered with the session
 * cookie name and this realm's init URL.
 */
package com.tngtech.keycloakmock.impl.handler;

import com.tngtech.keycloakmock.impl.UrlConfigurationFactory;
import com.tngtech.keycloakmock.impl.helper.RedirectHelper;

import io.vertx.core.Handler;
import io.vertx.core.http.HttpHeaders;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.common.template.TemplateEngine;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The login-status iframe, which tells the adapter whether its session is still the browser's,
 * and its init path, which accepts every client and origin.
 */
@Singleton
public class IFrameRoute implements Handler<RoutingContext> {
    @Nonnull
    private final TemplateEngine engine;
    @Nonnull
    private final UrlConfigurationFactory urlConfigurationFactory;

    @Inject
    IFrameRoute(@Nonnull TemplateEngine engine, @Nonnull UrlConfigurationFactory urlConfigurationFactory) {
        this.engine = engine;
        this.urlConfigurationFactory = urlConfigurationFactory;
    }

    @Override
    public void handle(@Nonnull RoutingContext routingContext) {
        // The check is by path suffix, so it works for whatever prefix the realm's URLs have. The
        // init answer has no body and does not look at client or origin.
        if (routingContext.normalizedPath().endsWith("/init")) {
            routingContext.response().setStatusCode(204).end();
            return;
        }
        // The template gets the same cookie name that RedirectHelper sets on login and clears on
        // logout. The init URL is built from this request's context, so it points into the realm
        // being asked about.
        JsonObject data = new JsonObject()
                .put("cookieName", RedirectHelper.SESSION_COOKIE)
                .put("initUrl", urlConfigurationFactory.create(routingContext).getOpenIdEndpoint("login-status-iframe.html/init"));
        engine.render(data, "templates/iframe.ftlh")
                .onSuccess(html -> routingContext.response().putHeader(HttpHeaders.CONTENT_TYPE, "text/html; charset=utf-8").end(html))
                .onFailure(routingContext::fail);
    }
}
