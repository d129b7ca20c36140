/*
 * Supplies the named collection of default audience strings, which
 * ServerModule.provideDefaultAudiences computes from the ServerConfig. get() resolves the config
 * from its provider and passes it through the static method, which rejects a null collection. An
 * empty collection passes that check.
 */
package com.tngtech.keycloakmock.impl.dagger;

import com.tngtech.keycloakmock.api.ServerConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Collection;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ServerModule_ProvideDefaultAudiencesFactory
    implements Factory<Collection<String>> {
  private final ServerModule module;

  /**
   * Resolved on every get(), so the audiences always follow the config that provider returns at
   * that moment.
   */
  private final Provider<ServerConfig> serverConfigProvider;

  public ServerModule_ProvideDefaultAudiencesFactory(
      ServerModule module, Provider<ServerConfig> serverConfigProvider) {
    this.module = module;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public Collection<String> get() {
    return provideDefaultAudiences(module, serverConfigProvider.get());
  }

  public static ServerModule_ProvideDefaultAudiencesFactory create(
      ServerModule module, Provider<ServerConfig> serverConfigProvider) {
    return new ServerModule_ProvideDefaultAudiencesFactory(module, serverConfigProvider);
  }

  public static Collection<String> provideDefaultAudiences(
      ServerModule instance, ServerConfig serverConfig) {
    // Only null is refused here; the contents are not checked, so duplicates or empty strings pass
    // through exactly as the module returns them.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDefaultAudiences(serverConfig));
  }
}
