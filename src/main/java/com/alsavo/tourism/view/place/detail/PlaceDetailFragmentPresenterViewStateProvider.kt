package com.alsavo.tourism.view.place.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its generated name.
class `PlaceDetailFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new state that queues view commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `PlaceDetailFragmentView$$State`()
}
