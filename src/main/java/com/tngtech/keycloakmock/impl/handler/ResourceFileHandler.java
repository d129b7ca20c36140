/*
 * Loads one class-path resource fully into memory when constructed, then answers every request
 * with those same bytes and the given content type. A UTF-8 charset is always appended to that
 * type. The resource name is resolved relative to this class's package unless it starts with a
 * slash.
 */
package com.tngtech.keycloakmock.impl.handler;

import io.vertx.core.Handler;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpHeaders;
import io.vertx.ext.web.RoutingContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.annotation.Nonnull;

/** Serves one file from the class path with its content type. */
public class ResourceFileHandler implements Handler<RoutingContext> {
    @Nonnull
    private final Buffer content;
    @Nonnull
    private final String contentType;

    public ResourceFileHandler(@Nonnull String resource, @Nonnull String contentType) {
        try (InputStream stream = ResourceFileHandler.class.getResourceAsStream(resource)) {
            // A missing resource fails while the handler is built, not on a request, so a wrong
            // name surfaces at startup.
            if (stream == null) {
                throw new IllegalStateException("Resource " + resource + " not found");
            }
            this.content = Buffer.buffer(stream.readAllBytes());
        } catch (IOException e) {
            // The checked IOException is wrapped so the constructor needs no throws clause.
            throw new UncheckedIOException(e);
        }
        this.contentType = contentType;
    }

    @Override
    public void handle(@Nonnull RoutingContext routingContext) {
        // The charset is appended to the given type, so callers pass a bare type such as text/css.
        routingContext.response().putHeader(HttpHeaders.CONTENT_TYPE, contentType + "; charset=utf-8").end(content);
    }
}
