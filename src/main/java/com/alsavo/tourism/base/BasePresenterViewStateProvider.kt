/*
 * Gives Moxy a new BaseMvpView$$State as the view state for BasePresenter.
 */
package com.alsavo.tourism.base

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BasePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> {
        return `BaseMvpView$$State`()
    }
}
