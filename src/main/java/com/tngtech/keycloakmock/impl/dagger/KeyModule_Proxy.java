/*
 * Creates KeyModule instances through its no-argument constructor.
 */
package com.tngtech.keycloakmock.impl.dagger;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class KeyModule_Proxy {
  private KeyModule_Proxy() {}

  public static KeyModule newInstance() {
    return new KeyModule();
  }
}
