/*
 * Supplies the ApiService binding to Dagger. Each get() pulls a Retrofit instance from
 * retrofitProvider and passes it to AppModule's providesBMAPI method, and a null result is
 * rejected.
 */
package com.valbemex.di;

import com.valbemex.data.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidesBMAPIFactory implements Factory<ApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesBMAPIFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // The provider is asked again on every call and the result is not stored, so each get() goes
    // through the module method once more.
    return providesBMAPI(retrofitProvider.get());
  }

  public static AppModule_ProvidesBMAPIFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesBMAPIFactory(retrofitProvider);
  }

  public static ApiService providesBMAPI(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null ApiService.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesBMAPI(retrofit));
  }
}
