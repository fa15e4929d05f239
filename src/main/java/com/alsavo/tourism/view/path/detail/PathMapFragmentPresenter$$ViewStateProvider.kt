/*
 * Supplies a new PathMapFragmentView$$State, which carries the presenter's viewState commands to
 * the view.
 */
package com.alsavo.tourism.view.path.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PathMapFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PathMapFragmentView$$State`()
}
