/*
 * Fetches a path's places from the data manager by path id and pushes them to the view between the
 * loading start and stop calls.
 */
package com.alsavo.tourism.view.path.detail

import com.alsavo.tourism.App
import com.alsavo.tourism.base.BasePresenter
import com.alsavo.tourism.data.entities.Path
import moxy.InjectViewState

@InjectViewState
class PathPlacesFragmentPresenter : BasePresenter<PathPlacesFragmentView>() {

    override fun inject() = App.appComponent.inject(this)

    fun load(path: Path) {
        viewState.startLoading()
        viewState.showPlaces(dataManager.getPlacesByPathId(path.id))
        viewState.stopLoading()
    }

}
