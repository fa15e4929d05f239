package com.alsavo.tourism.service

import android.content.Context
import android.location.Location
import android.preference.PreferenceManager

/**
 * Keeps whether location updates are requested in the default shared preferences, under the key
 * TrackingActivity listens to.
 */
object LocationUpdatesHelper {

    const val KEY_REQUESTING_LOCATION_UPDATES = "requesting_location_updates"

    fun requestingLocationUpdates(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false)

    fun setRequestingLocationUpdates(context: Context, requestingLocationUpdates: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingLocationUpdates).apply()
    }

    /**
     * "(lat, lng)", or "Unknown location" for null.
     */
    fun getLocationText(location: Location?): CharSequence =
            if (location == null) "Unknown location" else "(${location.latitude}, ${location.longitude})"
}
