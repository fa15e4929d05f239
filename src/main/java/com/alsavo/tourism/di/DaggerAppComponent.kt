/*
 * Builds the app's object graph by hand and performs field injection into presenters and the
 * location service. Each provider wraps a module factory method in DoubleCheck, so the first get()
 * creates the object and every later get() on that provider returns the same instance. Providers
 * call get() on the providers they depend on, so Retrofit is built before the API, and the context
 * is obtained before the database and preferences. Presenters receive the DataManager, SyncManager
 * and context providers through MembersInjector classes, while the service is handed the
 * DataManager directly. Instances come only from builder(), which requires an AppModule.
 */
package com.alsavo.tourism.di

import android.content.Context
import com.alsavo.tourism.base.BaseActivity
import com.alsavo.tourism.base.BaseFragment
import com.alsavo.tourism.base.BaseMvpView
import com.alsavo.tourism.base.BasePresenter
import com.alsavo.tourism.base.BasePresenter_MembersInjector
import com.alsavo.tourism.data.DataManager
import com.alsavo.tourism.data.SyncManager
import com.alsavo.tourism.service.LocalService
import com.alsavo.tourism.view.feedback.FeedbackActivityPresenter
import com.alsavo.tourism.view.menu.MenuPresenter
import com.alsavo.tourism.view.menu.MenuPresenter_MembersInjector
import com.alsavo.tourism.view.path.detail.PathDetailFragmentPresenter
import com.alsavo.tourism.view.path.detail.PathDetailFragmentPresenter_MembersInjector
import com.alsavo.tourism.view.path.detail.PathMapFragmentPresenter
import com.alsavo.tourism.view.path.detail.PathMapFragmentPresenter_MembersInjector
import com.alsavo.tourism.view.path.detail.PathMenuActivityPresenter
import com.alsavo.tourism.view.path.detail.PathMenuActivityPresenter_MembersInjector
import com.alsavo.tourism.view.path.detail.PathPlacesFragmentPresenter
import com.alsavo.tourism.view.path.detail.PathPlacesFragmentPresenter_MembersInjector
import com.alsavo.tourism.view.paths.PathsFragmentPresenter
import com.alsavo.tourism.view.paths.PathsFragmentPresenter_MembersInjector
import com.alsavo.tourism.view.place.detail.PlaceActivityPresenter
import com.alsavo.tourism.view.place.detail.PlaceActivityPresenter_MembersInjector
import com.alsavo.tourism.view.place.detail.PlaceDetailFragmentPresenter
import com.alsavo.tourism.view.place.detail.PlaceDetailFragmentPresenter_MembersInjector
import com.alsavo.tourism.view.place.detail.PlaceMapFragmentPresenter
import com.alsavo.tourism.view.place.detail.PlaceMapFragmentPresenter_MembersInjector
import com.alsavo.tourism.view.places.PlacesFragmentPresenter
import com.alsavo.tourism.view.settings.SettingsFragmentPresenter
import com.alsavo.tourism.view.splash.SplashActivityPresenter
import com.alsavo.tourism.view.task.detail.TaskMapFragmentPresenter
import com.alsavo.tourism.view.task.detail.TaskMenuActivityPresenter
import com.alsavo.tourism.view.task.detail.TaskStatisticsFragmentPresenter
import com.alsavo.tourism.view.tasks.TasksFragmentPresenter
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The component Dagger would generate for AppComponent: one scoped provider per @Singleton binding
 * of AppModule, DataModule and RetrofitModule, and the *_MembersInjector classes for injection.
 */
class DaggerAppComponent private constructor(appModule: AppModule) : AppComponent {

    /**
     * These two modules are built here with no arguments. Only AppModule comes through the
     * builder, because it supplies the Context.
     */
    private val dataModule = DataModule()
    private val retrofitModule = RetrofitModule()

    /**
     * The application context is shared by the database, the preferences and the sync manager.
     */
    private val provideAppContextProvider: Provider<Context> =
            DoubleCheck.provider(Provider { appModule.provideAppContext() })
    /**
     * Nothing is created until the first get(). The API provider asks for Retrofit at that point,
     * so both are built lazily, in dependency order.
     */
    private val provideRetrofitProvider = DoubleCheck.provider(Provider { retrofitModule.provideRetrofit() })
    private val provideTourismApiProvider =
            DoubleCheck.provider(Provider { dataModule.provideTourismApi(provideRetrofitProvider.get()) })
    private val provideDataBaseProvider =
            DoubleCheck.provider(Provider { dataModule.provideDataBase(provideAppContextProvider.get()) })
    private val providePreferencesHelperProvider =
            DoubleCheck.provider(Provider { dataModule.providePreferencesHelper(provideAppContextProvider.get()) })
    /**
     * DataManager and SyncManager draw on the same scoped providers, so both work with one
     * database instance, one preferences helper and one API object.
     */
    private val provideDataManagerProvider: Provider<DataManager> = DoubleCheck.provider(Provider {
        dataModule.provideDataManager(providePreferencesHelperProvider.get(), provideDataBaseProvider.get(),
                provideTourismApiProvider.get())
    })
    private val provideSyncManagerProvider: Provider<SyncManager> = DoubleCheck.provider(Provider {
        dataModule.provideSyncManager(provideAppContextProvider.get(), provideTourismApiProvider.get(),
                providePreferencesHelperProvider.get(), provideDataBaseProvider.get())
    })

    /**
     * Shared path for presenters whose only injected members are the ones BasePresenter declares.
     * The type parameter lets a presenter of any view type pass through.
     */
    private fun <I : BaseMvpView> injectBasePresenter(presenter: BasePresenter<I>) =
            BasePresenter_MembersInjector.create<I>(provideDataManagerProvider, provideSyncManagerProvider,
                    provideAppContextProvider).injectMembers(presenter)

    /**
     * Activities and fragments receive no injected fields, so these two methods do nothing.
     */
    override fun inject(baseActivity: BaseActivity) {}

    override fun inject(baseFragment: BaseFragment) {}

    override fun inject(presenter: SplashActivityPresenter) = injectBasePresenter(presenter)

    override fun inject(presenter: SettingsFragmentPresenter) = injectBasePresenter(presenter)

    /**
     * This presenter has its own injector class but is given the same three providers as the
     * shared path.
     */
    override fun inject(presenter: MenuPresenter) = MenuPresenter_MembersInjector.create(
            provideDataManagerProvider, provideSyncManagerProvider, provideAppContextProvider).injectMembers(presenter)

    override fun inject(presenter: PathsFragmentPresenter) = PathsFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider, provideSyncManagerProvider, provideAppContextProvider).injectMembers(presenter)

    override fun inject(presenter: PathDetailFragmentPresenter) = PathDetailFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider, provideSyncManagerProvider, provideAppContextProvider).injectMembers(presenter)

    override fun inject(presenter: PathMenuActivityPresenter) = PathMenuActivityPresenter_MembersInjector.create(
            provideDataManagerProvider, provideSyncManagerProvider, provideAppContextProvider).injectMembers(presenter)

    override fun inject(presenter: PathPlacesFragmentPresenter) = PathPlacesFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider, provideSyncManagerProvider, provideAppContextProvider).injectMembers(presenter)

    override fun inject(presenter: PathMapFragmentPresenter) = PathMapFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider, provideSyncManagerProvider, provideAppContextProvider).injectMembers(presenter)

    override fun inject(presenter: PlacesFragmentPresenter) = injectBasePresenter(presenter)

    override fun inject(presenter: PlaceDetailFragmentPresenter) = PlaceDetailFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider, provideSyncManagerProvider, provideAppContextProvider).injectMembers(presenter)

    override fun inject(presenter: PlaceActivityPresenter) = PlaceActivityPresenter_MembersInjector.create(
            provideDataManagerProvider, provideSyncManagerProvider, provideAppContextProvider).injectMembers(presenter)

    override fun inject(presenter: PlaceMapFragmentPresenter) = PlaceMapFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider, provideSyncManagerProvider, provideAppContextProvider).injectMembers(presenter)

    override fun inject(presenter: FeedbackActivityPresenter) = injectBasePresenter(presenter)

    override fun inject(presenter: TasksFragmentPresenter) = injectBasePresenter(presenter)

    override fun inject(presenter: TaskMenuActivityPresenter) = injectBasePresenter(presenter)

    /**
     * LocalService.onCreate calls this. It sets the service's single field from the singleton
     * provider, so the service uses the same DataManager as the presenters.
     */
    override fun inject(service: LocalService) {
        service.dataManager = provideDataManagerProvider.get()
    }

    override fun inject(presenter: TaskStatisticsFragmentPresenter) = injectBasePresenter(presenter)

    override fun inject(presenter: TaskMapFragmentPresenter) = injectBasePresenter(presenter)

    /**
     * The internal constructor means instances are obtained through builder().
     */
    class Builder internal constructor() {
        private var appModule: AppModule? = null

        fun appModule(appModule: AppModule): Builder {
            this.appModule = appModule
            return this
        }

        // checkNotNull throws IllegalStateException with this message if appModule() was not
        // called first. Each build() creates a new component with its own set of singletons.
        fun build(): AppComponent =
                DaggerAppComponent(checkNotNull(appModule) { "AppModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
