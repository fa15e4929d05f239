/*
 * Declares three place-detail display calls, each marked OneExecutionStateStrategy so a queued
 * call runs once on a view and is then dropped; the other calls come from BaseMvpView.
 */
package com.alsavo.tourism.view.place.detail

import com.alsavo.tourism.base.BaseMvpView
import com.alsavo.tourism.data.entities.Place
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PlaceDetailFragmentView : BaseMvpView  {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(placeEntity: Place)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPhotos(photos: List<String>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showHeader(url: String)

}
