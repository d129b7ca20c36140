/*
 * Supplies OptionalClientAuthHandler, which has no dependencies, through one shared factory
 * object. Each get() or newInstance() call still returns a newly constructed handler.
 */
package com.tngtech.keycloakmock.impl.handler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OptionalClientAuthHandler_Factory implements Factory<OptionalClientAuthHandler> {
  @Override
  public OptionalClientAuthHandler get() {
    return newInstance();
  }

  public static OptionalClientAuthHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OptionalClientAuthHandler newInstance() {
    return new OptionalClientAuthHandler();
  }

  /**
   * Uses the holder idiom: the shared factory is created lazily on the first create() call, and
   * class initialisation guarantees only one is made.
   */
  private static final class InstanceHolder {
    private static final OptionalClientAuthHandler_Factory INSTANCE = new OptionalClientAuthHandler_Factory();
  }
}
