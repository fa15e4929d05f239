/*
 * Base fragment for MVP screens that inflates the layout each subclass names and shares common
 * helpers. It covers empty-list toggling, opening detail activities, a progress HUD, dialogs, and
 * external intents for dialing, browsing and sharing. Two fields hold state: the HUD and one
 * tracked dialog. startLoading/stopLoading and showDialog/dismissDialog work in pairs around them,
 * and each pair refuses to stack a second instance while one is held. onStop clears the HUD.
 */
package com.alsavo.tourism.base

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.Place
import com.alsavo.tourism.data.entities.Task
import com.alsavo.tourism.utils.constants.Constants
import com.alsavo.tourism.utils.helper.ThemeHelper
import com.alsavo.tourism.view.path.detail.PathMenuActivity
import com.alsavo.tourism.view.place.detail.PlaceActivity
import com.alsavo.tourism.view.task.detail.TaskMenuActivity
import com.kaopiz.kprogresshud.KProgressHUD
import com.pawegio.kandroid.runDelayedOnUiThread

import timber.log.Timber

import moxy.MvpAppCompatFragment

abstract class BaseFragment : MvpAppCompatFragment(), BaseMvpView {

    /**
     * Layout resource inflated in onCreateView; each subclass must supply it.
     */
    abstract val layoutId: Int

    /**
     * Non-null exactly while a HUD started by startLoading is on screen; it guards against
     * stacking HUDs.
     */
    private var hud: KProgressHUD? = null

    override fun argLoad() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs on every view creation, before inflation, so injected members are ready
        // by onViewCreated.
        App.appComponent.inject(this)
        return inflater.inflate(layoutId, container, false)
    }

    /**
     * Returns true when the list is empty so the caller can skip filling its adapter. It needs a
     * live view (view!!) and assumes ids clEmpty and rvItems; if either is absent from the layout,
     * only that toggle is skipped.
     */
    fun catchAndProcessEmptyList(list: List<*>): Boolean {
        return if (list.isEmpty()) {
            view!!.findViewById<ConstraintLayout?>(R.id.clEmpty)?.visibility = View.VISIBLE
            view!!.findViewById<RecyclerView?>(R.id.rvItems)?.visibility = View.GONE
            true
        } else {
            view!!.findViewById<ConstraintLayout?>(R.id.clEmpty)?.visibility = View.GONE
            view!!.findViewById<RecyclerView?>(R.id.rvItems)?.visibility = View.VISIBLE
            false
        }
    }

    open fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.itemAnimator = ThemeHelper.RECYCLER_VIEW_ITEM_ANIMATOR
    }

    fun gotoProfile() {
    }

    /**
     * Distinct request codes let onActivityResult tell which detail screen returned; context!!
     * requires the fragment to be attached.
     */
    fun gotoPath(item: Path) {
        startActivityForResult(PathMenuActivity.getIntent(context!!, item), Constants.RequestCode.PATH)
    }

    fun gotoTask(item: Task) {
        startActivityForResult(TaskMenuActivity.getIntent(context!!, item), Constants.RequestCode.TASK)
    }

    fun gotoPlace(item: Place) {
        startActivityForResult(PlaceActivity.getIntent(context!!, item), Constants.RequestCode.PLACE)
    }

    /**
     * Does nothing when detached or when a HUD is already showing, so repeated calls show one
     * spinner.
     */
    override fun startLoading() {
        val context = context ?: return
        if (hud != null) return
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.l_please_wait))
        hud?.show()
    }

    /**
     * Clearing the field lets the next startLoading create a fresh HUD.
     */
    override fun stopLoading() {
        if (hud != null) {
            hud?.dismiss()
            hud = null
        }
    }

    override fun onStop() {
        super.onStop()
        // Removes the HUD when the fragment stops, so it is not left over another screen.
        stopLoading()
    }

    open fun onThrowable(throwable: Throwable?) {
        Timber.e(throwable)
    }

    /**
     * The single dialog tracked by showDialog, dismissDialog, isDialogShowed and the
     * alertDisconnected overloads.
     */
    private var dialog: Dialog? = null

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * If a dialog is already tracked, the new one is neither stored nor shown.
     */
    fun showDialog(dialog: Dialog?) {
        if (this.dialog != null) return
        this.dialog = dialog
        this.dialog?.show()
    }

    fun isDialogShowed() = dialog != null

    /**
     * Repeat runs the retry 1000 ms later on the UI thread. Because the dialog cannot be
     * cancelled, only its buttons close it.
     */
    override fun alertDisconnected(unit: () -> Unit) {
        if (dialog != null) return
        val context = context!!
        dialog = AlertDialog.Builder(context)
                .setMessage(R.string.m_disconnected)
                .setPositiveButton(R.string.btn_repeat) { _, _ ->
                    runDelayedOnUiThread(1000, unit)
                }
                .setNegativeButton(R.string.btn_cancel) { _, _ ->
                    dismissDialog()
                }
                .setOnDismissListener {
                    // Clears the field on any dismissal so a later alert can appear.
                    dialog = null
                }
                .setCancelable(false)
                .create()
        dialog!!.show()
    }

    /**
     * Unlike the no-message overload, this one goes through showDialog, so it is dropped while
     * another dialog is tracked.
     */
    override fun alertDisconnected(msg: String, unit: () -> Unit) {
        val context = context!!
        val dialog = AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton(R.string.btn_repeat) { _, _ ->
                    runDelayedOnUiThread(1000, unit)
                }
                .setNegativeButton(R.string.btn_cancel) { _, _ ->
                    dismissDialog()
                }
                .setOnDismissListener {
                    dismissDialog()
                }
                .setCancelable(false)
                .create()
        showDialog(dialog)
    }

    override fun alertDisconnected(id: Int, unit: () -> Unit) {
        alertDisconnected(getString(id), unit)
    }

    open fun onQrBody(body: String) {
        toast(body)
    }

    /**
     * Yes runs the given listener, while No and dismissal only close the dialog. The dialog is
     * returned unshown and untracked, so the caller must show it.
     */
    protected fun getAlertDialog(title: Int, message: Int, onClickListener: DialogInterface.OnClickListener): AlertDialog {
        return AlertDialog.Builder(activity!!, R.style.CustomDialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.action_yes, onClickListener)
                .setNegativeButton(R.string.action_no) { _: DialogInterface?, _: Int -> }
                .setOnDismissListener { _: DialogInterface? -> }
                .create()
    }

    fun gotoCall(phoneNumber: String?) {
        val context = context ?: return
        // ACTION_DIAL opens the dialer prefilled with the number instead of placing a call.
        val dialIntent = Intent(Intent.ACTION_DIAL)
        dialIntent.data = Uri.parse("tel:$phoneNumber")
        // If no app can handle the intent, the method returns without any message.
        if (dialIntent.resolveActivity(context.packageManager) == null) return
        startActivity(dialIntent)
    }

    fun gotoUrl(url: String) {
        val context = context ?: return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Unlike gotoCall, a missing handler is reported to the user with a toast.
        if (intent.resolveActivity(context.packageManager) == null) {
            toast(R.string.m_could_not_find_page)
            return
        }
        startActivity(intent)
    }

    fun shareText(
            subject: String,
            body: String
    ) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body)
        // Always shows a chooser, even when a default sharing app exists.
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.t_choose_an_application)))
    }

    fun shareApp() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        // The flags overload of Html.fromHtml exists only from API 24 (N), so older devices use
        // the single-argument form. The resulting styled text is sent as EXTRA_TEXT.
        val shareBody = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                getString(R.string.action_share),
                Html.FROM_HTML_MODE_COMPACT
        ) else Html.fromHtml(getString(R.string.action_share))
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.t_share)))
    }

}
