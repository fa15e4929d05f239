/*
 * Defines the Moxy view contract shared by screens, plus a Uri helper. Presenters call these
 * commands through their view state. Each command is tagged OneExecutionStateStrategy, so Moxy
 * delivers it once to the attached view and does not replay it after reattach. Default bodies
 * either act directly or are empty hooks that an implementing view may override.
 */
package com.alsavo.tourism.base

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.tourism.App
import com.alsavo.tourism.R
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Returns the last path segment, or an empty string when the Uri has no path. For a path of
 * /images/a/photo.jpg this gives photo.jpg, while a path ending in a slash gives an empty string
 * because split leaves a trailing empty element.
 */
fun Uri._getName(): String {
    return this.path?.split("/")?.last() ?: ""
}

/**
 * Commands shared by every screen. Toasts go through the application context; the finish commands
 * act only when the view is an Activity; the disconnected alert defaults to the m_disconnected
 * message. startLoading, stopLoading, argLoad and the message alertDisconnected overloads are left
 * to BaseFragment and BaseActivity.
 */
interface BaseMvpView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finishActivity() {
        (this as? Activity)?.finish()
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finishActivityWithCode(code: Int) {
        (this as? Activity)?.run {
            // Set before finish so that the calling activity receives this code.
            setResult(code)
            finish()
        }
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startSignInActivity(start: (AppCompatActivity, Int, String) -> Unit, theme: Int, language: String) {
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun toast(string: String) {
        // The application context lets the toast show even when the implementing view is not
        // itself a Context.
        Toast.makeText(App.context, string, Toast.LENGTH_SHORT).show()
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun toast(resId: Int) {
        Toast.makeText(App.context, resId, Toast.LENGTH_SHORT).show()
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun toastIsDevelop() {
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun toastIsDisabled() {
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun toastScreenIsDisabled() {
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun errorLoad(string: String) {
        // Load errors are shown only as a short toast unless a view overrides this.
        toast(string)
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun errorLoad(resId: Int) {
        toast(resId)
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun stopLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun initBottomBar() {
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun alertDisconnected(unit: () -> Unit) {
        alertDisconnected(R.string.m_disconnected, unit)
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun alertError(unit: () -> Unit) {
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun alertDisconnected(msg: String, unit: () -> Unit)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun alertDisconnected(id: Int, unit: () -> Unit)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun argLoad()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
    }
}
