/*
 * Tells the framework how to fill TasksFragment's one presenter field. providePresenter creates a
 * fresh TasksFragmentPresenter, and bind assigns it to the fragment. This must happen before the
 * fragment uses its lateinit presenter.
 */
package com.alsavo.tourism.view.tasks

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `TasksFragment$$PresentersBinder` : moxy.PresenterBinder<TasksFragment>() {

    inner class PresenterBinder : PresenterField<TasksFragment>("presenter", null, TasksFragmentPresenter::class.java) {

        override fun bind(fragment: TasksFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if it is given null or a presenter of another type.
            fragment.presenter = presenter as TasksFragmentPresenter
        }

        override fun providePresenter(fragment: TasksFragment): MvpPresenter<*> {
            return TasksFragmentPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in TasksFragment>> {
        val fields = ArrayList<PresenterField<in TasksFragment>>(1)
        fields += PresenterBinder()
        return fields
    }
}
