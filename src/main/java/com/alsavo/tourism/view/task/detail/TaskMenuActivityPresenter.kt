/*
 * Keeps the task handed over by the activity and forwards it to the view state, which passes it to
 * the view's show.
 */
package com.alsavo.tourism.view.task.detail

import com.alsavo.tourism.App
import com.alsavo.tourism.base.BasePresenter
import com.alsavo.tourism.data.entities.Task
import moxy.InjectViewState

@InjectViewState
class TaskMenuActivityPresenter: BasePresenter<TaskMenuActivityView>(){

    lateinit var task: Task

    override fun inject() {
        App.appComponent.inject(this)
    }

    fun load(task: Task) {
        this.task = task
        viewState.show(task)
    }

}
