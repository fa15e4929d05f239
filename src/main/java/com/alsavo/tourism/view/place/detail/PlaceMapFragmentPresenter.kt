/*
 * Hands the given place straight back to the view for drawing. This presenter does no loading of
 * its own.
 */
package com.alsavo.tourism.view.place.detail

import com.alsavo.tourism.App
import com.alsavo.tourism.base.BasePresenter
import com.alsavo.tourism.data.entities.Place
import moxy.InjectViewState

@InjectViewState
class PlaceMapFragmentPresenter : BasePresenter<PlaceMapFragmentView>() {

    override fun inject() {
        App.appComponent.inject(this)
    }

    fun load(place: Place) {
        viewState.showPlace(place)
    }
}
