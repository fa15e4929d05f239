/*
 * Supplies the Retrofit instance that the API is created from, with Gson for request and response
 * bodies and RxJava 2 call adapters.
 */
package com.alsavo.tourism.di

import com.alsavo.tourism.utils.constants.RestConstants
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The system property tourism.api.url, when set, replaces RestConstants.BASE_API as the base URL.
 */
const val API_URL_PROPERTY = "tourism.api.url"

@Module
class RetrofitModule {

    /**
     * The base URL is read once, when Retrofit is first provided. Retrofit rejects a base URL
     * whose path does not end in a slash.
     */
    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty(API_URL_PROPERTY) ?: RestConstants.BASE_API)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}
