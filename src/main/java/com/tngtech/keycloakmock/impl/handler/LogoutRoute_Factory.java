/*
 * Creates LogoutRoute from the session repository, redirect helper and URL configuration factory
 * providers. It has the same shape as AuthenticationRoute_Factory. get() resolves the three
 * providers each time and hands them to newInstance, and create just stores them, so nothing is
 * built until get() is called.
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
public final class LogoutRoute_Factory implements Factory<LogoutRoute> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<RedirectHelper> redirectHelperProvider;

  private final Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider;

  public LogoutRoute_Factory(Provider<SessionRepository> sessionRepositoryProvider,
      Provider<RedirectHelper> redirectHelperProvider,
      Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.redirectHelperProvider = redirectHelperProvider;
    this.urlConfigurationFactoryProvider = urlConfigurationFactoryProvider;
  }

  @Override
  public LogoutRoute get() {
    // A new LogoutRoute is constructed on every call. Any sharing of one instance comes from the
    // component caching this factory's output, not from this class.
    return newInstance(sessionRepositoryProvider.get(), redirectHelperProvider.get(), urlConfigurationFactoryProvider.get());
  }

  public static LogoutRoute_Factory create(Provider<SessionRepository> sessionRepositoryProvider,
      Provider<RedirectHelper> redirectHelperProvider,
      Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider) {
    return new LogoutRoute_Factory(sessionRepositoryProvider, redirectHelperProvider, urlConfigurationFactoryProvider);
  }

  public static LogoutRoute newInstance(SessionRepository sessionRepository,
      RedirectHelper redirectHelper, UrlConfigurationFactory urlConfigurationFactory) {
    // Calls the constructor directly for callers that already have the three collaborators. The
    // values are not checked.
    return new LogoutRoute(sessionRepository, redirectHelper, urlConfigurationFactory);
  }
}
