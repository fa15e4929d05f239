package com.alsavo.tourism.view.settings

import com.alsavo.tourism.base.BaseMvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Only the BaseMvpView commands; each is delivered once and not replayed.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface SettingsFragmentView : BaseMvpView
