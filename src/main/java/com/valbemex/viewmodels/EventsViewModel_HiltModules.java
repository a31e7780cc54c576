/*
 * Registers EventsViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * binds the view model into a map of ViewModel keyed by its fully qualified class name, and
 * KeyModule adds that same name to the key set.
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
 * {@link EventsViewModel}.
 */
public final class EventsViewModel_HiltModules {
  private EventsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key here and the value KeyModule.provide returns must be identical for the two
     * entries to correspond.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.valbemex.viewmodels.EventsViewModel")
    public abstract ViewModel binds(EventsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.valbemex.viewmodels.EventsViewModel";
    }
  }
}
