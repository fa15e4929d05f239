/*
 * Holds the statistics for one task and drives TaskStatisticsFragmentView through Moxy's
 * viewState. load must run first, because it sets taskArg, which the reset, share and tracking
 * actions all read. Tracking is shared through dataManager.trackingTask and taskId, so whichever
 * task is tracked across the app decides the button state.
 */
package com.alsavo.tourism.view.task.detail

import com.alsavo.tourism.App
import com.alsavo.tourism.base.BasePresenter
import com.alsavo.tourism.data.entities.Task

import moxy.InjectViewState

@InjectViewState
class TaskStatisticsFragmentPresenter : BasePresenter<TaskStatisticsFragmentView>() {

    /**
     * Cached by load, so shareStatistics sends the values last shown instead of querying
     * dataManager again.
     */
    private var distanceTraveled = 0

    private var timeTraveled = 0L

    lateinit var taskArg: Task

    override fun inject() {
        App.appComponent.inject(this)
    }

    fun load(task: Task) {
        taskArg = task

        viewState.show(task)

        distanceTraveled = dataManager.getDistanceTraveled(task.id)
        viewState.showDistanceTraveled(distanceTraveled)

        timeTraveled = dataManager.getTimeTraveled(task.id)
        viewState.showTimeTraveled(timeTraveled)

        checkTrackingState(task)

    }

    /**
     * Three cases: no task tracked, this task tracked (matched by id), or a different task
     * tracked.
     */
    private fun checkTrackingState(task: Task) {
        if (dataManager.trackingTask == null) {
            viewState.setCanTrackingState()
        } else {
            if (dataManager.trackingTask?.id == task.id) {
                viewState.setTrackingState()
            } else {
                viewState.setOtherTrackingState()
            }
        }
    }

    /**
     * Deletes the waypoints, then load reads distance and time again, so the screen shows the
     * values after removal.
     */
    fun resetStatistics() {
        dataManager.removeAllWaypoints(taskArg.id)
        load(taskArg)
    }

    fun shareStatistics() {
        val title = taskArg.path?.title
        // With no path title, nothing is shared and the user gets no message.
        if (title != null) {
            viewState.shareStatistics(title, timeTraveled, distanceTraveled)
        }
    }

    fun startTracking() {
        viewState.startTrackingService()
        // taskId and trackingTask are set together here and cleared together in finishTracking.
        // checkTrackingState then switches the button.
        dataManager.taskId = taskArg.id
        dataManager.trackingTask = taskArg
        checkTrackingState(taskArg)
    }

    fun finishTracking() {
        viewState.stopTrackingService()
        dataManager.taskId = null
        dataManager.trackingTask = null
        checkTrackingState(taskArg)
    }

}
