/*
 * Assembles LoginRoute from four providers: the session repository, the redirect helper, the
 * template engine and the URL configuration factory. get() resolves all four on each call, in
 * constructor order, and forwards them to newInstance, which calls the LoginRoute constructor.
 * create only records the providers, so building this factory triggers no dependency work.
 */
package com.tngtech.keycloakmock.impl.handler;

import com.tngtech.keycloakmock.impl.UrlConfigurationFactory;
import com.tngtech.keycloakmock.impl.helper.RedirectHelper;
import com.tngtech.keycloakmock.impl.session.SessionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.vertx.ext.web.common.template.TemplateEngine;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LoginRoute_Factory implements Factory<LoginRoute> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<RedirectHelper> redirectHelperProvider;

  /**
   * The engine provider is the one dependency this factory has beyond those of
   * AuthenticationRoute_Factory and LogoutRoute_Factory.
   */
  private final Provider<TemplateEngine> engineProvider;

  private final Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider;

  public LoginRoute_Factory(Provider<SessionRepository> sessionRepositoryProvider,
      Provider<RedirectHelper> redirectHelperProvider, Provider<TemplateEngine> engineProvider,
      Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.redirectHelperProvider = redirectHelperProvider;
    this.engineProvider = engineProvider;
    this.urlConfigurationFactoryProvider = urlConfigurationFactoryProvider;
  }

  @Override
  public LoginRoute get() {
    // All four values are obtained before construction. If any provider throws, no LoginRoute is
    // created and the exception reaches the caller of get().
    return newInstance(sessionRepositoryProvider.get(), redirectHelperProvider.get(), engineProvider.get(), urlConfigurationFactoryProvider.get());
  }

  public static LoginRoute_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<RedirectHelper> redirectHelperProvider,
      Provider<TemplateEngine> engineProvider,
      Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider) {
    return new LoginRoute_Factory(sessionRepositoryProvider, redirectHelperProvider, engineProvider, urlConfigurationFactoryProvider);
  }

  public static LoginRoute newInstance(SessionRepository sessionRepository,
      RedirectHelper redirectHelper, TemplateEngine engine,
      UrlConfigurationFactory urlConfigurationFactory) {
    // No null checks are applied, so the constructor receives exactly the values that were passed
    // in.
    return new LoginRoute(sessionRepository, redirectHelper, engine, urlConfigurationFactory);
  }
}
