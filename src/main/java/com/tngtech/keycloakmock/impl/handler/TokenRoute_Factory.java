/*
 * Supplies TokenRoute objects to Dagger from three providers: a session repository, a token helper
 * and a URL configuration factory. Each get() resolves all three and hands the results to
 * newInstance, which passes them to the TokenRoute constructor in that same order. No route is
 * cached here, so repeated get() calls build separate routes unless the caller adds the scoping.
 */
package com.tngtech.keycloakmock.impl.handler;

import com.tngtech.keycloakmock.impl.UrlConfigurationFactory;
import com.tngtech.keycloakmock.impl.helper.TokenHelper;
import com.tngtech.keycloakmock.impl.session.SessionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TokenRoute_Factory implements Factory<TokenRoute> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<TokenHelper> tokenHelperProvider;

  private final Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider;

  public TokenRoute_Factory(Provider<SessionRepository> sessionRepositoryProvider,
      Provider<TokenHelper> tokenHelperProvider,
      Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.tokenHelperProvider = tokenHelperProvider;
    this.urlConfigurationFactoryProvider = urlConfigurationFactoryProvider;
  }

  @Override
  public TokenRoute get() {
    // The providers are resolved left to right, so the session repository is created before the
    // token helper and the URL configuration factory whenever none exists yet.
    return newInstance(sessionRepositoryProvider.get(), tokenHelperProvider.get(), urlConfigurationFactoryProvider.get());
  }

  public static TokenRoute_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<TokenHelper> tokenHelperProvider, Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider) {
    return new TokenRoute_Factory(sessionRepositoryProvider, tokenHelperProvider, urlConfigurationFactoryProvider);
  }

  /**
   * Direct construction path that takes ready-made dependencies, so callers that already hold them
   * can skip the providers; the argument order must match the TokenRoute constructor.
   */
  public static TokenRoute newInstance(SessionRepository sessionRepository,
      TokenHelper tokenHelper, UrlConfigurationFactory urlConfigurationFactory) {
    return new TokenRoute(sessionRepository, tokenHelper, urlConfigurationFactory);
  }
}
