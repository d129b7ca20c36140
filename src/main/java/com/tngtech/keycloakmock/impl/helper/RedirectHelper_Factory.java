/*
 * Builds RedirectHelper objects for Dagger by resolving a TokenHelper provider on every get() and
 * passing the result to the helper's constructor through newInstance.
 */
package com.tngtech.keycloakmock.impl.helper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RedirectHelper_Factory implements Factory<RedirectHelper> {
  private final Provider<TokenHelper> tokenHelperProvider;

  public RedirectHelper_Factory(Provider<TokenHelper> tokenHelperProvider) {
    this.tokenHelperProvider = tokenHelperProvider;
  }

  @Override
  public RedirectHelper get() {
    // A new RedirectHelper is built on each call; any sharing comes from the scope applied outside
    // this class.
    return newInstance(tokenHelperProvider.get());
  }

  public static RedirectHelper_Factory create(Provider<TokenHelper> tokenHelperProvider) {
    return new RedirectHelper_Factory(tokenHelperProvider);
  }

  public static RedirectHelper newInstance(TokenHelper tokenHelper) {
    return new RedirectHelper(tokenHelper);
  }
}
