package com.alsavo.tourism

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alsavo.tourism.view.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * README's start command: launches the app in Robolectric, its host here, against the REST API
 * stand-in, answers the permission request as a user who allows it, lets the first sync run and
 * prints what the screens show. It drives the app and checks nothing; it is not a test. It shares
 * the host's set-up (server, service binding, looper, layout) with the tests' TestSupport.kt.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent) =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun start() {
        val server = startApi()
        println("REST API stand-in at ${server.baseUrl()}")
        bindLocalService()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(splash)
        shadowOf(splash).nextStartedActivity?.takeIf { it.component?.className?.endsWith("TedPermissionActivity") == true }?.let {
            val asking = launch(it)
            val request = shadowOf(asking).lastRequestedPermission
            println("The app asks for: ${request.requestedPermissions.joinToString()} -> Allow")
            shadowOf(asking.application).grantPermissions(*request.requestedPermissions)
            asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        // The first sync runs in the background; the host's own permission screen is no screen of the app.
        var next: Intent? = null
        idleUntil(60_000) { shadowOf(splash).nextStartedActivity?.let { if (it.component != null) next = it }; next != null }
        show(splash)
        next?.let { show(launch(it).also { idleUntil { true } }) } ?: println("The splash screen did not move on.")
        server.stop()
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}: ${(activity as? AppCompatActivity)?.supportActionBar?.title ?: activity.title}")
        layOut(activity.window.decorView)
        print(activity.window.decorView)
    }

    private fun print(view: View) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is RecyclerView -> rows(view).forEach { println("  - $it") }
            is TextView -> if (view.text.isNotEmpty()) println("${view.javaClass.simpleName}: ${view.text}")
            is ViewGroup -> for (i in 0 until view.childCount) print(view.getChildAt(i))
        }
    }
}
