/*
 * Declares the task menu screen calls a presenter can make, on top of those inherited from
 * BaseMvpView.
 */
package com.alsavo.tourism.view.task.detail

import com.alsavo.tourism.base.BaseMvpView
import com.alsavo.tourism.data.entities.Task
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface TaskMenuActivityView : BaseMvpView {
    /**
     * Скрыть нижний бар
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideBottombar()

    /**
     * Показать нижний бар
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBottomBar()

    /**
     * A title set while detached is applied once, on the next attach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setTitle(title: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(task: Task)
}
