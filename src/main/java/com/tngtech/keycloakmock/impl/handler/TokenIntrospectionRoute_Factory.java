/*
 * Builds TokenIntrospectionRoute objects for Dagger by taking a TokenGenerator from the stored
 * provider and passing it to the route's constructor through newInstance. This factory keeps no
 * instance of its own, so each get() makes a new route; the singleton scope metadata is left to
 * whatever wraps the factory.
 */
package com.tngtech.keycloakmock.impl.handler;

import com.tngtech.keycloakmock.impl.TokenGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TokenIntrospectionRoute_Factory implements Factory<TokenIntrospectionRoute> {
  private final Provider<TokenGenerator> tokenGeneratorProvider;

  public TokenIntrospectionRoute_Factory(Provider<TokenGenerator> tokenGeneratorProvider) {
    this.tokenGeneratorProvider = tokenGeneratorProvider;
  }

  @Override
  public TokenIntrospectionRoute get() {
    // The provider is resolved here and not in the constructor, so a TokenGenerator is obtained
    // only when a route is actually requested.
    return newInstance(tokenGeneratorProvider.get());
  }

  public static TokenIntrospectionRoute_Factory create(
      Provider<TokenGenerator> tokenGeneratorProvider) {
    return new TokenIntrospectionRoute_Factory(tokenGeneratorProvider);
  }

  public static TokenIntrospectionRoute newInstance(TokenGenerator tokenGenerator) {
    return new TokenIntrospectionRoute(tokenGenerator);
  }
}
