/*
 * Loads the data for the path map. loadPath keeps the path and sends it to the view to draw. It
 * then asks dataManager for the places with the same path id and sends them too, so the places
 * always arrive after the path.
 */
package com.alsavo.tourism.view.path.detail

import com.alsavo.tourism.App
import com.alsavo.tourism.base.BasePresenter
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.Waypoint
import com.alsavo.tourism.service._toLatLng
import com.google.android.gms.maps.model.LatLng
import moxy.InjectViewState

@InjectViewState
class PathMapFragmentPresenter: BasePresenter<PathMapFragmentView>() {

    private var pathArg: Path? = null
    /**
     * Passes this presenter to the application component for injection.
     */
    override fun inject() {
        App.appComponent.inject(this)
    }

    fun loadPath(path: Path) {
        pathArg = path
        viewState.showPath(path)
        viewState.showPlaces(dataManager.getPlacesByPathId(path.id))
    }
}

/**
 * Converts each waypoint with _toLatLng into a new mutable list in the same order. An empty input
 * gives an empty list.
 */
private fun List<Waypoint>._toLatLngList(): MutableList<LatLng> {
    val points = mutableListOf<LatLng>()
    forEach {
        points.add(it._toLatLng())
    }
    return points
}
