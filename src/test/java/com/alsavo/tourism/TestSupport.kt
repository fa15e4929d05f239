package com.alsavo.tourism

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsavo.tourism.data.DataManager
import com.alsavo.tourism.di.API_URL_PROPERTY
import com.alsavo.tourism.service.LocalService
import com.alsavo.tourism.stub.ApiServer
import com.alsavo.tourism.view.settings.SettingsFragmentPresenter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's own DataManager singleton, as its presenters get it injected. */
fun appDataManager(): DataManager = SettingsFragmentPresenter().dataManager

/** Runs the app's sync from the API (as the splash does) to its end; gives the DataManager. */
fun synced(): DataManager {
    val sync = SettingsFragmentPresenter().syncManager
    sync.startSync()
    check(idleUntil { !sync.isSyncing }) { "the sync did not end" }
    return appDataManager()
}

/** Starts the REST API stand-in and points the app at it. */
fun startApi(): ApiServer = ApiServer.start(0).also { System.setProperty(API_URL_PROPERTY, it.baseUrl()) }

/** Runs the main looper until the condition holds (background work reports on it). */
fun idleUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(20)
    }
    return false
}

/** The host's part of bindService: hands LocalService's binder to the screens that bind it. */
fun bindLocalService(): LocalService {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(LocalService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LocalService::class.java), service.onBind(Intent(app, LocalService::class.java)))
    return service
}

/** Lays the view tree out on a phone-sized screen, so lists bind their rows. */
fun layOut(root: View) {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
}

/** The visible texts of each shown row of a list, joined with " | ". */
fun rows(list: RecyclerView): List<String> {
    layOut(list.rootView)
    return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" | ") }.filter { it.isNotEmpty() }
}

fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
