/*
 * Declares four view calls, on top of those in BaseMvpView, that a presenter makes through
 * PathMenuActivityView$$State.
 */
package com.alsavo.tourism.view.path.detail

import com.alsavo.tourism.base.BaseMvpView
import com.alsavo.tourism.data.entities.Path
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PathMenuActivityView : BaseMvpView {

    /**
     * Each annotation matches the OneExecutionStateStrategy that the state class uses for these
     * commands.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(pathEntity: Path)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideBottombar()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBottomBar()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setTitle(title: String)
}
