/*
 * Supplies the named key ID binding by calling the module's provideKeyId, and a null result fails
 * with a NullPointerException. The factory itself does no caching: each get() calls the module
 * again, and the single-instance behaviour comes from the DoubleCheck wrapper in the component.
 */
package com.tngtech.keycloakmock.impl.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class KeyModule_ProvideKeyIdFactory implements Factory<String> {
  private final KeyModule module;

  public KeyModule_ProvideKeyIdFactory(KeyModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideKeyId(module);
  }

  public static KeyModule_ProvideKeyIdFactory create(KeyModule module) {
    return new KeyModule_ProvideKeyIdFactory(module);
  }

  public static String provideKeyId(KeyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideKeyId());
  }
}
