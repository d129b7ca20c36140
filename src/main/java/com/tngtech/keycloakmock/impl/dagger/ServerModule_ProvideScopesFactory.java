/*
 * Supplies the list of scopes that the module derives from the ServerConfig, along the same path
 * as the resources factory: get() reads the config from its provider, then the static
 * provideScopes asks the module and checks the result.
 */
package com.tngtech.keycloakmock.impl.dagger;

import com.tngtech.keycloakmock.api.ServerConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServerModule_ProvideScopesFactory implements Factory<List<String>> {
  private final ServerModule module;

  private final Provider<ServerConfig> serverConfigProvider;

  public ServerModule_ProvideScopesFactory(ServerModule module,
      Provider<ServerConfig> serverConfigProvider) {
    this.module = module;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public List<String> get() {
    // Each call reads the provider anew; no value is cached in this factory.
    return provideScopes(module, serverConfigProvider.get());
  }

  public static ServerModule_ProvideScopesFactory create(ServerModule module,
      Provider<ServerConfig> serverConfigProvider) {
    return new ServerModule_ProvideScopesFactory(module, serverConfigProvider);
  }

  public static List<String> provideScopes(ServerModule instance, ServerConfig serverConfig) {
    // A null list from the module fails here instead of reaching consumers; an empty list passes
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideScopes(serverConfig));
  }
}
