/*
 * Declares the screen contract that receives one Place to show.
 */
package com.alsavo.tourism.view.place.detail

import com.alsavo.tourism.base.BaseMvpView
import com.alsavo.tourism.data.entities.Place
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PlaceMapFragmentView : BaseMvpView {
    /**
     * Delivered once; held until a view attaches, then dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPlace(place: Place)
}
