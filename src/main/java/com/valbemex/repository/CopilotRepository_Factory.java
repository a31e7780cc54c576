/*
 * Builds CopilotRepository objects for Dagger from two providers, an ApiService and an Android
 * Context. Both are read on each get() call and passed to the constructor through newInstance.
 * create() only wraps the providers, and newInstance lets code that already holds both values skip
 * the providers.
 */
package com.valbemex.repository;

import android.content.Context;

import com.valbemex.data.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CopilotRepository_Factory implements Factory<CopilotRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  public CopilotRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CopilotRepository get() {
    // The argument order is ApiService then Context, matching the CopilotRepository constructor.
    // No instance is kept between calls.
    return newInstance(apiServiceProvider.get(), contextProvider.get());
  }

  public static CopilotRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    return new CopilotRepository_Factory(apiServiceProvider, contextProvider);
  }

  public static CopilotRepository newInstance(ApiService apiService, Context context) {
    return new CopilotRepository(apiService, context);
  }
}
