/*
 * Gives TaskMapFragmentPresenter its view state, a new TaskMapFragmentView$$State on each call.
 */
package com.alsavo.tourism.view.task.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaskMapFragmentPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `TaskMapFragmentView$$State`()
}
