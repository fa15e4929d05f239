/*
 * Callback fired when a task's map download finishes; the default does nothing.
 */
package com.alsavo.tourism.view.tasks

import com.alsavo.tourism.data.entities.Task

interface OnMapListener {
    fun onMapLoaded(task: Task) {}
}
