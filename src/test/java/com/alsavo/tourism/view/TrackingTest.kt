/*
 * Robolectric tests for route tracking in TaskMenuActivity, covering the statistics and map tabs,
 * starting and stopping location tracking through LocalService and LocationUpdatesHelper, the
 * location permission flow, and the distance and time sums in DataManager. savedRoute stores a
 * Path and its Task, and walk stores three waypoints for a task. fix sets the Joda clock and then
 * feeds a location through the shadow LocationManager. tearDown puts the Joda clock back on system
 * time and stops the API, so a fixed time never leaks into the next test. Each screen binds the
 * local service before it is built.
 */
package com.alsavo.tourism.view

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.alsavo.tourism.synced
import com.alsavo.tourism.R
import com.alsavo.tourism.appDataManager
import com.alsavo.tourism.bindLocalService
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.Task
import com.alsavo.tourism.data.entities.Waypoint
import com.alsavo.tourism.idleUntil
import com.alsavo.tourism.service.LocalService
import com.alsavo.tourism.service.LocationUpdatesHelper
import com.alsavo.tourism.startApi
import com.alsavo.tourism.texts
import com.alsavo.tourism.view.task.detail.TaskMenuActivity
import com.alsavo.tourism.view.task.detail._toElapsed
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    private val api = startApi()
    private val app = RuntimeEnvironment.getApplication()
    private val dm = appDataManager()
    /**
     * The shadow LocationManager lets tests inject fixes and inspect the registered update
     * listeners.
     */
    private val gps = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    private val t0 = 1_751_360_400_000L // 2025-07-01 09:00 UTC, far from any DST change
    private val minute = 60_000L

    @After
    fun tearDown() {
        DateTimeUtils.setCurrentMillisSystem()
        api.stop()
    }

    /** A saved route of a path, with its path set as My routes hands it over. */
    private fun savedRoute(id: String = "path-1", title: String = "Old Town walk"): Task {
        // The Path has no route data, so screens opened on it show no route line.
        dm.savePath(Path(id, "pathc-1", title, title, null, null, null, null, 1060, path = null, updatedAt = "2025", deleted_at = null))
        dm.saveTask(Task(id, "My route"))
        // The task is read back by path id to get its stored id, and !! fails the test if nothing
        // was stored.
        return dm.getTaskByPathId(id)!!.also { it.path = dm.getPath(it.pathId) }
    }

    /**
     * Three waypoints at latitudes 49.840, 49.841 and 49.843, all at longitude 24.03, recorded at
     * t0, +30 and +90 minutes: the legs sum to about 333 m, shown as "0.3 km", and the span is 90
     * minutes, shown as "1 h 30 m".
     */
    private fun walk(task: Task) = listOf(49.840 to 0L, 49.841 to 30L, 49.843 to 90L)
            .forEach { (lat, min) -> dm.saveWaypoint(Waypoint(lat, 24.03, task.id, t0 + min * minute)) }

    private fun open(task: Task, tab: Int = R.id.itStatistics): TaskMenuActivity {
        bindLocalService()
        val screen = Robolectric.buildActivity(TaskMenuActivity::class.java, TaskMenuActivity.getIntent(app, task)).setup().get()
        // The tab is chosen after setup, and idleUntil lets the tab's content settle before it is
        // read.
        screen.selectedTabId = tab
        idleUntil { true }
        return screen
    }

    private fun TaskMenuActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun TaskMenuActivity.button() = findViewById<Button>(R.id.btnTracking)
    private fun TaskMenuActivity.shown() = texts(findViewById(android.R.id.content))
    /**
     * Walks the whole view tree and clicks every TextView whose text matches, not only the first
     * one found.
     */
    private fun View.click(text: String): Unit = when {
        this is TextView && this.text.toString() == text -> { performClick(); Unit }
        this is ViewGroup -> (0 until childCount).forEach { getChildAt(it).click(text) }
        else -> Unit
    }

    /** A GPS fix from the host, taken at t0 + minutes. */
    private fun fix(lat: Double, minutes: Long) {
        // The Joda clock is fixed to the fix time so a saved waypoint gets t0 + minutes;
        // elapsedRealtimeNanos converts the same minutes to nanoseconds (minutes × 60,000 ms ×
        // 1,000,000).
        DateTimeUtils.setCurrentMillisFixed(t0 + minutes * minute)
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = 24.03; elapsedRealtimeNanos = minutes * minute * 1_000_000
        })
        idleUntil { true }
    }

    @Test
    fun statisticsTabShowsTheRecordedDistanceAndTime() {
        val task = savedRoute()
        walk(task)
        val screen = open(task)
        assertEquals("Old Town walk", screen.supportActionBar!!.title)
        assertEquals("0.3 km", screen.text(R.id.tvDistanceTraveled))
        assertEquals("1 h 30 m", screen.text(R.id.tvTimeTraveled))
        assertEquals("Start tracking", screen.button().text)
    }

    @Test
    fun mapShowsTheRouteItsPlacesTheTrackAndTheLastPoint() {
        synced()
        dm.saveTask(Task("path-1", "My route"))
        val task = dm.getTaskByPathId("path-1")!!.also { it.path = dm.getPath(it.pathId) }
        walk(task)
        val overlays = open(task, R.id.itMap).findViewById<MapView>(R.id.map).overlays
        // Polylines are keyed by outline colour, with one colour for the path's route and another
        // for the walked track; if two lines shared a colour, the later one would win.
        val lines = overlays.filterIsInstance<Polyline>().associate { it.outlinePaint.color to it.actualPoints.map { p -> p.latitude } }
        assertEquals(10, lines[Color.parseColor("#ED882C")]!!.size)
        // The track polyline follows the waypoints in recorded order.
        assertEquals(listOf(49.840, 49.841, 49.843), lines[Color.parseColor("#7EE0AB")])
        val markers = overlays.filterIsInstance<Marker>()
        assertEquals(setOf("Start", "Finish", "Opera House", "Rynok Square", "Coffee house on the square"),
                markers.mapNotNull { it.title }.toSet())
        // The last marker is placed at the last recorded waypoint.
        assertEquals(49.843, markers.last().position.latitude, 1e-9)
    }

    @Test
    fun trackingRecordsTheFixesOfThisRouteUntilStopped() {
        // With the permission granted in advance, Start begins tracking at once without asking.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val task = savedRoute()
        val screen = open(task)
        screen.button().performClick()
        assertEquals("Stop tracking", screen.button().text)
        assertTrue(LocationUpdatesHelper.requestingLocationUpdates(app))
        // Started as well as bound, so the service outlives this screen until Stop.
        assertEquals(LocalService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // Each fix is saved as a waypoint of this task, and a toast shows the latest fix as "(lat,
        // lon)".
        fix(49.840, 0); fix(49.841, 30); fix(49.843, 90)
        assertEquals(listOf(49.840, 49.841, 49.843), dm.getWaypoints(task.id).map { it.lat })
        assertEquals("(49.843, 24.03)", ShadowToast.getTextOfLatestToast())

        screen.button().performClick()
        assertEquals("Start tracking", screen.button().text)
        assertFalse(LocationUpdatesHelper.requestingLocationUpdates(app))
        // Stop makes the service stop itself, and a fix that arrives afterwards adds no waypoint.
        assertTrue(shadowOf(screen.mService).isStoppedBySelf)
        fix(49.85, 200)
        assertEquals(3, dm.getWaypoints(task.id).size)

        // Switching tabs away and back rebuilds the statistics from the stored waypoints.
        screen.selectedTabId = R.id.itMap
        screen.selectedTabId = R.id.itStatistics
        idleUntil { true }
        assertEquals("0.3 km", screen.text(R.id.tvDistanceTraveled))
        assertEquals("1 h 30 m", screen.text(R.id.tvTimeTraveled))
    }

    @Test
    fun trackingButtonFollowsWhichRouteIsTracked() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val task = savedRoute()
        val other = savedRoute("path-2", "Up to the High Castle")
        val screen = open(task)
        screen.button().performClick()
        assertEquals(task.id, dm.trackingTask!!.id)
        // Starting sets both trackingTask and taskId to the tracked task, and Stop clears both.
        assertEquals(task.id, dm.taskId)

        // While another route is being tracked, this route's button is hidden, but the tracked
        // route's own screen still offers Stop.
        assertEquals(View.INVISIBLE, open(other).button().visibility)
        open(task).button().apply { assertEquals("Stop tracking", text); assertEquals(View.VISIBLE, visibility) }

        screen.button().performClick()
        assertEquals("Start tracking", screen.button().text)
        assertNull(dm.trackingTask)
        assertNull(dm.taskId)
    }

    @Test
    fun distanceSumsTheLegsAndTimeSpansFirstToLastWaypoint() {
        DateTimeUtils.setCurrentMillisFixed(t0)
        val task = savedRoute()
        // Distance and time are read before any waypoint exists and are expected to be zero.
        val none = dm.getDistanceTraveled(task.id) to dm.getTimeTraveled(task.id)
        dm.saveWaypoint(Waypoint(49.84, 24.03, task.id, t0))
        // A single waypoint still gives 0 distance and 0 time, since the sums need at least two
        // points.
        assertEquals(listOf(0 to 0L, 0 to 0L), listOf(none, dm.getDistanceTraveled(task.id) to dm.getTimeTraveled(task.id)))
        dm.saveWaypoint(Waypoint(49.841, 24.03, task.id, t0 + 30 * minute))
        // The last waypoint is 8 days and 125 minutes after t0, so the span formats as "8 d 2 h 5
        // m". The legs of about 111 m and 222 m sum to 333.
        dm.saveWaypoint(Waypoint(49.843, 24.03, task.id, t0 + (8 * 24 * 60 + 125) * minute))
        assertEquals(333, dm.getDistanceTraveled(task.id))
        assertEquals("8 d 2 h 5 m", dm.getTimeTraveled(task.id)._toElapsed(app))
        // Zero formats as "0 m" rather than as an empty string.
        assertEquals("0 m", 0L._toElapsed(app))
    }

    @Test
    fun shareSendsTheStatisticsAndResetRemovesOnlyThisRoutesWaypoints() {
        val task = savedRoute()
        val other = savedRoute("path-2", "Up to the High Castle")
        walk(task); walk(other)
        val screen = open(task)
        screen.findViewById<Button>(R.id.btnShare).performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        // The shared text is built from the route title and the same formatted time and distance
        // shown on the tab.
        assertEquals("I walked the route Old Town walk: time 1 h 30 m, distance 0.3 km.",
                share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString())

        screen.findViewById<Button>(R.id.btnResetStatistics).performClick()
        // Reset deletes only this task's waypoints, so the other route keeps its three, and the
        // tab shows "0.0 km" and "0 m".
        assertTrue(dm.getWaypoints(task.id).isEmpty())
        assertEquals(3, dm.getWaypoints(other.id).size)
        assertEquals(listOf("0.0 km", "0 m"), listOf(screen.text(R.id.tvDistanceTraveled), screen.text(R.id.tvTimeTraveled)))
        screen.findViewById<Button>(R.id.btnShare).performClick()
        assertEquals("I walked the route Old Town walk: time 0 m, distance 0.0 km.", shadowOf(screen).nextStartedActivity
                .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getCharSequenceExtra(Intent.EXTRA_TEXT).toString())
    }

    @Test
    fun startWithoutPermissionAsksAndStartsOnceGranted() {
        val screen = open(savedRoute())
        screen.button().performClick()
        // Without the permission, Start only requests ACCESS_FINE_LOCATION and registers no
        // listener.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        assertTrue(gps.getLocationUpdateListeners().isEmpty())

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // Robolectric does not deliver a permission result by itself, so the callback is called by
        // hand after granting.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        assertTrue(LocationUpdatesHelper.requestingLocationUpdates(app))
        // Exactly one GPS listener is registered once the permission has been granted.
        assertEquals(1, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
    }

    @Test
    fun afterADenialStartExplainsAndADenialPointsToSettings() {
        // With a rationale due, Start first shows an explanation and makes no request until OK is
        // tapped.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true)
        val screen = open(savedRoute())
        screen.button().performClick()
        idleUntil { true }
        assertTrue(screen.shown().contains("Location access is needed to track your route."))
        assertNull(shadowOf(screen).lastRequestedPermission)
        screen.findViewById<View>(android.R.id.content).click("OK")
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION), request.requestedPermissions.toList())

        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION)
        // The denial is delivered by hand, as in the grant case.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        idleUntil { true }
        assertTrue(screen.shown().contains("Location permission was denied. You can grant it in the app settings."))
        // No route is left marked as tracked, and Start is offered again.
        assertEquals("Start tracking", screen.button().text)
        assertNull(dm.trackingTask)
        assertNull(dm.taskId)
        screen.findViewById<View>(android.R.id.content).click("Settings")
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent opens this app's details page through a package: URI.
        assertEquals("package:com.alsavo.tourism", settings.dataString)
        assertTrue(gps.getLocationUpdateListeners().isEmpty())
    }
}
