/*
 * Returns a new TaskMenuActivityView$$State on every call as the view state.
 */
package com.alsavo.tourism.view.task.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaskMenuActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TaskMenuActivityView$$State`()
    }
}
