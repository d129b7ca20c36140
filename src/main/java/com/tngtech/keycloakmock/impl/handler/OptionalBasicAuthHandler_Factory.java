/*
 * Supplies OptionalBasicAuthHandler objects to Dagger: get() builds a new handler through
 * newInstance() on every call, while create() returns one shared factory.
 */
package com.tngtech.keycloakmock.impl.handler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is metadata for the component; get() itself never caches.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class OptionalBasicAuthHandler_Factory implements Factory<OptionalBasicAuthHandler> {
  @Override
  public OptionalBasicAuthHandler get() {
    return newInstance();
  }

  public static OptionalBasicAuthHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OptionalBasicAuthHandler newInstance() {
    return new OptionalBasicAuthHandler();
  }

  // The nested holder builds INSTANCE only when create() first loads it, and class initialization
  // runs once.
  private static final class InstanceHolder {
    private static final OptionalBasicAuthHandler_Factory INSTANCE = new OptionalBasicAuthHandler_Factory();
  }
}
