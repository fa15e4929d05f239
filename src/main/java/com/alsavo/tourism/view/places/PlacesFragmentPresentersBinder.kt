/*
 * Tells Moxy that PlacesFragment has one presenter field, named "presenter". It also says how that
 * field is filled: a new PlacesFragmentPresenter is created, then assigned to the fragment when
 * binding.
 */
package com.alsavo.tourism.view.places

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PlacesFragment$$PresentersBinder` : moxy.PresenterBinder<PlacesFragment>() {

    override fun getPresenterFields(): List<PresenterField<in PlacesFragment>> {
        // The capacity of 1 matches the single presenter field added below.
        val result = ArrayList<PresenterField<in PlacesFragment>>(1)
        result.add(PresenterBinder())
        return result
    }

    inner class PresenterBinder : PresenterField<PlacesFragment>("presenter", null, PlacesFragmentPresenter::class.java) {

        override fun bind(target: PlacesFragment, presenter: MvpPresenter<*>) {
            // The cast expects the instance made by providePresenter. A presenter of any other
            // type throws ClassCastException.
            target.presenter = presenter as PlacesFragmentPresenter
        }

        override fun providePresenter(fragment: PlacesFragment): MvpPresenter<*> {
            return PlacesFragmentPresenter()
        }
    }
}
