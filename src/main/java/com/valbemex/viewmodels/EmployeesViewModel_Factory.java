/*
 * Creates EmployeesViewModel instances for Dagger by taking a CopilotRepository from
 * repositoryProvider at each get() and passing it through newInstance to the constructor. Nothing
 * is cached, so each call builds a new view model.
 */
package com.valbemex.viewmodels;

import com.valbemex.repository.CopilotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmployeesViewModel_Factory implements Factory<EmployeesViewModel> {
  private final Provider<CopilotRepository> repositoryProvider;

  public EmployeesViewModel_Factory(Provider<CopilotRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EmployeesViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static EmployeesViewModel_Factory create(
      Provider<CopilotRepository> repositoryProvider) {
    return new EmployeesViewModel_Factory(repositoryProvider);
  }

  public static EmployeesViewModel newInstance(CopilotRepository repository) {
    return new EmployeesViewModel(repository);
  }
}
