package com.alsavo.tourism.view.splash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Генерированный класс для автоматического связывания пресентера с вью
 */
class `SplashActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Returns a new view state that forwards presenter commands to the view.
        return `SplashActivityView$$State`()
    }
}
