/*
 * Drives a running KeycloakMock over real HTTP the way a browser would. Each test gets a fresh
 * mock on a free port with default audiences api and web, then calls the OpenID Connect endpoints
 * under base. Returned JWT payloads are decoded without any signature check. The cookie-keeping
 * client carries the login session from one request to the next within a test. JUnit creates a new
 * instance per test method, so cookies never leak between tests. login reads the form's session_id
 * and posts credentials; parameters, claims and tokens turn the answers into maps and JSON.
 */
package com.tngtech.keycloakmock.api;

import static com.tngtech.keycloakmock.api.ServerConfig.aServerConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 6-11: login page, authentication, token endpoint, introspection, logout, out-of-band page. */
class LoginFlowTest {
    /**
     * Captures the hidden session_id field's value and relies on name coming before value, both in
     * double quotes.
     */
    private static final Pattern SESSION_ID = Pattern.compile("name=\"session_id\" value=\"([^\"]+)\"");

    /**
     * The CookieManager keeps the session cookie from a login, so later auth and logout calls in
     * the same test act for that session.
     */
    private final HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    private KeycloakMock mock;
    /**
     * Ends with a slash, so base + "token" gives ".../openid-connect/token".
     */
    private String base;

    @BeforeEach
    void start() throws Exception {
        // TO_REALM is the default mapping; loginRoleMappingPlacesRoles restarts the mock with each
        // mapping.
        startMock(LoginRoleMapping.TO_REALM);
    }

    private void startMock(LoginRoleMapping mapping) throws Exception {
        int port = KeycloakMockTest.freePort();
        base = "http://localhost:" + port + "/realms/master/protocol/openid-connect/";
        // The default audiences api and web later appear as the resource_access keys; the ID
        // token's aud is the client_id "app" instead.
        mock = new KeycloakMock(aServerConfig().withPort(port).withDefaultAudiences(List.of("api", "web"))
                .withLoginRoleMapping(mapping).build());
        mock.start();
    }

    @AfterEach
    void stop() {
        // Releases the port; when a test calls stop itself and restarts, this stops the last mock
        // started.
        mock.stop();
    }

    private HttpResponse<String> get(String url) throws Exception {
        // HttpClient's default redirect policy does not follow redirects, so tests see the 302 and
        // its Location header.
        return browser.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
    }

    private HttpResponse<String> post(String url, String form) throws Exception {
        // The form body is sent exactly as given, so callers must percent-encode values
        // themselves.
        return browser.send(HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
    }

    private HttpResponse<String> auth(String parameters) throws Exception {
        // Fixes client_id=app, state=s1 and nonce=n1; if a caller also passes state, the request
        // carries two state values.
        return get(base + "auth?client_id=app&state=s1&nonce=n1&" + parameters);
    }

    /** Shows the form for the auth request, posts it and returns the redirect's location. */
    private String login(String parameters, String username, String roles) throws Exception {
        HttpResponse<String> form = auth(parameters);
        assertEquals(200, form.statusCode());
        Matcher sessionId = SESSION_ID.matcher(form.body());
        assertTrue(sessionId.find(), form.body());
        // Resolving against ".../openid-connect/auth?..." drops "auth" and the query. The two ".."
        // steps then go up to /realms/master/, giving /realms/master/login-actions/authenticate.
        HttpResponse<String> redirect = post(form.uri().resolve("../../login-actions/authenticate").toString(),
                "session_id=" + sessionId.group(1) + "&username=" + username + "&roles=" + roles);
        assertEquals(302, redirect.statusCode());
        return redirect.headers().firstValue("Location").orElseThrow();
    }

    /**
     * Splits on "&", then on the first "=" only; every pair must contain "=". Values are
     * URL-decoded and names are not; a repeated name keeps its last value. For example,
     * "code=a%2Bb&state=s1" gives {code=a+b, state=s1}.
     */
    private static Map<String, String> parameters(String encoded) {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : encoded.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            parameters.put(nameAndValue[0], URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8));
        }
        return parameters;
    }

    static JsonObject claims(String token) {
        // A JWT is header.payload.signature; this base64url-decodes only the middle part and
        // parses it as JSON.
        return new JsonObject(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8));
    }

    private JsonObject tokens(String form) throws Exception {
        HttpResponse<String> response = post(base + "token", form);
        // Puts the response body in the failure message, so a rejected grant shows the server's
        // error.
        assertEquals(200, response.statusCode(), response.body());
        return new JsonObject(response.body());
    }

    @Test
    void codeFlowLogsInAndTradesCodeForTokens() throws Exception {
        // The redirect_uri is left unencoded, so "x=1" stays in it while response_type becomes its
        // own parameter. "reader,%20writer" reaches the server as "reader, writer" and is expected
        // back as two trimmed roles.
        String location = login("redirect_uri=http://app.test/cb?x=1&response_type=code", "alice", "reader,%20writer");

        assertTrue(location.startsWith("http://app.test/cb?x=1&code="), location);
        Map<String, String> answer = parameters(location.substring(location.indexOf('&') + 1));
        assertEquals("s1", answer.get("state"));

        JsonObject tokens = tokens("grant_type=authorization_code&client_id=app&code=" + answer.get("code"));
        JsonObject access = claims(tokens.getString("access_token"));
        JsonObject id = claims(tokens.getString("id_token"));
        assertEquals("alice", access.getString("sub"));
        assertEquals(new JsonArray().add("reader").add("writer"), access.getJsonObject("realm_access").getJsonArray("roles"));
        assertEquals("n1", id.getString("nonce"));
        assertEquals(new JsonArray().add("app"), id.getJsonArray("aud"));
        assertEquals("Bearer", tokens.getString("token_type"));
        // 36000 seconds is ten hours.
        assertEquals(36000, tokens.getInteger("expires_in"));
        assertEquals(answer.get("session_state"), tokens.getString("session_state"));
        assertEquals(answer.get("session_state"), access.getString("sid"));

        JsonObject refreshed = tokens("grant_type=refresh_token&refresh_token=" + tokens.getString("refresh_token"));
        assertEquals("alice", claims(refreshed.getString("access_token")).getString("sub"));

        // Posting the same code again must fail with invalid_grant, so a code can be redeemed only
        // once; an unknown code also gets 400.
        HttpResponse<String> reused = post(base + "token", "grant_type=authorization_code&code=" + answer.get("code"));
        assertEquals(400, reused.statusCode());
        assertEquals("invalid_grant", new JsonObject(reused.body()).getString("error"));
        assertEquals(400, post(base + "token", "grant_type=authorization_code&code=made-up").statusCode());
    }

    @Test
    void liveSessionSkipsTheFormAndImplicitFlowAnswersInFragment() throws Exception {
        // Only sets up the session cookie; the Location is not needed.
        login("redirect_uri=http://app.test/cb&response_type=code", "alice", "reader");

        // With a live session, auth redirects straight away (302) instead of showing the form
        // (200). response_mode=fragment puts the answer after "#".
        HttpResponse<String> again = auth("redirect_uri=http://app.test/cb&response_type=code&response_mode=fragment&state=s2");
        assertEquals(302, again.statusCode());
        String location = again.headers().firstValue("Location").orElseThrow();
        assertTrue(location.startsWith("http://app.test/cb#code="), location);

        // "%20" makes the response_type "id_token token", which answers with tokens in the
        // fragment and no code.
        HttpResponse<String> implicit = auth("redirect_uri=http://app.test/cb&response_type=id_token%20token");
        Map<String, String> fragment = parameters(implicit.headers().firstValue("Location").orElseThrow().split("#", 2)[1]);
        assertFalse(fragment.containsKey("code"));
        assertEquals("n1", claims(fragment.get("id_token")).getString("nonce"));
        assertEquals("alice", claims(fragment.get("access_token")).getString("sub"));
        assertEquals("Bearer", fragment.get("token_type"));
    }

    @Test
    void passwordAndClientCredentialsGrantsAnswerTokens() throws Exception {
        // In the password grant, the password field carries comma-separated roles, so "admin,user"
        // becomes two realm roles.
        JsonObject password = tokens("grant_type=password&client_id=app&username=bob&password=admin,user");
        JsonObject access = claims(password.getString("access_token"));
        assertEquals("bob", access.getString("sub"));
        assertEquals("app", access.getString("azp"));
        assertEquals(new JsonArray().add("admin").add("user"), access.getJsonObject("realm_access").getJsonArray("roles"));

        // The client_credentials grant takes the client from Basic auth "service:secret", and the
        // token's subject is that client id.
        HttpResponse<String> credentials = browser.send(HttpRequest.newBuilder(URI.create(base + "token"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString("service:secret".getBytes(StandardCharsets.UTF_8)))
                .POST(HttpRequest.BodyPublishers.ofString("grant_type=client_credentials")).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals("service", claims(new JsonObject(credentials.body()).getString("access_token")).getString("sub"));
    }

    @Test
    void loginRoleMappingPlacesRoles() throws Exception {
        // Expected placement per mapping: TO_REALM fills only realm_access, TO_RESOURCE fills only
        // resource_access, and any other value fills both. For TO_RESOURCE, realm roles are [] and
        // resource_access is {api:{roles:[admin]}, web:{roles:[admin]}}.
        for (LoginRoleMapping mapping : LoginRoleMapping.values()) {
            // Stopping frees the old port; startMock picks a new port and reassigns base.
            stop();
            startMock(mapping);
            JsonObject access = claims(tokens("grant_type=password&username=bob&password=admin").getString("access_token"));
            // Both claims must be present even when empty, or getJsonArray on a null object would
            // throw.
            JsonArray realmRoles = access.getJsonObject("realm_access").getJsonArray("roles");
            JsonObject resourceAccess = access.getJsonObject("resource_access");
            boolean toRealm = mapping != LoginRoleMapping.TO_RESOURCE;
            boolean toResource = mapping != LoginRoleMapping.TO_REALM;
            assertEquals(toRealm ? new JsonArray().add("admin") : new JsonArray(), realmRoles, mapping.name());
            JsonObject roles = new JsonObject().put("roles", new JsonArray().add("admin"));
            assertEquals(toResource ? new JsonObject().put("api", roles).put("web", roles) : new JsonObject(), resourceAccess, mapping.name());
        }
    }

    @Test
    void introspectionTellsValidFromForgedTokens() throws Exception {
        String token = tokens("grant_type=password&username=bob&password=admin").getString("access_token");

        JsonObject active = new JsonObject(post(base + "token/introspect", "token=" + token).body());
        assertEquals(true, active.getBoolean("active"));
        assertEquals("bob", active.getString("sub"));

        // Keeps the original header and signature but swaps in a payload with a changed sub. It is
        // re-encoded without padding to match JWT form.
        String[] parts = token.split("\\.");
        String forgedPayload = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(claims(token).put("sub", "mallory").encode().getBytes(StandardCharsets.UTF_8));
        String forged = parts[0] + "." + forgedPayload + "." + parts[2];
        // A rejected token must get exactly {"active":false}, with no other fields.
        assertEquals(new JsonObject().put("active", false), new JsonObject(post(base + "token/introspect", "token=" + forged).body()));
    }

    @Test
    void logoutEndsSessionAndNextLoginShowsForm() throws Exception {
        String location = login("redirect_uri=http://app.test/cb&response_type=code", "alice", "reader");
        // The part after "?" holds the code, state and session_state pairs.
        JsonObject tokens = tokens("grant_type=authorization_code&code=" + parameters(location.split("\\?", 2)[1]).get("code"));

        // Sent with the session cookie; the mock answers by redirecting to
        // post_logout_redirect_uri.
        HttpResponse<String> logout = get(base + "logout?post_logout_redirect_uri=http://app.test/bye");
        assertEquals(302, logout.statusCode());
        assertEquals("http://app.test/bye", logout.headers().firstValue("Location").orElseThrow());

        // After logout the session's refresh token is refused, and auth shows the form again (200)
        // instead of redirecting.
        HttpResponse<String> refresh = post(base + "token", "grant_type=refresh_token&refresh_token=" + tokens.getString("refresh_token"));
        assertEquals(400, refresh.statusCode());
        assertEquals(200, auth("redirect_uri=http://app.test/cb").statusCode());
    }

    @Test
    void outOfBandLoginShowsCode() throws Exception {
        // With the out-of-band redirect_uri, the mock redirects to its own oauth/oob page instead
        // of a client URL.
        String location = login("redirect_uri=urn:ietf:wg:oauth:2.0:oob&response_type=code", "alice", "reader");
        assertTrue(location.startsWith(base + "oauth/oob?code="), location);

        // Adding 5 skips the five characters of "code=".
        String code = location.substring(location.indexOf("code=") + 5);
        HttpResponse<String> page = get(location);
        assertTrue(page.body().contains("value=\"" + code + "\""), page.body());
        // Viewing the page does not use up the code; it can still be exchanged at the token
        // endpoint.
        assertEquals(200, post(base + "token", "grant_type=authorization_code&code=" + code).statusCode());
    }
}
