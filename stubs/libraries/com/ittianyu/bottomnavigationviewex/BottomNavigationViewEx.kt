// Small stand-in for BottomNavigationViewEx (com.ittianyu, not served by the registries here), written from the app's calls.
package com.ittianyu.bottomnavigationviewex

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode

/** material's BottomNavigationView with the label and shifting switches mapped onto material 1.1.0's settings. */
class BottomNavigationViewEx : BottomNavigationView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Shifting mode shows only the selected item's label; without it every label shows. */
    fun enableShiftingMode(enable: Boolean) = apply {
        labelVisibilityMode = if (enable) LabelVisibilityMode.LABEL_VISIBILITY_SELECTED else LabelVisibilityMode.LABEL_VISIBILITY_LABELED
    }

    /** Whether items move sideways on selection (in shifting mode). */
    fun enableItemShiftingMode(enable: Boolean) = apply { isItemHorizontalTranslationEnabled = enable }

    /** Without animation the selected label no longer grows: all labels take the smallest label size. */
    fun enableAnimation(enable: Boolean) = apply {
        val labels = labels()
        if (!enable) labels.minOfOrNull { it.textSize }?.let { size -> labels.forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size) } }
    }

    fun setTextVisibility(visible: Boolean) = apply {
        labelVisibilityMode = if (visible) LabelVisibilityMode.LABEL_VISIBILITY_LABELED else LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED
    }

    /** Sets every item label, selected or not, to sp. */
    fun setTextSize(sp: Float) = apply { labels().forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp) } }

    private fun labels(view: View = this, out: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (view is TextView) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) labels(view.getChildAt(i), out)
        return out
    }
}
