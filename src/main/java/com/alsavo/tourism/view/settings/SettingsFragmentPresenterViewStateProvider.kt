package com.alsavo.tourism.view.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SettingsFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new SettingsFragmentView$$State instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `SettingsFragmentView$$State`()
}
