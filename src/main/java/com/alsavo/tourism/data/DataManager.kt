/*
 * Gathers data access behind one object: lookups and saves go straight to the local database DAOs,
 * feedback goes to the remote API, and trip statistics come from a task's stored waypoints. Time,
 * distance and curve all read waypoints in the order the DAO returns them. trackingTask and taskId
 * are mutable fields kept here for callers to share; nothing in this class reads them.
 */
package com.alsavo.tourism.data

import android.net.Uri
import com.alsavo.tourism.data.entities.Curve
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.PathCategory
import com.alsavo.tourism.data.entities.PlaceCategory
import com.alsavo.tourism.data.entities.Task
import com.alsavo.tourism.data.entities.Waypoint
import com.alsavo.tourism.data.local.PrefHelper
import com.alsavo.tourism.data.local.database.DataBase
import com.alsavo.tourism.data.remote.RemoteApi
import java.io.File
import org.osmdroid.util.GeoPoint

class DataManager(val prefHelper: PrefHelper, private val db: DataBase, private val remoteApi: RemoteApi) {

    var trackingTask: Task? = null
    var taskId: Int? = null

    fun getPlaceCategories() = db.placeCategoryDao().getAll()
    fun getPathCategories() = db.pathCategoryDao().getAll()
    fun getPaths() = db.pathDao().getAll()
    fun getPathsByCategoryId(categoryId: String) = db.pathDao().getAllByCategoryId(categoryId)
    fun getPlaces() = db.placeDao().getAll()
    fun getPlacesByPathId(pathId: String) = db.pathPlaceDao().getPlacesByPathId(pathId)
    fun getTasks() = db.taskDao().getAll()
    fun getWaypoints(taskId: Int) = db.waypointDao().getAllByTaskId(taskId)
    fun getGeoPointsByTaskId(taskId: Int) = db.waypointDao().getAllByTaskId(taskId)._toGeoPointList()
    fun getTaskByPathId(pathId: String) = db.taskDao().getByPathId(pathId)
    fun getPath(pathId: String?) = db.pathDao().getById(pathId)

    fun updatePath(item: Path) = db.pathDao().update(item)

    fun saveTask(task: Task) = db.taskDao().insert(task)
    fun savePath(path: Path) = db.pathDao().insert(path)
    fun savePlaceCategory(item: PlaceCategory) = db.placeCategoryDao().insert(item)
    fun savePathCategory(item: PathCategory) = db.pathCategoryDao().insert(item)
    fun saveWaypoint(item: Waypoint) = db.waypointDao().insert(item)

    fun removeAllWaypoints(taskId: Int) = db.waypointDao().deleteAllByTaskId(taskId)

    fun saveFeedback(type: String, replyTo: String, message: String) = remoteApi.postFeedback(type, replyTo, message)

    /**
     * returns task traveling time
     */
    fun getTimeTraveled(taskId: Int): Long {
        // Reads waypoints twice and takes the first and last in DAO order; createdAt 1000 and
        // 61000 give 60000, in createdAt's units, and no waypoints give 0.
        val start = getWaypoints(taskId).firstOrNull()
        val end = getWaypoints(taskId).lastOrNull()
        if (start == null || end == null) return 0L
        return end.createdAt - start.createdAt
    }

    /**
     * returns task traveling distance in meters
     */
    fun getDistanceTraveled(taskId: Int): Int {
        val geoPoints = getGeoPointsByTaskId(taskId)
        // Sums consecutive segment lengths from osmdroid distanceToAsDouble; legs of 100.6 m and
        // 50.6 m total 151.2, truncated to 151.
        if (geoPoints.size < 2) return 0

        var result = 0.0
        for (i in 1 until geoPoints.size) {
            result += geoPoints[i - 1].distanceToAsDouble(geoPoints[i])
        }
        return result.toInt()
    }

    fun getTaskCurve(taskId: Int): Curve {
        // The curve follows the waypoints in the same order the distance uses.
        return Curve(getGeoPointsByTaskId(taskId))
    }

    fun getFileByCategoryId(categoryId: String) = db.fileDao().getByCategoryId(categoryId)

    fun getFilesByPathId(pathId: String) = db.fileDao().getByPathId(pathId)

    fun getFilesByPlaceId(placeId: String) = db.fileDao().getByPlaceId(placeId)
}

/**
 * Copies each waypoint's geoPoint in list order; an empty list gives an empty result.
 */
fun List<Waypoint>._toGeoPointList(): List<GeoPoint> {
    val list = mutableListOf<GeoPoint>()
    map {
        list.add(it.geoPoint)
    }
    return list
}

/**
 * Builds a file scheme Uri for this file's path.
 */
fun File._toUri(): Uri = Uri.fromFile(this)
