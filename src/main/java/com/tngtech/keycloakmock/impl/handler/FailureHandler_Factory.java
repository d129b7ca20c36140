/*
 * Supplies FailureHandler, which takes no constructor arguments. create() returns one shared
 * factory, while get() and newInstance() build a new handler on every call.
 */
package com.tngtech.keycloakmock.impl.handler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FailureHandler_Factory implements Factory<FailureHandler> {
  @Override
  public FailureHandler get() {
    return newInstance();
  }

  public static FailureHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FailureHandler newInstance() {
    return new FailureHandler();
  }

  /**
   * The holder is initialised on the first use of create(), so the shared factory is made at most
   * once per class loader without explicit locking.
   */
  private static final class InstanceHolder {
    private static final FailureHandler_Factory INSTANCE = new FailureHandler_Factory();
  }
}
