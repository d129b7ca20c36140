package com.tngtech.keycloakmock.impl.helper;

import com.tngtech.keycloakmock.impl.UrlConfiguration;
import com.tngtech.keycloakmock.impl.session.ResponseMode;
import com.tngtech.keycloakmock.impl.session.Session;
import com.tngtech.keycloakmock.impl.session.SessionRequest;

import io.vertx.core.http.Cookie;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

/** Where the browser goes after a login, and the session cookie that remembers the login. */
@Singleton
public class RedirectHelper {
    /** Read by the login page and the login-status iframe; its value is the session id. */
    public static final String SESSION_COOKIE = "KEYCLOAK_SESSION";
    public static final String OUT_OF_BAND_REDIRECT = "urn:ietf:wg:oauth:2.0:oob";

    @Nonnull
    private final TokenHelper tokenHelper;

    @Inject
    RedirectHelper(@Nonnull TokenHelper tokenHelper) {
        this.tokenHelper = tokenHelper;
    }

    /**
     * The redirect URI with state, session_state and, as the response type asks, the code or the
     * tokens, joined by the sign of the response mode. The out-of-band URI leads to the page that
     * shows the code.
     */
    @Nonnull
    public String getRedirectLocation(@Nonnull Session session, @Nonnull UrlConfiguration urlConfiguration) {
        SessionRequest request = session.getRequest();
        if (OUT_OF_BAND_REDIRECT.equals(request.getRedirectUri())) {
            return urlConfiguration.getOpenIdEndpoint("oauth/oob") + "?code=" + encode(session.getCode());
        }
        List<String> responseTypes = List.of(request.getResponseType().split(" "));
        Map<String, String> parameters = new LinkedHashMap<>();
        if (responseTypes.contains("code")) {
            parameters.put("code", session.getCode());
        }
        if (responseTypes.contains("id_token")) {
            parameters.put("id_token", tokenHelper.getIdToken(session, urlConfiguration));
        }
        if (responseTypes.contains("token")) {
            parameters.put("access_token", tokenHelper.getToken(session, urlConfiguration));
            parameters.put("token_type", "Bearer");
            parameters.put("expires_in", String.valueOf(tokenHelper.getTokenLifespanSeconds()));
        }
        if (request.getState() != null) {
            parameters.put("state", request.getState());
        }
        parameters.put("session_state", session.getSessionId());
        StringJoiner query = new StringJoiner("&");
        parameters.forEach((name, value) -> query.add(name + "=" + encode(value)));
        String redirectUri = request.getRedirectUri() == null ? "" : request.getRedirectUri();
        ResponseMode responseMode = request.getResponseMode();
        String sign = responseMode == ResponseMode.QUERY && redirectUri.contains("?") ? "&" : responseMode.getSign();
        return redirectUri + sign + query;
    }

    @Nonnull
    public Cookie getSessionCookie(@Nonnull Session session, @Nonnull UrlConfiguration urlConfiguration) {
        return sessionCookie(session.getSessionId(), urlConfiguration);
    }

    @Nonnull
    public Cookie getExpiredSessionCookie(@Nonnull UrlConfiguration urlConfiguration) {
        return sessionCookie("", urlConfiguration).setMaxAge(0);
    }

    @Nonnull
    private static Cookie sessionCookie(@Nonnull String value, @Nonnull UrlConfiguration urlConfiguration) {
        // one cookie per realm, readable by the login-status iframe's script
        return Cookie.cookie(SESSION_COOKIE, value).setPath(urlConfiguration.getIssuerPath() + "/");
    }

    @Nonnull
    private static String encode(@Nullable String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
