/*
 * Exposes NewEventsViewModel's key string as a Dagger Factory. get() and the static provide() both
 * return KeyModule's name after a null check, and create() returns one shared instance created on
 * first access.
 */
package com.valbemex.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewEventsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewEventsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewEventsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NewEventsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewEventsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
