package com.tngtech.keycloakmock.impl.session;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/** What a client asked for when it sent the browser to log in, or asked for tokens directly. */
public final class SessionRequest {
    @Nonnull
    private final String sessionId;
    @Nonnull
    private final String realm;
    @Nullable
    private final String clientId;
    @Nullable
    private final String state;
    @Nullable
    private final String redirectUri;
    @Nullable
    private final String nonce;
    @Nonnull
    private final String responseType;
    @Nullable
    private final ResponseMode responseMode;

    /** Throws IllegalArgumentException for an unknown response mode. */
    public SessionRequest(
            @Nonnull String sessionId,
            @Nonnull String realm,
            @Nullable String clientId,
            @Nullable String state,
            @Nullable String redirectUri,
            @Nullable String nonce,
            @Nullable String responseType,
            @Nullable String responseMode) {
        this.sessionId = sessionId;
        this.realm = realm;
        this.clientId = clientId;
        this.state = state;
        this.redirectUri = redirectUri;
        this.nonce = nonce;
        this.responseType = responseType == null ? "code" : responseType;
        this.responseMode = ResponseMode.fromValue(responseMode);
    }

    /** The user's answer on the login page makes this request a session. */
    @Nonnull
    public Session toSession(@Nonnull String username, @Nonnull List<String> roles) {
        return new Session(this, username, roles, UUID.randomUUID().toString());
    }

    @Nonnull
    public String getSessionId() {
        return sessionId;
    }

    @Nonnull
    public String getRealm() {
        return realm;
    }

    @Nullable
    public String getClientId() {
        return clientId;
    }

    @Nullable
    public String getState() {
        return state;
    }

    @Nullable
    public String getRedirectUri() {
        return redirectUri;
    }

    @Nullable
    public String getNonce() {
        return nonce;
    }

    /** Space-separated, e.g. "code" or "id_token token". */
    @Nonnull
    public String getResponseType() {
        return responseType;
    }

    /** The mode asked for, or query for a code and fragment for tokens where none was asked for. */
    @Nonnull
    public ResponseMode getResponseMode() {
        if (responseMode != null) {
            return responseMode;
        }
        return "code".equals(responseType) ? ResponseMode.QUERY : ResponseMode.FRAGMENT;
    }
}
