/*
 * Supplies the presenter's view state, which relays PathPlacesFragmentView calls from the
 * presenter to the attached fragment.
 */
package com.alsavo.tourism.view.path.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PathPlacesFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PathPlacesFragmentView$$State`()
    }
}
