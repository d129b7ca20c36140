/*
 * Assembles TokenHelper objects for Dagger from three providers: a token generator, a collection
 * of default audience strings and a login role mapping. Each get() resolves them in that order and
 * passes them to newInstance, which forwards them unchanged to the TokenHelper constructor. The
 * qualifier metadata shows that a @Named binding is among these dependencies.
 */
package com.tngtech.keycloakmock.impl.helper;

import com.tngtech.keycloakmock.api.LoginRoleMapping;
import com.tngtech.keycloakmock.impl.TokenGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Collection;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TokenHelper_Factory implements Factory<TokenHelper> {
  private final Provider<TokenGenerator> tokenGeneratorProvider;

  /**
   * Provides the default audiences as a plain string collection, which is handed to TokenHelper
   * exactly as the binding supplies it.
   */
  private final Provider<Collection<String>> defaultAudiencesProvider;

  private final Provider<LoginRoleMapping> loginRoleMappingProvider;

  public TokenHelper_Factory(Provider<TokenGenerator> tokenGeneratorProvider,
      Provider<Collection<String>> defaultAudiencesProvider,
      Provider<LoginRoleMapping> loginRoleMappingProvider) {
    this.tokenGeneratorProvider = tokenGeneratorProvider;
    this.defaultAudiencesProvider = defaultAudiencesProvider;
    this.loginRoleMappingProvider = loginRoleMappingProvider;
  }

  @Override
  public TokenHelper get() {
    // All three providers are resolved on every call, and the order matches the TokenHelper
    // constructor's parameters.
    return newInstance(tokenGeneratorProvider.get(), defaultAudiencesProvider.get(), loginRoleMappingProvider.get());
  }

  public static TokenHelper_Factory create(Provider<TokenGenerator> tokenGeneratorProvider,
      Provider<Collection<String>> defaultAudiencesProvider,
      Provider<LoginRoleMapping> loginRoleMappingProvider) {
    return new TokenHelper_Factory(tokenGeneratorProvider, defaultAudiencesProvider, loginRoleMappingProvider);
  }

  public static TokenHelper newInstance(TokenGenerator tokenGenerator,
      Collection<String> defaultAudiences, LoginRoleMapping loginRoleMapping) {
    return new TokenHelper(tokenGenerator, defaultAudiences, loginRoleMapping);
  }
}
