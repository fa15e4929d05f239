package com.alsavo.tourism.view.task.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by its class name.
class `TaskStatisticsFragmentPresenter$$ViewStateProvider`: ViewStateProvider(){

   /**
    * Moxy queues view commands in this state object and replays them when a view attaches.
    */
   override fun getViewState(): MvpViewState<out MvpView> = `TaskStatisticsFragmentView$$State`()

}
