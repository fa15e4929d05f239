package com.alsavo.tourism.view.paths

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with a new PathsFragmentView$$State, which holds the commands sent to
 * PathsFragmentView.
 */
class `PathsFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PathsFragmentView$$State`()

}
