/*
 * Root Dagger module that exposes the Application as Context and pulls in DataModule and
 * SyncManager.
 */
package com.alsavo.tourism.di

import android.app.Application
import android.content.Context
import com.alsavo.tourism.data.SyncManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [DataModule::class, SyncManager::class])
class AppModule(private val application: Application) {

    /**
     * Bindings that need a Context get the Application, which lives as long as the process.
     */
    @Provides
    @Singleton
    internal fun provideAppContext(): Context = application

}
