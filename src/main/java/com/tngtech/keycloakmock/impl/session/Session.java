package com.tngtech.keycloakmock.impl.session;

import java.util.List;

import javax.annotation.Nonnull;

/** A logged-in user: the request that started the login, the user's name and roles, and the one-time code of its redirect. */
public final class Session {
    @Nonnull
    private final SessionRequest request;
    @Nonnull
    private final String username;
    @Nonnull
    private final List<String> roles;
    @Nonnull
    private final String code;

    Session(@Nonnull SessionRequest request, @Nonnull String username, @Nonnull List<String> roles, @Nonnull String code) {
        this.request = request;
        this.username = username;
        this.roles = List.copyOf(roles);
        this.code = code;
    }

    @Nonnull
    public SessionRequest getRequest() {
        return request;
    }

    @Nonnull
    public String getSessionId() {
        return request.getSessionId();
    }

    @Nonnull
    public String getUsername() {
        return username;
    }

    @Nonnull
    public List<String> getRoles() {
        return roles;
    }

    @Nonnull
    public String getCode() {
        return code;
    }
}
