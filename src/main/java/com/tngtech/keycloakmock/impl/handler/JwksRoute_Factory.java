/*
 * Builds JwksRoute from a key id string and a public key, each fetched from its provider on every
 * get(). The Named qualifier metadata records that a dependency is bound under a name. A bare
 * String could not otherwise be told apart from other String bindings.
 */
package com.tngtech.keycloakmock.impl.handler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.security.PublicKey;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class JwksRoute_Factory implements Factory<JwksRoute> {
  private final Provider<String> keyIdProvider;

  private final Provider<PublicKey> publicKeyProvider;

  public JwksRoute_Factory(Provider<String> keyIdProvider, Provider<PublicKey> publicKeyProvider) {
    this.keyIdProvider = keyIdProvider;
    this.publicKeyProvider = publicKeyProvider;
  }

  @Override
  public JwksRoute get() {
    // The key id is fetched before the public key, matching the JwksRoute constructor order.
    // Neither value is checked for null here.
    return newInstance(keyIdProvider.get(), publicKeyProvider.get());
  }

  public static JwksRoute_Factory create(Provider<String> keyIdProvider,
      Provider<PublicKey> publicKeyProvider) {
    return new JwksRoute_Factory(keyIdProvider, publicKeyProvider);
  }

  public static JwksRoute newInstance(String keyId, PublicKey publicKey) {
    return new JwksRoute(keyId, publicKey);
  }
}
