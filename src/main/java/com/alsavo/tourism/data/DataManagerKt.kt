@file:JvmName("DataManagerKt")

package com.alsavo.tourism.data

import android.net.Uri

import com.alsavo.tourism.data.entities.Waypoint

import java.io.File

import org.osmdroid.util.GeoPoint

/**
 * Keeps waypoint order, one point per waypoint; an empty list gives an empty list.
 */
fun List<Waypoint>._toGeoPointList2(): List<GeoPoint> {
    val list = mutableListOf<GeoPoint>()
    map {
        list.add(it.geoPoint)
    }
    return list
}

/**
 * Builds a file-scheme Uri from this file's path.
 */
fun File._toUri(): Uri = Uri.fromFile(this)
