// Small stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served by the registries here), written from the app's calls.
package com.kaopiz.kprogresshud

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A non-cancelable dialog: an indeterminate spinner over a label, on a dark rounded box. */
class KProgressHUD private constructor(context: Context) {
    enum class Style { SPIN_INDETERMINATE }

    private val label = TextView(context).apply { setTextColor(Color.WHITE) }
    private val dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply { setColor(0xCC000000.toInt()); cornerRadius = padding / 2f }
            addView(ProgressBar(context).apply { isIndeterminate = true })
            addView(label)
        })
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** The spinner is the only style, and always the one shown. */
    fun setStyle(style: Style): KProgressHUD = this

    fun setLabel(text: String): KProgressHUD = apply { label.text = text }

    fun show(): KProgressHUD = apply { dialog.show() }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun create(context: Context): KProgressHUD = KProgressHUD(context)
    }
}
