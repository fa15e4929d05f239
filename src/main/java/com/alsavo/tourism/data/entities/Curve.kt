package com.alsavo.tourism.data.entities

import org.osmdroid.util.GeoPoint

/**
 * A recorded track in waypoint order.
 */
data class Curve(val waypoints: List<GeoPoint>) {
    /**
     * The last point, or null for an empty track.
     */
    val finish: GeoPoint?
        get() = waypoints.lastOrNull()
}
