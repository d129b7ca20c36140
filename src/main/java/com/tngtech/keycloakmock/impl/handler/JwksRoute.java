/*
 * Builds a JWK Set holding one RSA signing key once, in the constructor, from the injected key id
 * and public key. Every request is then answered with that same pre-encoded JSON. Because of the
 * cast to RSAPublicKey, any other key type fails with a ClassCastException when the route is
 * created.
 */
package com.tngtech.keycloakmock.impl.handler;

import io.vertx.core.Handler;
import io.vertx.core.http.HttpHeaders;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.RoutingContext;

import java.math.BigInteger;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/** Publishes the mock's public key as a JSON Web Key Set. */
@Singleton
public class JwksRoute implements Handler<RoutingContext> {
    @Nonnull
    private final String jwks;

    @Inject
    JwksRoute(@Nonnull @Named("keyId") String keyId, @Nonnull PublicKey publicKey) {
        RSAPublicKey rsaKey = (RSAPublicKey) publicKey;
        JsonObject key = new JsonObject()
                .put("kid", keyId)
                .put("kty", "RSA")
                .put("alg", "RS256")
                .put("use", "sig")
                .put("n", toBase64Url(rsaKey.getModulus()))
                .put("e", toBase64Url(rsaKey.getPublicExponent()));
        this.jwks = new JsonObject().put("keys", new JsonArray().add(key)).encode();
    }

    /** JWK numbers are unsigned big-endian, so a leading zero byte of the sign is dropped. */
    @Nonnull
    private static String toBase64Url(@Nonnull BigInteger number) {
        byte[] bytes = number.toByteArray();
        // The length check keeps a lone zero byte for the number zero. For example, a 2048-bit
        // modulus with its top bit set gives 257 bytes from toByteArray, and dropping the leading
        // 0x00 leaves 256. The exponent 65537 gives bytes 01 00 01, which have no leading zero, so
        // nothing is dropped.
        if (bytes.length > 1 && bytes[0] == 0) {
            bytes = Arrays.copyOfRange(bytes, 1, bytes.length);
        }
        // JWK members n and e use base64url without padding, so 01 00 01 encodes to AQAB.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    @Override
    public void handle(@Nonnull RoutingContext routingContext) {
        routingContext.response().putHeader(HttpHeaders.CONTENT_TYPE, "application/json").end(jwks);
    }
}
