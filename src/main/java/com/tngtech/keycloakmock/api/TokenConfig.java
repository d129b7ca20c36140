/*
 * Describes the claims of one token before it is signed. The Builder collects values, appending to
 * its lists and merging roles per resource across calls, and build snapshots them into
 * unmodifiable copies. TokenGenerator reads the result and substitutes the server's defaults where
 * audiences or scopes are empty or the lifespan is null.
 */
package com.tngtech.keycloakmock.api;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The claims of a token to sign. Audiences, scopes and lifespan left empty take the mock's
 * defaults. Create one with {@link #aTokenConfig()}.
 */
public final class TokenConfig {
    @Nullable
    private final String subject;
    @Nonnull
    private final List<String> audiences;
    @Nonnull
    private final List<String> scopes;
    @Nonnull
    private final List<String> realmRoles;
    /**
     * Maps each resource name to its roles. TokenGenerator nests each list as {"roles": [...]}
     * under resource_access.
     */
    @Nonnull
    private final Map<String, List<String>> resourceRoles;
    @Nullable
    private final String authorizedParty;
    @Nullable
    private final String nonce;
    @Nullable
    private final String sessionId;
    /**
     * Null falls back to the server's default lifespan when the token is signed. No value is
     * checked for being positive.
     */
    @Nullable
    private final Duration tokenLifespan;

    private TokenConfig(@Nonnull Builder builder) {
        this.subject = builder.subject;
        // Snapshots the builder's lists, so later builder calls leave this config unchanged; a
        // null element throws.
        this.audiences = List.copyOf(builder.audiences);
        this.scopes = List.copyOf(builder.scopes);
        this.realmRoles = List.copyOf(builder.realmRoles);
        // Each resource's role list is copied as well, so the config shares no mutable list with
        // its builder. A null role throws here.
        this.resourceRoles = builder.resourceRoles.entrySet().stream()
                .collect(Collectors.toUnmodifiableMap(Map.Entry::getKey, entry -> List.copyOf(entry.getValue())));
        this.authorizedParty = builder.authorizedParty;
        this.nonce = builder.nonce;
        this.sessionId = builder.sessionId;
        this.tokenLifespan = builder.tokenLifespan;
    }

    @Nonnull
    public static Builder aTokenConfig() {
        return new Builder();
    }

    @Nullable
    public String getSubject() {
        return subject;
    }

    @Nonnull
    public List<String> getAudiences() {
        return audiences;
    }

    @Nonnull
    public List<String> getScopes() {
        return scopes;
    }

    @Nonnull
    public List<String> getRealmRoles() {
        return realmRoles;
    }

    @Nonnull
    public Map<String, List<String>> getResourceRoles() {
        return resourceRoles;
    }

    @Nullable
    public String getAuthorizedParty() {
        return authorizedParty;
    }

    @Nullable
    public String getNonce() {
        return nonce;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public Duration getTokenLifespan() {
        return tokenLifespan;
    }

    public static final class Builder {
        @Nullable
        private String subject;
        @Nonnull
        private final List<String> audiences = new ArrayList<>();
        @Nonnull
        private final List<String> scopes = new ArrayList<>();
        @Nonnull
        private final List<String> realmRoles = new ArrayList<>();
        @Nonnull
        private final Map<String, List<String>> resourceRoles = new LinkedHashMap<>();
        @Nullable
        private String authorizedParty;
        @Nullable
        private String nonce;
        @Nullable
        private String sessionId;
        @Nullable
        private Duration tokenLifespan;

        private Builder() {}

        @Nonnull
        public Builder withSubject(@Nullable String subject) {
            this.subject = subject;
            return this;
        }

        @Nonnull
        public Builder withAudiences(@Nonnull Collection<String> audiences) {
            // Appends rather than replaces: withAudiences(List.of("a")) followed by
            // withAudiences(List.of("b")) gives ["a", "b"], and duplicates are kept.
            this.audiences.addAll(audiences);
            return this;
        }

        @Nonnull
        public Builder withScopes(@Nonnull Collection<String> scopes) {
            this.scopes.addAll(scopes);
            return this;
        }

        @Nonnull
        public Builder withRealmRoles(@Nonnull Collection<String> realmRoles) {
            this.realmRoles.addAll(realmRoles);
            return this;
        }

        @Nonnull
        public Builder withResourceRoles(@Nonnull String resource, @Nonnull Collection<String> roles) {
            // Roles for a resource that is already present are appended to its list.
            // withResourceRoles("app", List.of("read")) followed by ("app", List.of("write"))
            // gives app → [read, write]. Resources keep their insertion order.
            this.resourceRoles.computeIfAbsent(Objects.requireNonNull(resource), r -> new ArrayList<>()).addAll(roles);
            return this;
        }

        /** The client the token was issued to (claim azp). */
        @Nonnull
        public Builder withAuthorizedParty(@Nullable String authorizedParty) {
            this.authorizedParty = authorizedParty;
            return this;
        }

        @Nonnull
        public Builder withNonce(@Nullable String nonce) {
            this.nonce = nonce;
            return this;
        }

        /** The login session the token belongs to (claims sid and session_state). */
        @Nonnull
        public Builder withSessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        @Nonnull
        public Builder withTokenLifespan(@Nullable Duration tokenLifespan) {
            this.tokenLifespan = tokenLifespan;
            return this;
        }

        @Nonnull
        public TokenConfig build() {
            // Can be called again after further builder calls; each result reflects the builder's
            // state at that moment.
            return new TokenConfig(this);
        }
    }
}
