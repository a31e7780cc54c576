/*
 * Creates LoginViewModel instances for Dagger from a CopilotRepository provider and a Context
 * provider. Both are read on every get() and passed to the constructor through newInstance, while
 * create() only wraps the providers.
 */
package com.valbemex.viewmodels;

import android.content.Context;

import com.valbemex.repository.CopilotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Holds the provider for the CopilotRepository that becomes the constructor's first argument.
   */
  private final Provider<CopilotRepository> loginRepositoryProvider;

  private final Provider<Context> contextProvider;

  public LoginViewModel_Factory(Provider<CopilotRepository> loginRepositoryProvider,
      Provider<Context> contextProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginViewModel get() {
    // The repository is passed first and the context second, matching LoginViewModel's
    // constructor. A new view model is built on each call.
    return newInstance(loginRepositoryProvider.get(), contextProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<CopilotRepository> loginRepositoryProvider,
      Provider<Context> contextProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider, contextProvider);
  }

  public static LoginViewModel newInstance(CopilotRepository loginRepository, Context context) {
    return new LoginViewModel(loginRepository, context);
  }
}
