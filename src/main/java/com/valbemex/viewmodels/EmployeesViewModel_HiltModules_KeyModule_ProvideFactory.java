/*
 * Exposes EmployeesViewModel's key string as a Dagger Factory. get() and the static provide() both
 * return KeyModule's name after a null check, and create() returns a single shared instance built
 * on first use.
 */
package com.valbemex.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmployeesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EmployeesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmployeesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EmployeesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmployeesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
