/*
 * Declares the calls the path detail screen accepts on top of the base view. Each is delivered to
 * the view once under Moxy's one-execution strategy.
 */
package com.alsavo.tourism.view.path.detail

import com.alsavo.tourism.base.BaseMvpView
import com.alsavo.tourism.data.entities.Path
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PathDetailFragmentView : BaseMvpView {
    /**
     * Delivered once; if no view is attached at the time, the call waits until one attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(pathEntity: Path)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPhotos(photos: MutableList<String>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showHeader(header: String)
}
