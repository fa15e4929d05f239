package com.alsavo.tourism.view.place.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PlaceMapFragment$$PresentersBinder` : moxy.PresenterBinder<PlaceMapFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in PlaceMapFragment>> =
        mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<PlaceMapFragment>("presenter", null, PlaceMapFragmentPresenter::class.java) {
        override fun bind(target: PlaceMapFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only creates PlaceMapFragmentPresenter.
            target.presenter = presenter as PlaceMapFragmentPresenter
        }

        // Built without arguments; the place reaches it later through the fragment.
        override fun providePresenter(delegateTag: PlaceMapFragment): MvpPresenter<*> = PlaceMapFragmentPresenter()
    }
}
