/*
 * Tells Moxy how to fill the presenter field of PathMapFragment. The binder lists one
 * PresenterField: providePresenter builds a new PathMapFragmentPresenter, and bind assigns the
 * presenter Moxy passes in to target.presenter.
 */
package com.alsavo.tourism.view.path.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PathMapFragment$$PresentersBinder`: moxy.PresenterBinder<PathMapFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in PathMapFragment>> {
        return arrayListOf(
                PresenterBinder ()
        )
    }

    inner class PresenterBinder : PresenterField<PathMapFragment>(
            "presenter",
            null,
            PathMapFragmentPresenter::class.java
    ) {

        override fun bind(
                target: PathMapFragment,
                presenter: MvpPresenter<*>
        ) {
            // The cast holds because the field declares PathMapFragmentPresenter as its presenter
            // class.
            target.presenter = presenter as PathMapFragmentPresenter
        }

        override fun providePresenter(delegateTag: PathMapFragment): MvpPresenter<*> {
            return PathMapFragmentPresenter()
        }
    }

}
