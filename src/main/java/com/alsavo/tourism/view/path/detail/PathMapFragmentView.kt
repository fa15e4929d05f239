package com.alsavo.tourism.view.path.detail

import com.alsavo.tourism.base.BaseMvpView
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.Place
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Each call is delivered once; a call made while no view is attached waits for the next attach.
 */
interface PathMapFragmentView : BaseMvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPath(path: Path)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPlaces(places: MutableList<Place>)
}
