/*
 * Creates AssistanceViewModel instances for Dagger. Each get() reads a CopilotRepository from
 * repositoryProvider and passes it to the constructor through newInstance, while create() only
 * wraps the provider and reads nothing until get() runs.
 */
package com.valbemex.viewmodels;

import com.valbemex.repository.CopilotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistanceViewModel_Factory implements Factory<AssistanceViewModel> {
  private final Provider<CopilotRepository> repositoryProvider;

  public AssistanceViewModel_Factory(Provider<CopilotRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AssistanceViewModel get() {
    // Nothing is cached here, so every call builds a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static AssistanceViewModel_Factory create(
      Provider<CopilotRepository> repositoryProvider) {
    return new AssistanceViewModel_Factory(repositoryProvider);
  }

  public static AssistanceViewModel newInstance(CopilotRepository repository) {
    return new AssistanceViewModel(repository);
  }
}
