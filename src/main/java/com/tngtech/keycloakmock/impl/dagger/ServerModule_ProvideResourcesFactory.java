/*
 * Supplies a list of resource strings that the module derives from the ServerConfig. get() pulls
 * the current config from its provider and hands it, with the module, to the static
 * provideResources, which calls the module and rejects a null list.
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
public final class ServerModule_ProvideResourcesFactory implements Factory<List<String>> {
  private final ServerModule module;

  private final Provider<ServerConfig> serverConfigProvider;

  public ServerModule_ProvideResourcesFactory(ServerModule module,
      Provider<ServerConfig> serverConfigProvider) {
    this.module = module;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public List<String> get() {
    // The config provider is consulted on every call and nothing is stored here, so repeated calls
    // ask the module again.
    return provideResources(module, serverConfigProvider.get());
  }

  public static ServerModule_ProvideResourcesFactory create(ServerModule module,
      Provider<ServerConfig> serverConfigProvider) {
    return new ServerModule_ProvideResourcesFactory(module, serverConfigProvider);
  }

  public static List<String> provideResources(ServerModule instance,
      ServerConfig serverConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideResources(serverConfig));
  }
}
