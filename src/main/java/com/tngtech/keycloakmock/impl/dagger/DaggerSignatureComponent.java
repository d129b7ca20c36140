/*
 * Builds the signing side of the mock. A builder takes default scopes, audiences and token
 * lifespan, and the component obtains a keystore, public key, key ID and secret key from a
 * KeyModule. It then combines all of these into a token generator. Every accessor returns a value
 * memoized for the component's lifetime, and the public and secret keys are read from the same
 * memoized keystore. The four accessors return the same kinds of values that the server
 * component's builder requires.
 */
package com.tngtech.keycloakmock.impl.dagger;

import com.tngtech.keycloakmock.impl.TokenGenerator;
import com.tngtech.keycloakmock.impl.TokenGenerator_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.security.Key;
import java.security.KeyStore;
import java.security.PublicKey;
import java.time.Duration;
import java.util.Collection;

@DaggerGenerated
public final class DaggerSignatureComponent {
    private DaggerSignatureComponent() {}

    public static SignatureComponent.Builder builder() {
        return new Builder();
    }

    /**
     * All three inputs are required; a null argument is rejected in the setter with a
     * NullPointerException.
     */
    private static final class Builder extends SignatureComponent.Builder {
        private Collection<String> defaultScopes;
        private Collection<String> defaultAudiences;
        private Duration defaultTokenLifespan;

        @Override
        public Builder defaultScopes(Collection<String> defaultScopes) { this.defaultScopes = Preconditions.checkNotNull(defaultScopes); return this; }

        @Override
        public Builder defaultAudiences(Collection<String> defaultAudiences) { this.defaultAudiences = Preconditions.checkNotNull(defaultAudiences); return this; }

        @Override
        public Builder defaultTokenLifespan(Duration defaultTokenLifespan) { this.defaultTokenLifespan = Preconditions.checkNotNull(defaultTokenLifespan); return this; }

        /**
         * Throws IllegalStateException for the first unset input, checked in the order scopes,
         * audiences, lifespan.
         */
        @Override
        public SignatureComponent build() {
            Preconditions.checkBuilderRequirement(defaultScopes, Collection.class);
            Preconditions.checkBuilderRequirement(defaultAudiences, Collection.class);
            Preconditions.checkBuilderRequirement(defaultTokenLifespan, Duration.class);
            return new SignatureComponentImpl(new KeyModule(), defaultScopes, defaultAudiences, defaultTokenLifespan);
        }
    }

    private static final class SignatureComponentImpl implements SignatureComponent {
        private final SignatureComponentImpl signatureComponentImpl = this;
        private Provider<KeyStore> provideKeystoreProvider;
        private Provider<PublicKey> providePublicKeyProvider;
        private Provider<String> provideKeyIdProvider;
        private Provider<Key> provideSecretKeyProvider;
        private Provider<Collection<String>> defaultAudiencesProvider;
        private Provider<Collection<String>> defaultScopesProvider;
        private Provider<Duration> defaultTokenLifespanProvider;
        private Provider<TokenGenerator> tokenGeneratorProvider;

        private SignatureComponentImpl(KeyModule keyModuleParam, Collection<String> defaultScopesParam, Collection<String> defaultAudiencesParam, Duration defaultTokenLifespanParam) {

            initialize(keyModuleParam, defaultScopesParam, defaultAudiencesParam, defaultTokenLifespanParam);

        }

        private void initialize(final KeyModule keyModuleParam, final Collection<String> defaultScopesParam, final Collection<String> defaultAudiencesParam, final Duration defaultTokenLifespanParam) {
            // The keystore is created at most once, and this one provider is passed to both the
            // public key and the secret key bindings, so both keys come from the same keystore
            // instance.
            this.provideKeystoreProvider = DoubleCheck.provider(KeyModule_ProvideKeystoreFactory.create(keyModuleParam));
            this.providePublicKeyProvider = DoubleCheck.provider(KeyModule_ProvidePublicKeyFactory.create(keyModuleParam, provideKeystoreProvider));
            this.provideKeyIdProvider = DoubleCheck.provider(KeyModule_ProvideKeyIdFactory.create(keyModuleParam));
            this.provideSecretKeyProvider = DoubleCheck.provider(KeyModule_ProvideSecretKeyFactory.create(keyModuleParam, provideKeystoreProvider));
            this.defaultAudiencesProvider = InstanceFactory.create(defaultAudiencesParam);
            this.defaultScopesProvider = InstanceFactory.create(defaultScopesParam);
            this.defaultTokenLifespanProvider = InstanceFactory.create(defaultTokenLifespanParam);
            // Argument order must match the factory's parameters. Audiences and scopes are both
            // Collection<String>, so swapping them would still compile but would pass scopes where
            // audiences are expected.
            this.tokenGeneratorProvider = DoubleCheck.provider(TokenGenerator_Factory.create(providePublicKeyProvider, provideSecretKeyProvider, provideKeyIdProvider, defaultAudiencesProvider, defaultScopesProvider, defaultTokenLifespanProvider));
        }

        /**
         * Whichever accessor is called first triggers the single keystore creation; later calls to
         * any accessor reuse it.
         */
        @Override
        public KeyStore keyStore() {
            return provideKeystoreProvider.get();
        }

        @Override
        public PublicKey publicKey() {
            return providePublicKeyProvider.get();
        }

        @Override
        public String keyId() {
            return provideKeyIdProvider.get();
        }

        @Override
        public TokenGenerator tokenGenerator() {
            return tokenGeneratorProvider.get();
        }
    }
}
