/*
 * Creates EventsViewModel instances for Dagger from three providers: a CopilotRepository,
 * SharedPreferences and a Context. All three are read on each get() call and passed to the
 * constructor through newInstance. create() only stores the providers, and newInstance serves code
 * that already holds the three values.
 */
package com.valbemex.viewmodels;

import android.content.Context;
import android.content.SharedPreferences;

import com.valbemex.repository.CopilotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  private final Provider<CopilotRepository> repositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public EventsViewModel_Factory(Provider<CopilotRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventsViewModel get() {
    // Java evaluates the arguments left to right, so the repository is requested first, then the
    // preferences, then the context. If one provider throws, the later ones are not asked and no
    // view model is built.
    return newInstance(repositoryProvider.get(), sharedPreferencesProvider.get(), contextProvider.get());
  }

  public static EventsViewModel_Factory create(
      Provider<CopilotRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new EventsViewModel_Factory(repositoryProvider, sharedPreferencesProvider, contextProvider);
  }

  public static EventsViewModel newInstance(CopilotRepository repository,
      SharedPreferences sharedPreferences, Context context) {
    return new EventsViewModel(repository, sharedPreferences, context);
  }
}
