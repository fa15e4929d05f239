package com.alsavo.tourism.view.splash

import com.alsavo.tourism.base.BaseMvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Each call is delivered once; a call made while no view is attached waits for the next attach.
 */
interface SplashActivityView : BaseMvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun gotoMainActivity()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun addMainProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun checkStoragePermissions()
}
