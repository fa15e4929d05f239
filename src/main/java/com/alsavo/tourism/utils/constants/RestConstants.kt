/*
 * Holds the REST base address and a fallback map GeoPoint given as latitude, longitude.
 */
package com.alsavo.tourism.utils.constants

import org.osmdroid.util.GeoPoint

object RestConstants {
    const val BASE_API = "https://region-api.example/"
    val DEFAULT_GEOPOINT = GeoPoint(49.83826, 24.02324)
}
