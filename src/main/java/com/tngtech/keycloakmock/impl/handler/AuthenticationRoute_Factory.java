/*
 * Creates AuthenticationRoute objects from three providers: the session repository, the redirect
 * helper and the URL configuration factory. get() resolves each provider once per call and passes
 * the values to newInstance, which calls the AuthenticationRoute constructor directly. create only
 * stores the providers.
 */
package com.tngtech.keycloakmock.impl.handler;

import com.tngtech.keycloakmock.impl.UrlConfigurationFactory;
import com.tngtech.keycloakmock.impl.helper.RedirectHelper;
import com.tngtech.keycloakmock.impl.session.SessionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthenticationRoute_Factory implements Factory<AuthenticationRoute> {
  /**
   * The factory holds providers instead of values, so no dependency is built until get() runs. The
   * component decides how often each one is created.
   */
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<RedirectHelper> redirectHelperProvider;

  private final Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider;

  public AuthenticationRoute_Factory(Provider<SessionRepository> sessionRepositoryProvider,
      Provider<RedirectHelper> redirectHelperProvider,
      Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.redirectHelperProvider = redirectHelperProvider;
    this.urlConfigurationFactoryProvider = urlConfigurationFactoryProvider;
  }

  @Override
  public AuthenticationRoute get() {
    // Values are passed in constructor order and are not checked for null. Whatever the providers
    // return goes straight into the route.
    return newInstance(sessionRepositoryProvider.get(), redirectHelperProvider.get(), urlConfigurationFactoryProvider.get());
  }

  public static AuthenticationRoute_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<RedirectHelper> redirectHelperProvider,
      Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider) {
    // create does no validation. A null provider only shows up when get() dereferences it.
    return new AuthenticationRoute_Factory(sessionRepositoryProvider, redirectHelperProvider, urlConfigurationFactoryProvider);
  }

  public static AuthenticationRoute newInstance(SessionRepository sessionRepository,
      RedirectHelper redirectHelper, UrlConfigurationFactory urlConfigurationFactory) {
    // Lets callers that already hold the three collaborators build a route without going through
    // providers.
    return new AuthenticationRoute(sessionRepository, redirectHelper, urlConfigurationFactory);
  }
}
