/*
 * Hilt module in the singleton component that builds the network stack and gives access to local
 * preferences. One Retrofit instance is built against Constants.baseUrl() with Gson conversion,
 * and Hilt passes it into the ApiService provider to create the API implementation. A third
 * provider opens the private SharedPreferences file named AppPrefs.
 */
package com.valbemex.di

import android.content.Context
import android.content.SharedPreferences
import com.valbemex.data.ApiService
import com.valbemex.util.Constants
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Scoped as a singleton, so every injection shares one Retrofit, and Retrofit.Builder throws
     * if the base URL is invalid.
     */
    @Singleton
    @Provides
    fun providesRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(Constants.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Also a singleton, so the implementation is created once from the shared Retrofit.
     */
    @Singleton
    @Provides
    fun providesBMAPI(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    /**
     * Unscoped, so each injection calls getSharedPreferences again, but Android returns the same
     * instance for the same file name within a process.
     */
    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
    }


}
