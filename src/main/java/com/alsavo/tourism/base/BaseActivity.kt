package com.alsavo.tourism.base

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.kaopiz.kprogresshud.KProgressHUD
import moxy.MvpAppCompatActivity

/**
 * Base for the app's activities: subclasses supply layoutId, which is set as the content view
 * before any subclass code after super.onCreate runs.
 */
abstract class BaseActivity : MvpAppCompatActivity(), BaseMvpView {

    abstract val layoutId: Int

    private var hud: KProgressHUD? = null

    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)
        setContentView(layoutId)
    }

    open fun initToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    override fun argLoad() {
    }

    override fun startLoading() {
        if (hud != null) return
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.l_please_wait))
        hud?.show()
    }

    override fun stopLoading() {
        hud?.dismiss()
        hud = null
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * While another dialog is held, the new one is dropped without being shown. A dismissed dialog
     * frees the slot.
     */
    fun showDialog(dialog: Dialog?) {
        if (this.dialog != null) return
        this.dialog = dialog
        dialog?.setOnDismissListener { if (this.dialog === it) this.dialog = null }
        dialog?.show()
    }

    override fun alertDisconnected(msg: String, unit: () -> Unit) {
        showDialog(androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(R.string.btn_repeat) { _, _ -> dismissDialog(); unit() }
                .setNegativeButton(R.string.btn_cancel) { _, _ -> dismissDialog() }
                .setCancelable(false)
                .create())
    }

    override fun alertDisconnected(id: Int, unit: () -> Unit) {
        alertDisconnected(getString(id), unit)
    }
}
