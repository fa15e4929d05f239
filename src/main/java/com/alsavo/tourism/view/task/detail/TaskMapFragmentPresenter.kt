/*
 * Loads the task's path, the places on that path and the task's curve from dataManager, and pushes
 * them to the view in that order. When no path matches pathId, only the curve is shown.
 */
package com.alsavo.tourism.view.task.detail

import com.alsavo.tourism.App
import com.alsavo.tourism.base.BasePresenter
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.Task
import moxy.InjectViewState

@InjectViewState
class TaskMapFragmentPresenter : BasePresenter<TaskMapFragmentView>() {

    var path: Path? = null
    lateinit var taskArg: Task

    override fun inject() = App.appComponent.inject(this)

    fun load(task: Task) {
        taskArg = task

        path = dataManager.getPath(task.pathId)

        path?.let {
            viewState.showPath(it)

            viewState.showPlaces(dataManager.getPlacesByPathId(it.id))
        }


        viewState.showTask(dataManager.getTaskCurve(task.id))
    }

}
