package com.alsavo.tourism.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alsavo.tourism.App
import com.alsavo.tourism.data.DataManager
import com.alsavo.tourism.data.entities.Waypoint
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import timber.log.Timber

fun Waypoint._toLatLng(): LatLng = LatLng(lat, lng)

/**
 * Bound by TrackingActivity. While updates are requested, every GPS fix is saved as a waypoint of
 * DataManager.taskId and broadcast on ACTION_BROADCAST.
 */
class LocalService : Service(), LocationListener {

    @Inject
    lateinit var dataManager: DataManager

    private val binder = LocalBinder()

    private val locationManager by lazy { getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    inner class LocalBinder : Binder() {
        fun getService(): LocalService = this@LocalService
    }

    override fun onCreate() {
        super.onCreate()
        App.appComponent.inject(this)
    }

    override fun onBind(intent: Intent): IBinder = binder

    fun requestLocationUpdates() {
        LocationUpdatesHelper.setRequestingLocationUpdates(this, true)
        // Started as well as bound, so the same service (and its listener) outlives the screen
        // that started tracking and a later screen's Stop reaches it.
        startService(Intent(this, LocalService::class.java))
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL, 0f, this)
        } catch (e: SecurityException) {
            // Fine location was revoked after it was checked.
            LocationUpdatesHelper.setRequestingLocationUpdates(this, false)
            Timber.e(e)
        }
    }

    fun removeLocationUpdates() {
        locationManager.removeUpdates(this)
        LocationUpdatesHelper.setRequestingLocationUpdates(this, false)
        stopSelf()
    }

    override fun onLocationChanged(location: Location) {
        dataManager.taskId?.let { dataManager.saveWaypoint(Waypoint(location.latitude, location.longitude, it)) }
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent(ACTION_BROADCAST).putExtra(EXTRA_LOCATION, location))
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    companion object {
        const val ACTION_BROADCAST = "com.alsavo.tourism.service.LocalService.broadcast"
        const val EXTRA_LOCATION = "com.alsavo.tourism.service.LocalService.location"
        private const val UPDATE_INTERVAL = 10000L
    }
}
