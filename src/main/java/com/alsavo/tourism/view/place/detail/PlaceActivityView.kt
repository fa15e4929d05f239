/*
 * Declares the place detail screen's view calls on top of BaseMvpView, each marked to run once
 * through the generated view state.
 */
package com.alsavo.tourism.view.place.detail

import com.alsavo.tourism.base.BaseMvpView
import com.alsavo.tourism.data.entities.Place

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PlaceActivityView : BaseMvpView {
    /**
     * A once-run command issued while no view is attached is delivered on the next attach, then
     * dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(placeEntity : Place)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setTitle(title : String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBottomBar()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideBottombar()

}
