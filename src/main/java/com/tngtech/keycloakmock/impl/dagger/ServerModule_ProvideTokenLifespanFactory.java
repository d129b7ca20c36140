/*
 * Supplies the token lifespan Duration that the module derives from the ServerConfig. get()
 * resolves the config through its provider and passes it, with the module, to the static
 * provideTokenLifespan, which callers may also use directly with their own module and config.
 */
package com.tngtech.keycloakmock.impl.dagger;

import com.tngtech.keycloakmock.api.ServerConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.Duration;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServerModule_ProvideTokenLifespanFactory implements Factory<Duration> {
  private final ServerModule module;

  private final Provider<ServerConfig> serverConfigProvider;

  public ServerModule_ProvideTokenLifespanFactory(ServerModule module,
      Provider<ServerConfig> serverConfigProvider) {
    this.module = module;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public Duration get() {
    return provideTokenLifespan(module, serverConfigProvider.get());
  }

  public static ServerModule_ProvideTokenLifespanFactory create(ServerModule module,
      Provider<ServerConfig> serverConfigProvider) {
    return new ServerModule_ProvideTokenLifespanFactory(module, serverConfigProvider);
  }

  public static Duration provideTokenLifespan(ServerModule instance, ServerConfig serverConfig) {
    // Only null is rejected; any Duration the module returns, including zero or negative, passes
    // through unchecked, and each call asks the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenLifespan(serverConfig));
  }
}
