/*
 * Tells Moxy how to fill PlaceActivity's presenter field: one entry named presenter, with no tag
 * and of type PlaceActivityPresenter.
 */
package com.alsavo.tourism.view.place.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PlaceActivity$$PresentersBinder` : moxy.PresenterBinder<PlaceActivity>() {
    override fun getPresenterFields(): List<PresenterField<in PlaceActivity>> {
        return mutableListOf<PresenterField<in PlaceActivity>>().apply {
            add(PresenterBinder())
        }
    }

    inner class PresenterBinder : PresenterField<PlaceActivity>(
        "presenter",
        null,
        PlaceActivityPresenter::class.java) {
        override fun bind(activity: PlaceActivity, presenter: MvpPresenter<*>) {
            // The cast matches the presenter class declared for this field.
            activity.presenter = presenter as PlaceActivityPresenter
        }
        override fun providePresenter(activity: PlaceActivity): MvpPresenter<*> {
            // Builds the presenter with no arguments; the Place reaches it later through load.
            return PlaceActivityPresenter()}
    }
}
