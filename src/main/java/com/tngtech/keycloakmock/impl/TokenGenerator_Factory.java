/*
 * Supplies TokenGenerator instances for Dagger by reading one value from each of six providers and
 * passing them, in order, to the TokenGenerator constructor. The class caches nothing, so each get
 * call reads every provider again and builds a new TokenGenerator. The static create method wraps
 * providers into this factory. The static newInstance method skips providers and takes values that
 * are already resolved.
 */
package com.tngtech.keycloakmock.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.security.Key;
import java.security.PublicKey;
import java.time.Duration;
import java.util.Collection;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TokenGenerator_Factory implements Factory<TokenGenerator> {
  // The six providers are stored as they are and none is read until get runs, so building this
  // factory never resolves a key or setting.
  private final Provider<PublicKey> publicKeyProvider;

  private final Provider<Key> privateKeyProvider;

  private final Provider<String> keyIdProvider;

  // Audiences and scopes have the same type, so within this class only their argument position
  // tells them apart; swapping the two would still compile.
  private final Provider<Collection<String>> defaultAudiencesProvider;

  private final Provider<Collection<String>> defaultScopesProvider;

  private final Provider<Duration> defaultTokenLifespanProvider;

  public TokenGenerator_Factory(Provider<PublicKey> publicKeyProvider,
      Provider<Key> privateKeyProvider, Provider<String> keyIdProvider,
      Provider<Collection<String>> defaultAudiencesProvider,
      Provider<Collection<String>> defaultScopesProvider,
      Provider<Duration> defaultTokenLifespanProvider) {
    this.publicKeyProvider = publicKeyProvider;
    this.privateKeyProvider = privateKeyProvider;
    this.keyIdProvider = keyIdProvider;
    this.defaultAudiencesProvider = defaultAudiencesProvider;
    this.defaultScopesProvider = defaultScopesProvider;
    this.defaultTokenLifespanProvider = defaultTokenLifespanProvider;
  }

  @Override
  public TokenGenerator get() {
    // Providers are read left to right in constructor-parameter order, and an exception from one
    // propagates before any later provider is read.
    return newInstance(publicKeyProvider.get(), privateKeyProvider.get(), keyIdProvider.get(), defaultAudiencesProvider.get(), defaultScopesProvider.get(), defaultTokenLifespanProvider.get());
  }

  public static TokenGenerator_Factory create(Provider<PublicKey> publicKeyProvider,
      Provider<Key> privateKeyProvider, Provider<String> keyIdProvider,
      Provider<Collection<String>> defaultAudiencesProvider,
      Provider<Collection<String>> defaultScopesProvider,
      Provider<Duration> defaultTokenLifespanProvider) {
    return new TokenGenerator_Factory(publicKeyProvider, privateKeyProvider, keyIdProvider, defaultAudiencesProvider, defaultScopesProvider, defaultTokenLifespanProvider);
  }

  // Builds directly from resolved values with no provider lookups, which suits callers that
  // already hold the keys and defaults.
  public static TokenGenerator newInstance(PublicKey publicKey, Key privateKey, String keyId,
      Collection<String> defaultAudiences, Collection<String> defaultScopes,
      Duration defaultTokenLifespan) {
    return new TokenGenerator(publicKey, privateKey, keyId, defaultAudiences, defaultScopes, defaultTokenLifespan);
  }
}
