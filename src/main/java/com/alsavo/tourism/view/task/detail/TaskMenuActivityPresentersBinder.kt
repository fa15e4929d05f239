/*
 * Links the activity's presenter field to its presenter: one field entry named "presenter" creates
 * a fresh TaskMenuActivityPresenter on request. It stores the supplied presenter into the activity
 * through a cast.
 */
package com.alsavo.tourism.view.task.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `TaskMenuActivity$$PresentersBinder` : moxy.PresenterBinder<TaskMenuActivity>(){
    override fun getPresenterFields(): MutableList<PresenterField<in TaskMenuActivity>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<TaskMenuActivity>("presenter", null, TaskMenuActivityPresenter::class.java) {
        override fun bind(delegated: TaskMenuActivity, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter is not a TaskMenuActivityPresenter.
            delegated.presenter = presenter as TaskMenuActivityPresenter
        }

        override fun providePresenter(delegated: TaskMenuActivity): MvpPresenter<*> {
            return TaskMenuActivityPresenter()
        }
    }
}
