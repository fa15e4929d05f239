/*
 * Shows the splash screen, which asks for storage and location permissions and then shows sync
 * progress until the menu screen opens. The presenter calls checkStoragePermissions on first load.
 * When permission is granted, the activity makes sure the storage folder exists, shows the loading
 * controls and calls presenter.load(). After that, the presenter moves the bar with
 * addMainProgress and leaves the screen with gotoMainActivity.
 */
package com.alsavo.tourism.view.splash

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.alsavo.tourism.base.BaseActivity
import com.alsavo.tourism.view.menu.MenuActivity
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import kotlinx.android.synthetic.main.activity_splash.*
import moxy.presenter.InjectPresenter

class SplashActivity : BaseActivity(), SplashActivityView {
    override val layoutId = R.layout.activity_splash

    @InjectPresenter
    lateinit var presenter: SplashActivityPresenter

    override fun gotoMainActivity() {
        startActivity(MenuActivity.getIntent(this))
        // Finishing removes the splash screen from the back stack.
        finish()
    }

    override fun addMainProgress() {
        // Adds one step for each entity that the presenter reports as synced.
        pbMain.progress += 1
    }

    override fun checkStoragePermissions() {
        TedPermission.with(this)
                .setPermissionListener(object : PermissionListener {

                    override fun onPermissionGranted() {
                        // If App.fileStorage is null, the callback returns without showing the
                        // controls or starting the sync.
                        App.fileStorage?.let {
                            if (!it.exists()) it.mkdir()

                            // Skip is set up only after permission is granted, and it opens the
                            // menu without waiting for the sync to end.
                            btnSkip.setOnClickListener { gotoMainActivity() }
                            setMenuVisibility(View.VISIBLE)

                            // The sync starts only after permission is granted and the storage
                            // folder exists.
                            presenter.load()

                        } ?: return
                    }

                    override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                        // On denial, the loading controls are hidden and the menu is not opened.
                        setMenuVisibility(View.INVISIBLE)
                    }

                })
                .setDeniedMessage(R.string.need_permissions)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .check()
    }

    /**
     * Shows or hides the progress bar, status text and skip button together.
     */
    fun setMenuVisibility(visibility: Int) {
        pbMain.visibility = visibility
        loading_status_text.visibility = visibility
        btnSkip.visibility = visibility
    }

    companion object {
        fun getIntent(context: Context) = Intent(context, SplashActivity::class.java)
    }
}
