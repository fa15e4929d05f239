/*
 * Base activity that ties a bound LocalService to the screen lifecycle so subclasses can start and
 * stop location tracking. onStart binds the service and registers for preference changes, and
 * onStop undoes both. The service reference is usable only after onServiceConnected runs.
 * Fine-location permission is checked before updates start, and a granted request starts them
 * through the service. While resumed, a local-broadcast receiver shows each location the service
 * sends as a toast; a false requesting flag or a denied permission makes shown statistics
 * fragments finish tracking.
 */
package com.alsavo.tourism.base

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alsavo.tourism.R
import com.alsavo.tourism.service.LocalService
import com.alsavo.tourism.service.LocationUpdatesHelper
import com.alsavo.tourism.view.task.detail.TaskStatisticsFragment
import com.google.android.material.snackbar.Snackbar

abstract class TrackingActivity : BaseTabActivity(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Null until onServiceConnected and again after a disconnect; every call goes through ?., so
     * startTracking, stopTracking or a permission grant arriving before connection does nothing.
     */
    var mService: LocalService? = null
    var mBound = false
    var myReceiver: MyReceiver? = null
    val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The returned binder must be a LocalService.LocalBinder, otherwise this cast throws
            // ClassCastException.
            val binder = service as LocalService.LocalBinder
            mService = binder.getService()
            mBound = true
        }

        // Android calls this when the service's hosting process is lost, not on unbindService, so
        // later tracking calls are no-ops until the system reconnects.
        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
            mBound = false
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        myReceiver = MyReceiver()

        // A requesting flag left true from an earlier run asks for permission again at creation
        // when it is missing.
        if (LocationUpdatesHelper.requestingLocationUpdates(this)) {
            if (!checkPermissions()) {
                requestPermissions()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Paired with the unregister in onStop, so flag changes reach setButtonsState only between
        // onStart and onStop.
        PreferenceManager.getDefaultSharedPreferences(this)
            .registerOnSharedPreferenceChangeListener(this)

        // Brings fragments in line with the stored flag on every start; a false flag makes shown
        // statistics fragments finish their route.
        setButtonsState(LocationUpdatesHelper.requestingLocationUpdates(this))
        // BIND_AUTO_CREATE creates the service if needed; mBound is true from a successful bind on,
        // so onStop releases it even before onServiceConnected runs.
        mBound = bindService(
            Intent(this, LocalService::class.java), mServiceConnection,
            BIND_AUTO_CREATE
        )
    }

    fun startTracking() {
        // Without permission this only asks; onRequestPermissionsResult starts updates after a
        // grant, so the caller need not retry.
        if (!checkPermissions()) {
            Log.d(TAG, "requestPermissions")
            requestPermissions()
        } else {
            mService?.requestLocationUpdates()
            Log.d(TAG, "requestLocationUpdates")
        }
    }

    fun stopTracking() {
        mService?.removeLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        myReceiver?.let {
            // Registered in onResume and removed in onPause, so locations appear as toasts only
            // while the activity is in the foreground.
            LocalBroadcastManager.getInstance(this).registerReceiver(
                it,
                IntentFilter(LocalService.ACTION_BROADCAST)
            )
        }
    }

    override fun onPause() {
        myReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            super.onPause()
        }
    }

    override fun onStop() {
        // unbindService throws IllegalArgumentException for a connection that is not bound, so the
        // flag guards against a failed bind or a repeated onStop.
        if (mBound) {
            unbindService(mServiceConnection)
            mBound = false
        }
        PreferenceManager.getDefaultSharedPreferences(this)
            .unregisterOnSharedPreferenceChangeListener(this)
        super.onStop()
    }

    /**
     * Without location updates no route is tracked: a shown statistics tab stops its route and
     * offers Start tracking again.
     */
    private fun setButtonsState(requestingLocationUpdates: Boolean) {
        if (!requestingLocationUpdates) supportFragmentManager.fragments
            .filterIsInstance<TaskStatisticsFragment>().forEach { it.presenter.finishTracking() }
    }

    open fun checkPermissions(): Boolean {
        // Only ACCESS_FINE_LOCATION counts; the method is open so subclasses can replace the
        // check.
        return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    open fun requestPermissions() {
        // True when the user denied before without choosing not to be asked again; then an
        // indefinite Snackbar explains and its OK re-requests, otherwise the request goes straight
        // to the system.
        val shouldProvideRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.")
            Snackbar.make(
                findViewById(android.R.id.content),
                R.string.permission_rationale,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(android.R.string.ok, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ActivityCompat.requestPermissions(
                            this@TrackingActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            REQUEST_PERMISSIONS_REQUEST_CODE
                        )
                    }
                })
                .show()
        } else {
            Log.i(TAG, "Requesting permission")
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Log.i(TAG, "onRequestPermissionResult")
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            // An empty result means the dialog was interrupted; only index 0 is read because a
            // single permission is requested.
            if (grantResults.size <= 0) {
                Log.i(TAG, "User interaction was cancelled.")
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mService?.requestLocationUpdates()
            } else {
                // On denial, shown statistics fragments finish tracking and the Snackbar links to
                // this app's details page in settings, where the permission can be granted by
                // hand.
                setButtonsState(false)
                Snackbar.make(
                    findViewById(android.R.id.content),
                    R.string.permission_denied_explanation,
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction(R.string.settings, object : View.OnClickListener {
                        override fun onClick(view: View) {
                            val intent = Intent()
                            intent.action =
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts(
                                "package",
                                "com.alsavo.tourism", null
                            )
                            intent.data = uri
                            // NEW_TASK lets the settings screen open as a separate task.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                    })
                    .show()
            }
        }
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences,
        key: String
    ) {
        // Other keys are ignored; a missing flag reads as false and so finishes tracking in shown
        // statistics fragments.
        if (key == LocationUpdatesHelper.KEY_REQUESTING_LOCATION_UPDATES) {
            setButtonsState(
                sharedPreferences.getBoolean(
                    LocationUpdatesHelper.KEY_REQUESTING_LOCATION_UPDATES,
                    false
                )
            )
        }
    }

    /**
     * Nested, not inner, so it holds no activity reference and shows toasts through the context it
     * receives.
     */
    class MyReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // Broadcasts without a location extra are ignored.
            val location = intent.getParcelableExtra<Location>(LocalService.EXTRA_LOCATION)
            if (location != null) {
                Toast.makeText(
                    context, LocationUpdatesHelper.getLocationText(location),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}

/**
 * The same code goes to requestPermissions and is checked in onRequestPermissionsResult to match
 * the answer to this request.
 */
val REQUEST_PERMISSIONS_REQUEST_CODE = 34
val TAG: String = "TrackingActivity"
