package com.alsavo.tourism.view.feedback

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FeedbackActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new FeedbackActivityView$$State instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `FeedbackActivityView$$State`()
}
