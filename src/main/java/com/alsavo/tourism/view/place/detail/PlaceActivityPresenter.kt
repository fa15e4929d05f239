/*
 * Keeps the Place passed to load and forwards it through viewState, whose show reaches the
 * attached activity.
 */
package com.alsavo.tourism.view.place.detail

import com.alsavo.tourism.App
import com.alsavo.tourism.base.BasePresenter
import com.alsavo.tourism.data.entities.Place
import moxy.InjectViewState

@InjectViewState
class PlaceActivityPresenter : BasePresenter<PlaceActivityView>() {
    /**
     * This is unset until load runs, and reading it earlier throws.
     */
    lateinit var placeEntity: Place
    override fun inject() {
        App.appComponent.inject(this)
    }

    fun load(placeEntity: Place) {
        this.placeEntity = placeEntity
        viewState.show(placeEntity)

    }
}
