/*
 * Supplies the signing material from a PKCS12 key store on the classpath. The key store is loaded
 * once per component, and the public and private keys are read from the same alias, so tokens
 * signed with one verify with the other.
 */
package com.tngtech.keycloakmock.impl.dagger;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PublicKey;

import javax.annotation.Nonnull;
import javax.inject.Named;
import javax.inject.Singleton;

/** Loads the key store shipped with the library: one RSA key pair, self-signed for localhost. */
@Module
public class KeyModule {
    static final String KEYSTORE_RESOURCE = "/keystore.p12";
    static final String KEYSTORE_PASSWORD = "password";
    private static final String KEY_ALIAS = "rsa";

    @Provides
    @Singleton
    @Nonnull
    KeyStore provideKeystore() {
        // The same password opens the store here and the private key entry in provideSecretKey.
        try (InputStream stream = KeyModule.class.getResourceAsStream(KEYSTORE_RESOURCE)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(stream, KEYSTORE_PASSWORD.toCharArray());
            return keyStore;
        } catch (IOException | GeneralSecurityException e) {
            // Load and format errors surface as IllegalStateException when the component first
            // needs the key store.
            throw new IllegalStateException("Unable to load key store " + KEYSTORE_RESOURCE, e);
        }
    }

    @Provides
    @Singleton
    @Named("keyId")
    @Nonnull
    String provideKeyId() {
        // TokenGenerator puts this value into every token's kid header.
        return "keyId";
    }

    @Provides
    @Singleton
    @Nonnull
    PublicKey providePublicKey(@Nonnull KeyStore keyStore) {
        try {
            return keyStore.getCertificate(KEY_ALIAS).getPublicKey();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Unable to read public key", e);
        }
    }

    @Provides
    @Singleton
    @Nonnull
    Key provideSecretKey(@Nonnull KeyStore keyStore) {
        try {
            return keyStore.getKey(KEY_ALIAS, KEYSTORE_PASSWORD.toCharArray());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Unable to read private key", e);
        }
    }
}
