/*
 * Creates NewEventsViewModel instances for Dagger from a CopilotRepository provider and a
 * SharedPreferences provider. Both are read on each get(), repository first, and passed to the
 * constructor through newInstance. create() only keeps the providers, and newInstance serves code
 * that already holds both values.
 */
package com.valbemex.viewmodels;

import android.content.SharedPreferences;

import com.valbemex.repository.CopilotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewEventsViewModel_Factory implements Factory<NewEventsViewModel> {
  private final Provider<CopilotRepository> repositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NewEventsViewModel_Factory(Provider<CopilotRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NewEventsViewModel get() {
    // No instance is kept, so each call returns a new view model built from whatever the providers
    // give at that moment.
    return newInstance(repositoryProvider.get(), sharedPreferencesProvider.get());
  }

  public static NewEventsViewModel_Factory create(
      Provider<CopilotRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NewEventsViewModel_Factory(repositoryProvider, sharedPreferencesProvider);
  }

  public static NewEventsViewModel newInstance(CopilotRepository repository,
      SharedPreferences sharedPreferences) {
    return new NewEventsViewModel(repository, sharedPreferences);
  }
}
