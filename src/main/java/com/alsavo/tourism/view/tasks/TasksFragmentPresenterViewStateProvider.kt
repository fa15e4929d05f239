/*
 * Supplies the state object that records and replays the commands the presenter sends to the view.
 */
package com.alsavo.tourism.view.tasks

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TasksFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TasksFragmentView$$State`()
}
