/*
 * Supplies CommonHandler, which needs no dependencies. One shared factory object serves every
 * caller, while each get() still constructs a new handler.
 */
package com.tngtech.keycloakmock.impl.handler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CommonHandler_Factory implements Factory<CommonHandler> {
  @Override
  public CommonHandler get() {
    return newInstance();
  }

  public static CommonHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommonHandler newInstance() {
    return new CommonHandler();
  }

  /**
   * The holder class delays creating the shared factory until create() first touches it, relying
   * on the JVM's thread-safe class initialisation.
   */
  private static final class InstanceHolder {
    private static final CommonHandler_Factory INSTANCE = new CommonHandler_Factory();
  }
}
