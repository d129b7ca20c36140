/*
 * Declares the Dagger singleton component whose graph comes from KeyModule. Callers set the
 * scopes, audiences and token lifespan on the builder, call build(), and then read the key store,
 * public key, key id and token generator from the one component. Objects scoped @Singleton are
 * shared within that component instance.
 */
package com.tngtech.keycloakmock.impl.dagger;

import com.tngtech.keycloakmock.impl.TokenGenerator;

import dagger.BindsInstance;
import dagger.Component;

import java.security.KeyStore;
import java.security.PublicKey;
import java.time.Duration;
import java.util.Collection;

import javax.inject.Named;
import javax.inject.Singleton;

/** The key material and the token generator, built from the token defaults. */
@Singleton
@Component(modules = KeyModule.class)
public interface SignatureComponent {
    KeyStore keyStore();

    PublicKey publicKey();

    @Named("keyId")
    String keyId();

    TokenGenerator tokenGenerator();

    @Component.Builder
    abstract static class Builder {
        @BindsInstance
        public abstract Builder defaultScopes(@Named("scopes") Collection<String> defaultScopes);

        @BindsInstance
        public abstract Builder defaultAudiences(@Named("audiences") Collection<String> defaultAudiences);

        @BindsInstance
        public abstract Builder defaultTokenLifespan(@Named("tokenLifespan") Duration defaultTokenLifespan);

        public abstract SignatureComponent build();
    }
}
