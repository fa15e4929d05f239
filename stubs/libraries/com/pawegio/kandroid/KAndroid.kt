// Small stand-in for the parts of KAndroid (com.pawegio.kandroid, not served by the registries here) that the app calls, written from those calls.
package com.pawegio.kandroid

import android.os.Handler
import android.os.Looper
import android.view.View

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Posts action to the main thread. */
fun runOnUiThread(action: () -> Unit) {
    mainHandler.post(action)
}

/** Runs action on the main thread after delayMillis. */
fun runDelayedOnUiThread(delayMillis: Long, action: () -> Unit) {
    mainHandler.postDelayed(action, delayMillis)
}

/** true is VISIBLE, false is GONE. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
