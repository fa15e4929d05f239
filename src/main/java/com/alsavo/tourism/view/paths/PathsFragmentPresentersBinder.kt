/*
 * Connects PathsFragment's presenter field to a PathsFragmentPresenter for Moxy.
 * getPresenterFields lists one field binder, whose providePresenter creates a new presenter when
 * Moxy needs one. bind then casts the presenter and assigns it to target.presenter, so the field
 * is set before the fragment uses it.
 */
package com.alsavo.tourism.view.paths

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PathsFragment$$PresentersBinder` : moxy.PresenterBinder<PathsFragment>() {

    override fun getPresenterFields() = listOf(
        PresenterBinder()
    )

    inner class PresenterBinder : PresenterField<PathsFragment>(
        "presenter",
        null,
        PathsFragmentPresenter::class.java
    ) {
        override fun bind(target: PathsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PathsFragmentPresenter
        }

        override fun providePresenter(delegateTarget: PathsFragment): MvpPresenter<*> {
            return PathsFragmentPresenter()
        }
    }
}
