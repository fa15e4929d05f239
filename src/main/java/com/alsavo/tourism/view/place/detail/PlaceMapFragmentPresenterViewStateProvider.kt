package com.alsavo.tourism.view.place.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PlaceMapFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new state object for PlaceMapFragmentView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `PlaceMapFragmentView$$State`()
}
