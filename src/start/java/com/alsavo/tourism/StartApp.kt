package com.alsavo.tourism

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alsavo.tourism.di.API_URL_PROPERTY
import com.alsavo.tourism.service.LocalService
import com.alsavo.tourism.stub.ApiServer
import com.alsavo.tourism.view.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * README's start command: launches the app in Robolectric, its host here, against the REST API
 * stand-in, answers the permission request as a user who allows it, lets the first sync run and
 * prints what the screens show. It drives the app and checks nothing; it is not a test.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = ApiServer.start(0)
        System.setProperty(API_URL_PROPERTY, server.baseUrl())
        // The host binds LocalService for the screens that track (TrackingActivity).
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(LocalService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, LocalService::class.java), service.onBind(Intent(app, LocalService::class.java)))
        println("REST API stand-in at ${server.baseUrl()}")

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(splash)
        var next = shadowOf(splash).nextStartedActivity
        if (next != null && next.component?.className?.endsWith("TedPermissionActivity") == true) {
            val asking = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            val request = shadowOf(asking).lastRequestedPermission
            println("The app asks for: ${request.requestedPermissions.joinToString()} -> Allow")
            shadowOf(asking.application).grantPermissions(*request.requestedPermissions)
            asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        // The first sync runs on background threads and reports on the main thread.
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
            // The permission request of the host is not a screen of the app.
            if (next?.component != null) break
            Thread.sleep(50)
        }
        show(splash)
        if (next?.component == null) {
            println("The splash screen did not move on.")
            return
        }
        val menu = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        show(menu)
        server.stop()
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}: ${(activity as? AppCompatActivity)?.supportActionBar?.title ?: activity.title}")
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        print(root, "")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when {
            view is RecyclerView -> for (i in 0 until view.childCount) {
                val texts = mutableListOf<String>()
                collectTexts(view.getChildAt(i), texts)
                if (texts.isNotEmpty()) println("$indent  - ${texts.joinToString(" | ")}")
            }
            view is TextView && view.text.isNotEmpty() -> println("$indent${view.javaClass.simpleName}: ${view.text}")
            view is ViewGroup -> for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
        }
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
