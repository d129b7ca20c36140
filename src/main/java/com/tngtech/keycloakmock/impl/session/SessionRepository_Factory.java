package com.tngtech.keycloakmock.impl.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Has no dependencies, so one stateless factory is shared by every caller of create().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SessionRepository_Factory implements Factory<SessionRepository> {
  @Override
  public SessionRepository get() {
    return newInstance();
  }

  public static SessionRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionRepository newInstance() {
    return new SessionRepository();
  }

  /**
   * The holder defers creating the shared factory until the first create(). Class initialization
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final SessionRepository_Factory INSTANCE = new SessionRepository_Factory();
  }
}
