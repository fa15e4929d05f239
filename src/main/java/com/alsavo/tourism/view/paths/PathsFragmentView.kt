/*
 * View contract for the paths screen whose show call is delivered once, under
 * OneExecutionStateStrategy.
 */
package com.alsavo.tourism.view.paths

import com.alsavo.tourism.base.BaseMvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PathsFragmentView: BaseMvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(lst: List<*>)

}
