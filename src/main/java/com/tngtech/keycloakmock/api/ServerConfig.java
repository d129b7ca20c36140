/*
 * Holds the immutable settings of a mock server: the port it listens on, the host and paths its
 * URLs report, and the defaults for tokens that set no audiences, scopes or lifespan of their own.
 * Values are gathered in the mutable Builder, which starts from fixed defaults. build copies them
 * into a new ServerConfig, so one builder can produce several independent configs.
 */
package com.tngtech.keycloakmock.api;

import java.time.Duration;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * How the mock server is reached and which defaults its tokens get. Create one with {@link
 * #aServerConfig()}.
 */
public final class ServerConfig {
    /**
     * Serves both as the listening port and as the port in URLs made when no request supplies a
     * Host header.
     */
    private final int port;
    @Nonnull
    private final String hostname;
    @Nonnull
    private final String contextPath;
    @Nonnull
    private final String defaultRealm;
    /**
     * When true, the server serves HTTPS with the bundled key store, and generated URLs use https.
     */
    private final boolean tls;
    @Nonnull
    private final List<String> defaultAudiences;
    @Nonnull
    private final List<String> defaultScopes;
    @Nonnull
    private final Duration defaultTokenLifespan;
    @Nonnull
    private final LoginRoleMapping loginRoleMapping;

    private ServerConfig(@Nonnull Builder builder) {
        this.port = builder.port;
        this.hostname = builder.hostname;
        this.contextPath = builder.contextPath;
        this.defaultRealm = builder.defaultRealm;
        this.tls = builder.tls;
        // The collections are copied here rather than in the setters. Changes the caller makes to
        // a passed collection before build therefore still show up, and none made after it do;
        // List.copyOf also throws on null elements.
        this.defaultAudiences = List.copyOf(builder.defaultAudiences);
        this.defaultScopes = List.copyOf(builder.defaultScopes);
        this.defaultTokenLifespan = builder.defaultTokenLifespan;
        this.loginRoleMapping = builder.loginRoleMapping;
    }

    @Nonnull
    public static Builder aServerConfig() {
        return new Builder();
    }

    public int getPort() {
        return port;
    }

    @Nonnull
    public String getHostname() {
        return hostname;
    }

    /** Empty, or a path that starts with a slash and does not end with one. */
    @Nonnull
    public String getContextPath() {
        return contextPath;
    }

    @Nonnull
    public String getDefaultRealm() {
        return defaultRealm;
    }

    public boolean isTls() {
        return tls;
    }

    @Nonnull
    public List<String> getDefaultAudiences() {
        return defaultAudiences;
    }

    @Nonnull
    public List<String> getDefaultScopes() {
        return defaultScopes;
    }

    @Nonnull
    public Duration getDefaultTokenLifespan() {
        return defaultTokenLifespan;
    }

    @Nonnull
    public LoginRoleMapping getLoginRoleMapping() {
        return loginRoleMapping;
    }

    public static final class Builder {
        /**
         * Defaults are port 8000, host localhost, no context path, realm master, audience server,
         * scope openid, a ten-hour token lifespan and TO_REALM role mapping.
         */
        private int port = 8000;
        @Nonnull
        private String hostname = "localhost";
        @Nonnull
        private String contextPath = "";
        @Nonnull
        private String defaultRealm = "master";
        private boolean tls;
        @Nonnull
        private Collection<String> defaultAudiences = List.of("server");
        @Nonnull
        private Collection<String> defaultScopes = List.of("openid");
        @Nonnull
        private Duration defaultTokenLifespan = Duration.ofHours(10);
        @Nonnull
        private LoginRoleMapping loginRoleMapping = LoginRoleMapping.TO_REALM;

        private Builder() {}

        @Nonnull
        public Builder withPort(int port) {
            this.port = port;
            return this;
        }

        @Nonnull
        public Builder withHostname(@Nonnull String hostname) {
            this.hostname = Objects.requireNonNull(hostname);
            return this;
        }

        /** Mounts every route under this path, e.g. "/auth"; leading and trailing slashes are optional. */
        @Nonnull
        public Builder withContextPath(@Nonnull String contextPath) {
            // Strips every leading and trailing slash, then adds exactly one in front. For
            // example, "auth", "/auth/" and "//auth" all become "/auth", and "/a//b/" becomes
            // "/a//b". "/" or "" leaves the path empty, so routes start at the root. A null
            // argument throws inside replaceAll.
            String trimmed = contextPath.replaceAll("^/+|/+$", "");
            this.contextPath = trimmed.isEmpty() ? "" : "/" + trimmed;
            return this;
        }

        @Nonnull
        public Builder withDefaultRealm(@Nonnull String defaultRealm) {
            this.defaultRealm = Objects.requireNonNull(defaultRealm);
            return this;
        }

        @Nonnull
        public Builder withTls(boolean tls) {
            this.tls = tls;
            return this;
        }

        @Nonnull
        public Builder withDefaultAudiences(@Nonnull Collection<String> defaultAudiences) {
            this.defaultAudiences = Objects.requireNonNull(defaultAudiences);
            return this;
        }

        @Nonnull
        public Builder withDefaultScopes(@Nonnull Collection<String> defaultScopes) {
            this.defaultScopes = Objects.requireNonNull(defaultScopes);
            return this;
        }

        @Nonnull
        public Builder withDefaultTokenLifespan(@Nonnull Duration defaultTokenLifespan) {
            this.defaultTokenLifespan = Objects.requireNonNull(defaultTokenLifespan);
            return this;
        }

        @Nonnull
        public Builder withLoginRoleMapping(@Nonnull LoginRoleMapping loginRoleMapping) {
            this.loginRoleMapping = Objects.requireNonNull(loginRoleMapping);
            return this;
        }

        @Nonnull
        public ServerConfig build() {
            // Each call snapshots the builder's current state into a new config, and the builder
            // stays usable afterwards.
            return new ServerConfig(this);
        }
    }
}
