/*
 * Gives Moxy a new PlacesFragmentView$$State object to use as this presenter's view state.
 */
package com.alsavo.tourism.view.places

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PlacesFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PlacesFragmentView$$State`()
    }
}
