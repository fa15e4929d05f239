/*
 * Lets Moxy fill TaskMapFragment's one presenter field. A single PresenterField targets the field
 * named "presenter", providePresenter creates a fresh TaskMapFragmentPresenter, and bind assigns
 * the instance to the fragment.
 */
package com.alsavo.tourism.view.task.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `TaskMapFragment$$PresentersBinder` : moxy.PresenterBinder<TaskMapFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TaskMapFragment>> {
        val presenters = ArrayList<PresenterField<in TaskMapFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder :
            PresenterField<TaskMapFragment>("presenter", null, TaskMapFragmentPresenter::class.java) {

        override fun bind(target: TaskMapFragment, presenter: MvpPresenter<*>) {
            // The cast throws if a presenter of another type is passed in.
            target.presenter = presenter as TaskMapFragmentPresenter
        }

        override fun providePresenter(delegateTag: TaskMapFragment): MvpPresenter<*> {
            return TaskMapFragmentPresenter()
        }
    }

}
