/*
 * Tells Moxy how to fill the fragment's presenter field. It lists a single field binding, creates
 * a new PathPlacesFragmentPresenter when one is needed and assigns it to the fragment's presenter
 * property.
 */
package com.alsavo.tourism.view.path.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PathPlacesFragment$$PresentersBinder` : moxy.PresenterBinder<PathPlacesFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in PathPlacesFragment>> =
            mutableListOf<PresenterField<in PathPlacesFragment>>().apply {
                add(PresenterBinder())
            }

    /**
     * Registers the field name "presenter" with a null tag; the name matches the lateinit property
     * that bind writes.
     */
    inner class PresenterBinder : PresenterField<PathPlacesFragment>(
            "presenter", null,
            PathPlacesFragmentPresenter::class.java
    ) {

        override fun bind(target: PathPlacesFragment?, presenter: MvpPresenter<*>?) {
            target!!.presenter = presenter as PathPlacesFragmentPresenter
        }

        override fun providePresenter(delegateTag: PathPlacesFragment?) =
                PathPlacesFragmentPresenter()
    }
}
