/*
 * Presenter for the path screen. load stores the Path and passes it to the view's show. saveTask
 * stores a Task for that path with a fixed title and toasts a confirmation, so load must run
 * first. isNotAdded is true when the data manager has no task for the path's id. inject registers
 * the presenter with the app component.
 */
package com.alsavo.tourism.view.path.detail

import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.alsavo.tourism.base.BasePresenter
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.Task
import moxy.InjectViewState

@InjectViewState
class PathMenuActivityPresenter : BasePresenter<PathMenuActivityView>() {

    override fun inject() {
        App.appComponent.inject(this)
    }

    lateinit var pathEntity: Path

    fun load(pathEntity: Path) {
        this.pathEntity = pathEntity

        viewState.show(pathEntity)
    }

    fun saveTask() {
        dataManager.saveTask(Task(pathEntity.id, "Мій маршрут"))

        viewState.toast(R.string.m_route_saved)
    }

    fun isNotAdded(pathArg: Path): Boolean {
        return dataManager.getTaskByPathId(pathArg.id) == null
    }
}
