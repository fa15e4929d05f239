package com.alsavo.tourism.view.tasks

import com.alsavo.tourism.base.BaseMvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The list mixes PathCategory headers and Task rows. It is delivered once and not replayed.
 */
interface TasksFragmentView : BaseMvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(list: List<Any>)
}
