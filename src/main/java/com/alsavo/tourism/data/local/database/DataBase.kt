/*
 * Declares a Room database as an abstract class with one abstract accessor per DAO. The DAOs cover
 * paths, places, tasks, waypoints, locations, files, place-path links, last-update records and the
 * path and place categories. The concrete class with the accessor bodies comes from Room rather
 * than from this code.
 */
package com.alsavo.tourism.data.local.database

import androidx.room.RoomDatabase
import com.alsavo.tourism.data.local.database.dao.FileDao
import com.alsavo.tourism.data.local.database.dao.LastUpdateDao
import com.alsavo.tourism.data.local.database.dao.LocationDao
import com.alsavo.tourism.data.local.database.dao.PathCategoryDao
import com.alsavo.tourism.data.local.database.dao.PathDao
import com.alsavo.tourism.data.local.database.dao.PlaceCategoryDao
import com.alsavo.tourism.data.local.database.dao.PlaceDao
import com.alsavo.tourism.data.local.database.dao.PlacePathDao
import com.alsavo.tourism.data.local.database.dao.TaskDao
import com.alsavo.tourism.data.local.database.dao.WaypointDao

/**
 * It is abstract, so it cannot be built with a constructor and an instance has to come from Room.
 */
abstract class DataBase : RoomDatabase() {
    abstract fun pathDao(): PathDao
    abstract fun placeDao(): PlaceDao
    abstract fun taskDao(): TaskDao
    abstract fun waypointDao(): WaypointDao
    abstract fun locationDao(): LocationDao
    abstract fun fileDao(): FileDao
    /**
     * The accessor name puts path before place, while the DAO type it returns is named place
     * first.
     */
    abstract fun pathPlaceDao(): PlacePathDao
    abstract fun lastUpdateDao(): LastUpdateDao
    abstract fun pathCategoryDao(): PathCategoryDao
    abstract fun placeCategoryDao(): PlaceCategoryDao
}
