package com.tngtech.keycloakmock.api;

import static com.tngtech.keycloakmock.api.ServerConfig.aServerConfig;
import static com.tngtech.keycloakmock.api.TokenConfig.aTokenConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.Jwts;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 1-5: start and stop, direct tokens, discovery, keys, CORS and failures. */
class KeycloakMockTest {
    private final HttpClient client = HttpClient.newHttpClient();
    private KeycloakMock mock;

    @AfterEach
    void stop() {
        if (mock != null) {
            mock.stop();
        }
    }

    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private HttpResponse<String> get(String url) throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void startServesStopFreesPortAndBusyPortFails() throws Exception {
        int port = freePort();
        mock = new KeycloakMock(aServerConfig().withPort(port).build());
        mock.start();
        assertEquals(200, get("http://localhost:" + port + "/realms/master/protocol/openid-connect/certs").statusCode());

        KeycloakMock second = new KeycloakMock(aServerConfig().withPort(port).build());
        assertThrows(MockServerException.class, second::start);

        mock.stop();
        try (ServerSocket socket = new ServerSocket(port)) {
            assertEquals(port, socket.getLocalPort());
        }
    }

    @Test
    void tlsServesOverHttpsWithTheShippedKeyStore() throws Exception {
        int port = freePort();
        mock = new KeycloakMock(aServerConfig().withPort(port).withTls(true).build());
        mock.start();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream stream = getClass().getResourceAsStream("/keystore.p12")) {
            keyStore.load(stream, "password".toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trust.getTrustManagers(), null);
        HttpClient httpsClient = HttpClient.newBuilder().sslContext(ssl).build();

        HttpResponse<String> response = httpsClient.send(
                HttpRequest.newBuilder(URI.create("https://localhost:" + port + "/realms/master/.well-known/openid-configuration")).build(),
                HttpResponse.BodyHandlers.ofString());

        assertEquals("https://localhost:" + port + "/realms/master", new JsonObject(response.body()).getString("issuer"));
    }

    @Test
    void directTokenVerifiesWithJwksAndCarriesClaimsAndDefaults() throws Exception {
        int port = freePort();
        mock = new KeycloakMock(aServerConfig().withPort(port).withDefaultRealm("test")
                .withDefaultAudiences(List.of("api")).withDefaultScopes(List.of("openid", "email"))
                .withDefaultTokenLifespan(Duration.ofMinutes(5)).build());
        String token = mock.getAccessToken(aTokenConfig().withSubject("alice")
                .withRealmRoles(List.of("reader")).withResourceRoles("app", List.of("writer")).build());
        mock.start();
        JsonObject key = new JsonObject(get("http://localhost:" + port + "/realms/test/protocol/openid-connect/certs").body())
                .getJsonArray("keys").getJsonObject(0);
        assertEquals(Map.of("kty", "RSA", "alg", "RS256", "use", "sig"),
                Map.of("kty", key.getString("kty"), "alg", key.getString("alg"), "use", key.getString("use")));

        Jws<Claims> jws = Jwts.parser().verifyWith(toPublicKey(key)).build().parseSignedClaims(token);
        Claims claims = jws.getPayload();

        assertEquals(key.getString("kid"), jws.getHeader().getKeyId());
        assertEquals("http://localhost:" + port + "/realms/test", claims.getIssuer());
        assertEquals("alice", claims.getSubject());
        assertEquals(List.of("api"), List.copyOf(claims.getAudience()));
        assertEquals("openid email", claims.get("scope"));
        assertEquals(300, (claims.getExpiration().getTime() - claims.getIssuedAt().getTime()) / 1000);
        assertEquals(Map.of("roles", List.of("reader")), claims.get("realm_access"));
        assertEquals(Map.of("app", Map.of("roles", List.of("writer"))), claims.get("resource_access"));

        String custom = mock.getAccessToken(aTokenConfig().withAudiences(List.of("other")).withScopes(List.of("profile"))
                .withTokenLifespan(Duration.ofMinutes(1)).build());
        Claims customClaims = Jwts.parser().verifyWith(toPublicKey(key)).build().parseSignedClaims(custom).getPayload();
        assertEquals(List.of("other"), List.copyOf(customClaims.getAudience()));
        assertEquals("profile", customClaims.get("scope"));
        assertEquals(60, (customClaims.getExpiration().getTime() - customClaims.getIssuedAt().getTime()) / 1000);

        TokenConfig.Builder reused = aTokenConfig().withResourceRoles("app", List.of("reader"));
        TokenConfig reader = reused.build();
        reused.withResourceRoles("app", List.of("admin")).build();
        assertEquals(new JsonObject().put("app", new JsonObject().put("roles", new JsonArray().add("reader"))),
                LoginFlowTest.claims(mock.getAccessToken(reader)).getJsonObject("resource_access"));
    }

    static PublicKey toPublicKey(JsonObject jwk) throws Exception {
        Base64.Decoder decoder = Base64.getUrlDecoder();
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(1, decoder.decode(jwk.getString("n"))), new BigInteger(1, decoder.decode(jwk.getString("e")))));
    }

    @Test
    void discoveryNamesRequestHostRealmAndContextPath() throws Exception {
        int port = freePort();
        mock = new KeycloakMock(aServerConfig().withPort(port).withHostname("mock.test").withContextPath("auth/").build());
        mock.start();

        JsonObject discovery = new JsonObject(get("http://localhost:" + port + "/auth/realms/other/.well-known/openid-configuration").body());

        String issuer = "http://localhost:" + port + "/auth/realms/other";
        assertEquals(issuer, discovery.getString("issuer"));
        assertEquals(issuer + "/protocol/openid-connect/auth", discovery.getString("authorization_endpoint"));
        assertEquals(issuer + "/protocol/openid-connect/token", discovery.getString("token_endpoint"));
        assertEquals(issuer + "/protocol/openid-connect/certs", discovery.getString("jwks_uri"));
        assertEquals(issuer + "/protocol/openid-connect/logout", discovery.getString("end_session_endpoint"));
        assertEquals(new JsonArray().add("authorization_code").add("refresh_token").add("password").add("client_credentials"),
                discovery.getJsonArray("grant_types_supported"));
    }

    @Test
    void corsAnswersOtherOriginsAndFailuresEndWithStatus() throws Exception {
        int port = freePort();
        mock = new KeycloakMock(aServerConfig().withPort(port).build());
        mock.start();
        String token = "http://localhost:" + port + "/realms/master/protocol/openid-connect/token";

        HttpResponse<String> preflight = client.send(HttpRequest.newBuilder(URI.create(token))
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://app.test").header("Access-Control-Request-Method", "POST")
                .header("Access-Control-Request-Headers", "authorization").build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(204, preflight.statusCode());
        assertEquals("http://app.test", preflight.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        assertEquals("true", preflight.headers().firstValue("Access-Control-Allow-Credentials").orElse(null));
        assertEquals("authorization", preflight.headers().firstValue("Access-Control-Allow-Headers").orElse(null));

        HttpResponse<String> unknownGrant = client.send(HttpRequest.newBuilder(URI.create(token))
                .header("Origin", "http://app.test").header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("grant_type=unknown")).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(400, unknownGrant.statusCode());
        assertEquals("http://app.test", unknownGrant.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        assertEquals("invalid_request", new JsonObject(unknownGrant.body()).getString("error"));

        HttpResponse<String> unknownMode = get("http://localhost:" + port + "/realms/master/protocol/openid-connect/auth?response_mode=bogus");
        assertEquals(400, unknownMode.statusCode());
    }
}
