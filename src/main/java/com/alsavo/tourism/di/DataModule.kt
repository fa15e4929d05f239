/*
 * Supplies the app-wide data singletons: the Retrofit RemoteApi, the Room database, PrefHelper,
 * DataManager and SyncManager, each built once.
 */
package com.alsavo.tourism.di

import android.content.Context
import androidx.room.Room
import com.alsavo.tourism.data.DataManager
import com.alsavo.tourism.data.SyncManager
import com.alsavo.tourism.data.local.PrefHelper
import com.alsavo.tourism.data.local.database.DataBase
import com.alsavo.tourism.data.remote.RemoteApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module(includes = [RetrofitModule::class])
class DataModule {

    @Provides
    @Singleton
    fun provideTourismApi(retrofit: Retrofit): RemoteApi {
        // The Retrofit instance comes from RetrofitModule.
        return retrofit.create(RemoteApi::class.java)
    }

    /**
     * allowMainThreadQueries permits queries on the UI thread; fallbackToDestructiveMigration
     * drops and recreates database.db when the schema version changes without a migration, losing
     * stored rows.
     */
    @Provides
    @Singleton
    fun provideDataBase(context: Context): DataBase =
            Room.databaseBuilder(context, DataBase::class.java, "database.db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()

    @Provides
    @Singleton
    fun providePreferencesHelper(context: Context): PrefHelper = PrefHelper(context)

    @Provides
    @Singleton
    fun provideDataManager(
            prefHelper: PrefHelper,
            db: DataBase,
            remoteApi: RemoteApi
    ): DataManager {
        return DataManager(prefHelper, db, remoteApi)
    }

    /**
     * SyncManager receives the same PrefHelper, DataBase and RemoteApi instances as DataManager.
     */
    @Provides
    @Singleton
    fun provideSyncManager(
            context: Context,
            tourismApi: RemoteApi,
            prefHelper: PrefHelper,
            db: DataBase
    ): SyncManager {
        return SyncManager(context, tourismApi, prefHelper, db)
    }

}
