/*
 * Creates WellKnownRoute objects for Dagger from a single UrlConfigurationFactory provider,
 * resolved on every get() and passed to the constructor by newInstance. Nothing is cached in this
 * class.
 */
package com.tngtech.keycloakmock.impl.handler;

import com.tngtech.keycloakmock.impl.UrlConfigurationFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WellKnownRoute_Factory implements Factory<WellKnownRoute> {
  private final Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider;

  public WellKnownRoute_Factory(Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider) {
    this.urlConfigurationFactoryProvider = urlConfigurationFactoryProvider;
  }

  @Override
  public WellKnownRoute get() {
    // Each call asks the provider again, so whether the same UrlConfigurationFactory is shared
    // depends on how that provider is bound.
    return newInstance(urlConfigurationFactoryProvider.get());
  }

  public static WellKnownRoute_Factory create(
      Provider<UrlConfigurationFactory> urlConfigurationFactoryProvider) {
    return new WellKnownRoute_Factory(urlConfigurationFactoryProvider);
  }

  public static WellKnownRoute newInstance(UrlConfigurationFactory urlConfigurationFactory) {
    return new WellKnownRoute(urlConfigurationFactory);
  }
}
