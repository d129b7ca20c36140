package com.tngtech.keycloakmock.impl;

import javax.annotation.Nonnull;

/** The URLs of one realm as one request sees them. */
public class UrlConfiguration {
    @Nonnull
    private final String serverUrl;
    @Nonnull
    private final String contextPath;
    @Nonnull
    private final String realm;

    UrlConfiguration(@Nonnull String serverUrl, @Nonnull String contextPath, @Nonnull String realm) {
        this.serverUrl = serverUrl;
        this.contextPath = contextPath;
        this.realm = realm;
    }

    /** Protocol, host, port and context path, without a trailing slash. */
    @Nonnull
    public String getBaseUrl() {
        return serverUrl + contextPath;
    }

    @Nonnull
    public String getContextPath() {
        return contextPath;
    }

    @Nonnull
    public String getRealm() {
        return realm;
    }

    @Nonnull
    public String getIssuer() {
        return serverUrl + getIssuerPath();
    }

    /** The realm's path on the server, e.g. {@code /auth/realms/master}. */
    @Nonnull
    public String getIssuerPath() {
        return contextPath + "/realms/" + realm;
    }

    /** An endpoint below {@code /protocol/openid-connect/} of the realm, e.g. "token". */
    @Nonnull
    public String getOpenIdEndpoint(@Nonnull String name) {
        return getIssuer() + "/protocol/openid-connect/" + name;
    }
}
