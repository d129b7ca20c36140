package com.tngtech.keycloakmock.impl.helper;

import static com.tngtech.keycloakmock.api.TokenConfig.aTokenConfig;

import com.tngtech.keycloakmock.api.LoginRoleMapping;
import com.tngtech.keycloakmock.api.TokenConfig;
import com.tngtech.keycloakmock.impl.TokenGenerator;
import com.tngtech.keycloakmock.impl.UrlConfiguration;
import com.tngtech.keycloakmock.impl.session.Session;

import io.jsonwebtoken.Claims;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/** The tokens of a session: the user's roles placed as the login role mapping says. */
@Singleton
public class TokenHelper {
    @Nonnull
    private final TokenGenerator tokenGenerator;
    @Nonnull
    private final Collection<String> defaultAudiences;
    @Nonnull
    private final LoginRoleMapping loginRoleMapping;

    @Inject
    TokenHelper(
            @Nonnull TokenGenerator tokenGenerator,
            @Nonnull @Named("audiences") Collection<String> defaultAudiences,
            @Nonnull LoginRoleMapping loginRoleMapping) {
        this.tokenGenerator = tokenGenerator;
        this.defaultAudiences = defaultAudiences;
        this.loginRoleMapping = loginRoleMapping;
    }

    /** The access token; a refresh token is one too, told apart only by its use. */
    @Nonnull
    public String getToken(@Nonnull Session session, @Nonnull UrlConfiguration urlConfiguration) {
        return tokenGenerator.getSignedToken(tokenConfig(session).build(), urlConfiguration);
    }

    /** Meant for the client: its audience is the client id. */
    @Nonnull
    public String getIdToken(@Nonnull Session session, @Nonnull UrlConfiguration urlConfiguration) {
        String clientId = session.getRequest().getClientId();
        TokenConfig.Builder builder = tokenConfig(session);
        if (clientId != null) {
            builder.withAudiences(List.of(clientId));
        }
        return tokenGenerator.getSignedToken(builder.build(), urlConfiguration);
    }

    /** Throws a {@link io.jsonwebtoken.JwtException} for a token this mock did not sign or that expired. */
    @Nonnull
    public Claims parseToken(@Nonnull String token) {
        return tokenGenerator.parseToken(token);
    }

    public long getTokenLifespanSeconds() {
        return tokenGenerator.getDefaultTokenLifespan().getSeconds();
    }

    @Nonnull
    private TokenConfig.Builder tokenConfig(@Nonnull Session session) {
        TokenConfig.Builder builder = aTokenConfig()
                .withSubject(session.getUsername())
                .withAuthorizedParty(session.getRequest().getClientId())
                .withNonce(session.getRequest().getNonce())
                .withSessionId(session.getSessionId());
        if (loginRoleMapping != LoginRoleMapping.TO_RESOURCE) {
            builder.withRealmRoles(session.getRoles());
        }
        if (loginRoleMapping != LoginRoleMapping.TO_REALM) {
            defaultAudiences.forEach(audience -> builder.withResourceRoles(audience, session.getRoles()));
        }
        return builder;
    }
}
