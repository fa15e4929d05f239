/*
 * Gives Moxy a new MenuView$$State on every call to hold commands for MenuView.
 */
package com.alsavo.tourism.view.menu

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MenuView$$State`()
}
