package com.tngtech.keycloakmock.impl.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

/** The login requests waiting for the form, the live sessions and their unredeemed codes. */
@Singleton
public class SessionRepository {
    private final Map<String, SessionRequest> requests = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Session> codes = new ConcurrentHashMap<>();

    @Inject
    public SessionRepository() {}

    public void putRequest(@Nonnull SessionRequest request) {
        requests.put(request.getSessionId(), request);
    }

    /** Removes and returns the waiting request; fails if there is none under this session id. */
    @Nonnull
    public SessionRequest takeRequest(@Nullable String sessionId) {
        SessionRequest request = sessionId == null ? null : requests.remove(sessionId);
        if (request == null) {
            throw new InvalidSessionStateException("No login is waiting for session " + sessionId);
        }
        return request;
    }

    /** Stores the session under its id, replacing an earlier one, and under its code. */
    public void putSession(@Nonnull Session session) {
        sessions.put(session.getSessionId(), session);
        codes.put(session.getCode(), session);
    }

    @Nullable
    public Session getSession(@Nullable String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    /** A code is good once, and only while its session lives. */
    @Nonnull
    public Session redeemCode(@Nullable String code) {
        Session session = code == null ? null : codes.remove(code);
        if (session == null || getSession(session.getSessionId()) == null) {
            throw new InvalidSessionStateException("Unknown or used code");
        }
        return session;
    }

    public void removeSession(@Nullable String sessionId) {
        if (sessionId != null) {
            sessions.remove(sessionId);
        }
    }
}
