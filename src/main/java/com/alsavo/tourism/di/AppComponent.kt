/*
 * Declares the single Dagger component, built from AppModule, that fills @Inject fields in base
 * screens, presenters and LocalService. Each inject overload is chosen at compile time by the
 * argument's static type. A new presenter class therefore needs its own method here before its
 * fields can be injected.
 */
package com.alsavo.tourism.di

import com.alsavo.tourism.base.BaseActivity
import com.alsavo.tourism.base.BaseFragment
import com.alsavo.tourism.service.LocalService
import com.alsavo.tourism.view.feedback.FeedbackActivityPresenter
import com.alsavo.tourism.view.menu.MenuPresenter
import com.alsavo.tourism.view.path.detail.PathDetailFragmentPresenter
import com.alsavo.tourism.view.path.detail.PathMapFragmentPresenter
import com.alsavo.tourism.view.path.detail.PathMenuActivityPresenter
import com.alsavo.tourism.view.path.detail.PathPlacesFragmentPresenter
import com.alsavo.tourism.view.paths.PathsFragmentPresenter
import com.alsavo.tourism.view.place.detail.PlaceActivityPresenter
import com.alsavo.tourism.view.place.detail.PlaceDetailFragmentPresenter
import com.alsavo.tourism.view.place.detail.PlaceMapFragmentPresenter
import com.alsavo.tourism.view.places.PlacesFragmentPresenter
import com.alsavo.tourism.view.settings.SettingsFragmentPresenter
import com.alsavo.tourism.view.splash.SplashActivityPresenter
import com.alsavo.tourism.view.task.detail.TaskMapFragmentPresenter
import com.alsavo.tourism.view.task.detail.TaskMenuActivityPresenter
import com.alsavo.tourism.view.task.detail.TaskStatisticsFragmentPresenter
import com.alsavo.tourism.view.tasks.TasksFragmentPresenter
import dagger.Component
import javax.inject.Singleton

/**
 * Singleton-scoped bindings are shared only within one component instance, so the app must build
 * and keep a single AppComponent.
 */
@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    /**
     * Dagger injects only fields declared in BaseActivity and its supertypes, not fields added in
     * subclasses passed through this method.
     */
    fun inject(baseActivity: BaseActivity)

    fun inject(baseFragment: BaseFragment)

    fun inject(presenter: SplashActivityPresenter)

    fun inject(presenter: SettingsFragmentPresenter)

    fun inject(presenter: MenuPresenter)

    fun inject(presenter: PathsFragmentPresenter)

    fun inject(presenter: PathDetailFragmentPresenter)

    fun inject(presenter: PathMenuActivityPresenter)

    fun inject(presenter: PathPlacesFragmentPresenter)

    fun inject(presenter: PathMapFragmentPresenter)

    fun inject(presenter: PlacesFragmentPresenter)

    fun inject(presenter: PlaceDetailFragmentPresenter)

    fun inject(presenter: PlaceActivityPresenter)

    fun inject(presenter: PlaceMapFragmentPresenter)

    fun inject(presenter: FeedbackActivityPresenter)

    fun inject(presenter: TasksFragmentPresenter)

    fun inject(presenter: TaskMenuActivityPresenter)

    /**
     * Lets the LocalService reach the same singleton data objects as the screens.
     */
    fun inject(service: LocalService)

    fun inject(presenter: TaskStatisticsFragmentPresenter)

    fun inject(presenter: TaskMapFragmentPresenter)
}
