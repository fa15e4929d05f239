/*
 * Sets up process-wide state when the app starts and keeps it in a companion object that other
 * code reads directly. The system calls attachBaseContext before onCreate, so the context and the
 * external "xml" files directory are stored first; onCreate then builds the Dagger component,
 * plants Timber logging and initialises Joda time. geoPoint holds a default until
 * subscribeLocation is called, after which each location update replaces it.
 */
package com.alsavo.tourism

import android.app.Application
import android.content.Context
import android.location.Location
import com.alsavo.tourism.di.AppComponent
import com.alsavo.tourism.di.AppModule
import com.alsavo.tourism.di.DaggerAppComponent
import com.alsavo.tourism.utils.constants.RestConstants
import com.google.android.gms.location.LocationRequest
import java.io.File
import net.danlew.android.joda.JodaTimeAndroid
import org.osmdroid.util.GeoPoint
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider
import timber.log.Timber

/**
 * Milliseconds between requested location updates, so ten seconds.
 */
private const val GET_LOCATION_INTERVAL = 10000L

/**
 * Keeps only latitude and longitude; altitude is not carried over.
 */
fun Location._toGeoPoint(): GeoPoint = GeoPoint(latitude, longitude)

class App : Application() {

    companion object {
        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var appComponent: AppComponent
        var geoPoint: GeoPoint = RestConstants.DEFAULT_GEOPOINT
        lateinit var context: Context
        var fileStorage: File? = null

        fun subscribeLocation(context: Context) {
            val locationProvider = ReactiveLocationProvider(context)
            val locationRequest = LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(GET_LOCATION_INTERVAL)

            // Every update overwrites geoPoint, so readers always see the latest fix, or the
            // default if no fix has arrived yet, as when the location service can't be had.
            locationProvider.getUpdatedLocation(locationRequest).subscribe({
                geoPoint = it._toGeoPoint()
            }) { Timber.e(it) }
        }
    }

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()
        setupCrashlytics()

        JodaTimeAndroid.init(this)
    }

    // Only plants a debug tree, so Timber calls elsewhere go to logcat.
    private fun setupCrashlytics() {
        Timber.plant(Timber.DebugTree())
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        base?.let {
            context = it
            // Nullable because getExternalFilesDir returns null when shared storage is
            // unavailable.
            fileStorage = it.getExternalFilesDir("xml")
        }
    }
}
