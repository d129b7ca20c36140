/*
 * Renders the page that RedirectHelper's out-of-band location points to, with the code from the
 * query. The user reads the code there, because no redirect to the client takes place.
 */
package com.tngtech.keycloakmock.impl.handler;

import io.vertx.core.Handler;
import io.vertx.core.http.HttpHeaders;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.common.template.TemplateEngine;

import java.util.Objects;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

/** Shows the code of an out-of-band login, for the user to copy into the client. */
@Singleton
public class OutOfBandLoginRoute implements Handler<RoutingContext> {
    @Nonnull
    private final TemplateEngine engine;

    @Inject
    OutOfBandLoginRoute(@Nonnull TemplateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void handle(@Nonnull RoutingContext routingContext) {
        // A missing code parameter is rendered as an empty string. Render failures go to the
        // failure handling through routingContext.fail.
        JsonObject data = new JsonObject().put("code", Objects.requireNonNullElse(routingContext.request().getParam("code"), ""));
        engine.render(data, "templates/oob.ftlh")
                .onSuccess(html -> routingContext.response().putHeader(HttpHeaders.CONTENT_TYPE, "text/html; charset=utf-8").end(html))
                .onFailure(routingContext::fail);
    }
}
