/*
 * Supplies the Retrofit binding to Dagger by calling AppModule's providesRetrofit, which takes no
 * inputs, and rejecting a null result. create() returns one shared factory object.
 */
package com.valbemex.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AppModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return providesRetrofit();
  }

  public static AppModule_ProvidesRetrofitFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit providesRetrofit() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesRetrofit());
  }

  /**
   * The holder class is initialized only when create() first reads INSTANCE, and the JVM runs that
   * initialization once.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvidesRetrofitFactory INSTANCE = new AppModule_ProvidesRetrofitFactory();
  }
}
