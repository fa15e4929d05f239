/*
 * Gives Moxy a new PathMenuActivityView$$State as the view state that carries
 * PathMenuActivityPresenter's view commands.
 */
package com.alsavo.tourism.view.path.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PathMenuActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return `PathMenuActivityView$$State`()
  }
}
