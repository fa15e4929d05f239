/*
 * Declares the three map-specific calls a presenter makes on the task map screen, on top of
 * BaseMvpView; the class annotation makes every call run once and never replay.
 */
package com.alsavo.tourism.view.task.detail

import com.alsavo.tourism.base.BaseMvpView
import com.alsavo.tourism.data.entities.Curve
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.Place
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface TaskMapFragmentView : BaseMvpView {

    fun showTask(curve: Curve)

    fun showPlaces(places: List<Place>)

    fun showPath(path: Path)

}
