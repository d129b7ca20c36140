/*
 * Supplies the LoginRoleMapping, which ServerModule.provideLoginRoleMapping derives from the
 * ServerConfig. get() resolves the config from its provider, then calls the static
 * provideLoginRoleMapping, which rejects a null mapping. create only wraps the constructor, so the
 * module and provider given to it are the ones every later get() uses.
 */
package com.tngtech.keycloakmock.impl.dagger;

import com.tngtech.keycloakmock.api.LoginRoleMapping;
import com.tngtech.keycloakmock.api.ServerConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServerModule_ProvideLoginRoleMappingFactory
    implements Factory<LoginRoleMapping> {
  private final ServerModule module;

  /**
   * Asked on every get(), so the mapping reflects the config returned at that call rather than one
   * captured at construction.
   */
  private final Provider<ServerConfig> serverConfigProvider;

  public ServerModule_ProvideLoginRoleMappingFactory(
      ServerModule module, Provider<ServerConfig> serverConfigProvider) {
    this.module = module;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public LoginRoleMapping get() {
    return provideLoginRoleMapping(module, serverConfigProvider.get());
  }

  public static ServerModule_ProvideLoginRoleMappingFactory create(
      ServerModule module, Provider<ServerConfig> serverConfigProvider) {
    return new ServerModule_ProvideLoginRoleMappingFactory(module, serverConfigProvider);
  }

  public static LoginRoleMapping provideLoginRoleMapping(
      ServerModule instance, ServerConfig serverConfig) {
    // A null mapping raises a NullPointerException; any non-null value is passed on unchanged.
    return Preconditions.checkNotNullFromProvides(
        instance.provideLoginRoleMapping(serverConfig));
  }
}
