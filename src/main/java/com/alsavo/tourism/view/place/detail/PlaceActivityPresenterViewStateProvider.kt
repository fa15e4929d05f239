/*
 * Supplies a new PlaceActivityView$$State to hold the presenter's view commands.
 */
package com.alsavo.tourism.view.place.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PlaceActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PlaceActivityView$$State`()
}
