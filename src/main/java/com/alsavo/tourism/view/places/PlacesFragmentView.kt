package com.alsavo.tourism.view.places

import com.alsavo.tourism.base.BaseMvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The list mixes PlaceCategory headers and Place rows. It is delivered once and not replayed.
 */
interface PlacesFragmentView : BaseMvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(list: List<Any>)
}
