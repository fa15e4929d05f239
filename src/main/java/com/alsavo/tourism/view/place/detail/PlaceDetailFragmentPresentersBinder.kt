/*
 * Connects PlaceDetailFragment's presenter property for Moxy. getPresenterFields returns a single
 * PresenterField for the "presenter" property. That field's providePresenter creates a new
 * PlaceDetailFragmentPresenter, and its bind casts the presenter Moxy supplies and assigns it to
 * the fragment.
 */
package com.alsavo.tourism.view.place.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy finds this binder by its generated name.
class `PlaceDetailFragment$$PresentersBinder` : moxy.PresenterBinder<PlaceDetailFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in PlaceDetailFragment>> {
        val presenters = ArrayList<PresenterField<in PlaceDetailFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<PlaceDetailFragment>(
            "presenter", null, PlaceDetailFragmentPresenter::class.java
    ) {
        override fun bind(target: PlaceDetailFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy supplies a presenter of any other type.
            target.presenter = presenter as PlaceDetailFragmentPresenter
        }

        override fun providePresenter(delegated: PlaceDetailFragment): MvpPresenter<*> {
            return PlaceDetailFragmentPresenter()
        }
    }
}
