/*
 * Declares the feedback screen's view contract, adding only OneExecutionStateStrategy as its
 * default command handling.
 */
package com.alsavo.tourism.view.feedback

import com.alsavo.tourism.base.BaseMvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface FeedbackActivityView : BaseMvpView
