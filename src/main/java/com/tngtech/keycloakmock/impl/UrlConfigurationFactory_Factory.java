/*
 * Supplies UrlConfigurationFactory instances for Dagger from a single ServerConfig provider. Each
 * get call reads that provider once and constructs a new factory from the config it returns.
 */
package com.tngtech.keycloakmock.impl;

import com.tngtech.keycloakmock.api.ServerConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UrlConfigurationFactory_Factory implements Factory<UrlConfigurationFactory> {
  private final Provider<ServerConfig> serverConfigProvider;

  public UrlConfigurationFactory_Factory(Provider<ServerConfig> serverConfigProvider) {
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public UrlConfigurationFactory get() {
    // The provider is read on every get rather than stored, so each factory is built from whatever
    // config the provider returns at that moment.
    return newInstance(serverConfigProvider.get());
  }

  public static UrlConfigurationFactory_Factory create(
      Provider<ServerConfig> serverConfigProvider) {
    return new UrlConfigurationFactory_Factory(serverConfigProvider);
  }

  public static UrlConfigurationFactory newInstance(ServerConfig serverConfig) {
    return new UrlConfigurationFactory(serverConfig);
  }
}
