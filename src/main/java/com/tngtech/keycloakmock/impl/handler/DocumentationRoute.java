/*
 * Builds an HTML page of the router's routes on each request. It reads the router's current route
 * list, keeps the routes that have a path, sorts them by path, and renders each path with its
 * methods through the documentation template. Rendering is asynchronous: success writes the HTML,
 * and failure passes the error to the router's failure handling.
 */
package com.tngtech.keycloakmock.impl.handler;

import dagger.Lazy;

import io.vertx.core.Handler;
import io.vertx.core.http.HttpHeaders;
import io.vertx.core.http.HttpMethod;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.common.template.TemplateEngine;

import java.util.Comparator;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

/** A page listing the routes the router holds, read from the router on each request. */
@Singleton
public class DocumentationRoute implements Handler<RoutingContext> {
    /**
     * The Router is obtained through Lazy on the first request, not when this route is
     * constructed. After that, the same instance is returned.
     */
    @Nonnull
    private final Lazy<Router> lazyRouter;
    @Nonnull
    private final TemplateEngine engine;

    @Inject
    DocumentationRoute(@Nonnull Lazy<Router> lazyRouter, @Nonnull TemplateEngine engine) {
        this.lazyRouter = lazyRouter;
        this.engine = engine;
    }

    @Override
    public void handle(@Nonnull RoutingContext routingContext) {
        JsonArray routes = new JsonArray();
        // Routes with a null path are dropped first, because Comparator.comparing would throw a
        // NullPointerException on them while sorting. A route with no method set is shown as any.
        // Otherwise its method names are sorted and joined, so {POST, GET} gives "GET, POST".
        lazyRouter.get().getRoutes().stream()
                .filter(route -> route.getPath() != null)
                .sorted(Comparator.comparing(Route::getPath))
                .forEach(route -> routes.add(new JsonObject()
                        .put("path", route.getPath())
                        .put("methods", route.methods() == null
                                ? "any"
                                : route.methods().stream().map(HttpMethod::name).sorted().collect(Collectors.joining(", ")))));
        // onFailure hands the error to routingContext.fail, which routes the request to failure
        // handling instead of leaving it unanswered.
        engine.render(new JsonObject().put("routes", routes), "templates/documentation.ftlh")
                .onSuccess(html -> routingContext.response().putHeader(HttpHeaders.CONTENT_TYPE, "text/html; charset=utf-8").end(html))
                .onFailure(routingContext::fail);
    }
}
