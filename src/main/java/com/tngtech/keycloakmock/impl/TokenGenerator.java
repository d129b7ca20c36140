/*
 * Builds and signs JWTs from a TokenConfig and checks tokens against the matching public key.
 * getSignedToken fills each claim from the config, falling back to the injected defaults for empty
 * audiences or scopes and a null lifespan. It takes the issuer from the UrlConfiguration passed
 * in. parseToken reverses this for tokens signed with the paired key.
 */
package com.tngtech.keycloakmock.impl;

import com.tngtech.keycloakmock.api.TokenConfig;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.time.Duration;
import java.time.Instant;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/** Signs tokens with the mock's RSA key (RS256) and verifies tokens that it signed. */
@Singleton
public class TokenGenerator {
    @Nonnull
    private final PublicKey publicKey;
    /**
     * Must be an RSA private key, because getSignedToken casts it to PrivateKey and signs with
     * RS256.
     */
    @Nonnull
    private final Key privateKey;
    @Nonnull
    private final String keyId;
    @Nonnull
    private final Collection<String> defaultAudiences;
    @Nonnull
    private final Collection<String> defaultScopes;
    @Nonnull
    private final Duration defaultTokenLifespan;

    @Inject
    TokenGenerator(
            @Nonnull PublicKey publicKey,
            @Nonnull Key privateKey,
            @Nonnull @Named("keyId") String keyId,
            @Nonnull @Named("audiences") Collection<String> defaultAudiences,
            @Nonnull @Named("scopes") Collection<String> defaultScopes,
            @Nonnull @Named("tokenLifespan") Duration defaultTokenLifespan) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        this.keyId = keyId;
        this.defaultAudiences = defaultAudiences;
        this.defaultScopes = defaultScopes;
        this.defaultTokenLifespan = defaultTokenLifespan;
    }

    @Nonnull
    public String getSignedToken(@Nonnull TokenConfig tokenConfig, @Nonnull UrlConfiguration urlConfiguration) {
        Instant now = Instant.now();
        // Expiry is issue time plus this lifespan; with the ten-hour default, a token issued at t
        // expires at t + 10 h.
        Duration lifespan = tokenConfig.getTokenLifespan() == null ? defaultTokenLifespan : tokenConfig.getTokenLifespan();
        Map<String, Object> resourceAccess = new HashMap<>();
        // Each resource becomes an object holding a roles list: app → [read] turns into "app":
        // {"roles": ["read"]}.
        tokenConfig.getResourceRoles().forEach((resource, roles) -> resourceAccess.put(resource, Map.of("roles", roles)));
        return Jwts.builder()
                .header().keyId(keyId).type("JWT").and()
                .id(UUID.randomUUID().toString())
                .issuer(urlConfiguration.getIssuer())
                .subject(tokenConfig.getSubject())
                .audience().add(tokenConfig.getAudiences().isEmpty() ? defaultAudiences : tokenConfig.getAudiences()).and()
                .issuedAt(Date.from(now))
                .expiration(Date.from(now.plus(lifespan)))
                .claim("scope", String.join(" ", tokenConfig.getScopes().isEmpty() ? defaultScopes : tokenConfig.getScopes()))
                .claim("realm_access", Map.of("roles", tokenConfig.getRealmRoles()))
                .claim("resource_access", resourceAccess)
                .claim("azp", tokenConfig.getAuthorizedParty())
                .claim("nonce", tokenConfig.getNonce())
                .claim("sid", tokenConfig.getSessionId())
                .claim("session_state", tokenConfig.getSessionId())
                .signWith((PrivateKey) privateKey, Jwts.SIG.RS256)
                .compact();
    }

    /** Verifies signature and expiry; throws a {@link io.jsonwebtoken.JwtException} otherwise. */
    @Nonnull
    public Claims parseToken(@Nonnull String token) {
        return Jwts.parser().verifyWith(publicKey).build().parseSignedClaims(token).getPayload();
    }

    @Nonnull
    public Duration getDefaultTokenLifespan() {
        return defaultTokenLifespan;
    }
}
