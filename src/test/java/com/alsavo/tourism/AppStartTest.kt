/*
 * Drives a first launch end to end: the splash opens the permission activity, the test grants
 * every permission it requests, then idles the main looper until the splash starts an explicit
 * intent. That intent must name MenuActivity, whose Catalog tab must show the two categories.
 */
package com.alsavo.tourism

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.recyclerview.widget.RecyclerView
import com.alsavo.tourism.view.menu.MenuActivity
import com.alsavo.tourism.view.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Started per test instance, since JUnit builds one per test method, and stopped in tearDown.
     */
    private val api = startApi()

    @After
    fun tearDown() = api.stop()

    @Test
    fun splashAsksPermissionsSyncsAndOpensTheCatalog() {
        // Registered before the splash is built, so a bind made during its set-up gets
        // LocalService's binder.
        bindLocalService()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val ask = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val asking = Robolectric.buildActivity(Class.forName(ask.component!!.className) as Class<Activity>, ask).setup().get()
        val request = shadowOf(asking).lastRequestedPermission
        shadowOf(asking.application).grantPermissions(*request.requestedPermissions)
        // Robolectric does not answer the request itself, so the result is delivered by hand with
        // every permission granted.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // The first sync runs in the background; the host's own permission screen is skipped.
        var next: Intent? = null
        // Each poll consumes one started intent; those without a component are passed over.
        assertTrue(idleUntil { shadowOf(splash).nextStartedActivity?.let { if (it.component != null) next = it }; next != null })
        assertEquals(MenuActivity::class.java.name, next!!.component!!.className)

        val menu = Robolectric.buildActivity(MenuActivity::class.java, next).setup().get()
        idleUntil { true }
        assertEquals("Catalog", menu.supportActionBar!!.title)
        assertEquals(listOf("Walking routes | Routes to walk through the city", "Cycling routes | Routes to ride by bike"),
                rows(menu.findViewById<RecyclerView>(R.id.rvItems)))
    }
}
