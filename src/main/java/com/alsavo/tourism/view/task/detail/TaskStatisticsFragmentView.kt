package com.alsavo.tourism.view.task.detail

import com.alsavo.tourism.base.BaseMvpView
import com.alsavo.tourism.data.entities.Task
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Each call is delivered once; a call made while no view is attached waits for the next attach.
 */
interface TaskStatisticsFragmentView : BaseMvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(task: Task)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDistanceTraveled(meters: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTimeTraveled(millis: Long)

    /**
     * The three tracking states: this task is tracked, none is, or another task is.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setTrackingState()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setCanTrackingState()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setOtherTrackingState()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startTrackingService()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun stopTrackingService()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun shareStatistics(title: String, timeTraveled: Long, distanceTraveled: Int)
}
