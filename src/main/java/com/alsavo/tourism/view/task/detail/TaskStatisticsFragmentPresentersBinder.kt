/*
 * Links the fragment's presenter property to Moxy. getPresenterFields returns a single
 * PresenterField. Its providePresenter creates a new TaskStatisticsFragmentPresenter, and its bind
 * stores that presenter into the fragment's lateinit property.
 */
package com.alsavo.tourism.view.task.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy locates this binder by its class name.
class `TaskStatisticsFragment$$PresentersBinder` : moxy.PresenterBinder<TaskStatisticsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TaskStatisticsFragment>> {

        // The capacity of 1 matches the single presenter field that is added.
        val presenterFieldList = java.util.ArrayList<PresenterField<in TaskStatisticsFragment>>(1)

        presenterFieldList.add(PresenterBinder())

        return presenterFieldList
    }

    inner class PresenterBinder :
        PresenterField<TaskStatisticsFragment>("presenter", null, TaskStatisticsFragmentPresenter::class.java) {

        override fun bind(target: TaskStatisticsFragment, presenter: MvpPresenter<*>) {
            // The cast holds for the presenter that providePresenter creates.
            target.presenter = presenter as TaskStatisticsFragmentPresenter
        }

        override fun providePresenter(delegateProvider: TaskStatisticsFragment): MvpPresenter<*> {
            return TaskStatisticsFragmentPresenter()
        }
    }
}
