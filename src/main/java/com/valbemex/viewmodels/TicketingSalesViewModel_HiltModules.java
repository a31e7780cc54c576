/*
 * Registers TicketingSalesViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule binds the view model into a map of ViewModel keyed by its fully qualified class
 * name, and KeyModule contributes that same name to the key set.
 */
package com.valbemex.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A collection of {@link dagger.Module}s that are used in the implementation of
 * {@link TicketingSalesViewModel}.
 */
public final class TicketingSalesViewModel_HiltModules {
  private TicketingSalesViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key here must be identical to KeyModule.provide's return value, so changing one
     * requires changing the other.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.valbemex.viewmodels.TicketingSalesViewModel")
    public abstract ViewModel binds(TicketingSalesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.valbemex.viewmodels.TicketingSalesViewModel";
    }
  }
}
