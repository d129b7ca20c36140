package com.tngtech.keycloakmock.impl;

import com.tngtech.keycloakmock.api.ServerConfig;

import io.vertx.core.net.HostAndPort;
import io.vertx.ext.web.RoutingContext;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

/** Makes the URLs of a request: its Host header and realm, or the config's defaults. */
@Singleton
public class UrlConfigurationFactory {
    @Nonnull
    private final ServerConfig serverConfig;

    @Inject
    public UrlConfigurationFactory(@Nonnull ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }

    /** With no request, the host, port and realm are the config's defaults. */
    @Nonnull
    public UrlConfiguration create(@Nullable RoutingContext routingContext) {
        String protocol = serverConfig.isTls() ? "https" : "http";
        // the Host header, or the :authority of HTTP/2
        HostAndPort authority = routingContext == null ? null : routingContext.request().authority();
        String host = authority == null
                ? serverConfig.getHostname() + ":" + serverConfig.getPort()
                : authority.host() + (authority.port() < 0 ? "" : ":" + authority.port());
        String realm = routingContext == null ? null : routingContext.pathParam("realm");
        return new UrlConfiguration(
                protocol + "://" + host,
                serverConfig.getContextPath(),
                realm == null ? serverConfig.getDefaultRealm() : realm);
    }
}
