@file:JvmName("PathMenuActivityKt")

package com.alsavo.tourism.view.path.detail

import android.view.View

fun <E : View> List<E>._setVisibility(visibility: Int) {
    forEach { it.visibility = visibility }
}

/**
 * False maps to GONE, not INVISIBLE, so hidden views give up their layout space.
 */
fun <E : View> List<E>._setVisible(visible: Boolean) {
    _setVisibility(if (visible) View.VISIBLE else View.GONE)
}

fun <E : View> E._setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
