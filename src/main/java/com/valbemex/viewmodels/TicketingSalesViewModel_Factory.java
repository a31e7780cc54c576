/*
 * Creates TicketingSalesViewModel instances for Dagger from a CopilotRepository provider and a
 * SharedPreferences provider. Each get() reads both, repository first, and passes them to the
 * constructor through newInstance. create() only stores the providers, and newInstance lets code
 * that already holds both values build a view model directly.
 */
package com.valbemex.viewmodels;

import android.content.SharedPreferences;

import com.valbemex.repository.CopilotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketingSalesViewModel_Factory implements Factory<TicketingSalesViewModel> {
  private final Provider<CopilotRepository> repositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TicketingSalesViewModel_Factory(Provider<CopilotRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TicketingSalesViewModel get() {
    // The result is not cached, so every call yields a new TicketingSalesViewModel. If either
    // provider throws, no view model is created.
    return newInstance(repositoryProvider.get(), sharedPreferencesProvider.get());
  }

  public static TicketingSalesViewModel_Factory create(
      Provider<CopilotRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TicketingSalesViewModel_Factory(repositoryProvider, sharedPreferencesProvider);
  }

  public static TicketingSalesViewModel newInstance(CopilotRepository repository,
      SharedPreferences sharedPreferences) {
    return new TicketingSalesViewModel(repository, sharedPreferences);
  }
}
