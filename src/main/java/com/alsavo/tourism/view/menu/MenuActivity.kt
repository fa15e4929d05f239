/*
 * Hosts the main screen, where a bottom navigation bar switches between four tab fragments and the
 * toolbar title follows the chosen tab. onCreate sets up the toolbar, then the bar, then
 * subscribes to location updates through App. Leaving needs two back presses: the first shows a
 * toast and sets isShouldClose, the second finishes. A tab click clears the flag, so switching
 * tabs between presses means the toast must be shown again.
 */
package com.alsavo.tourism.view.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.alsavo.tourism.base.TrackingActivity
import com.alsavo.tourism.utils.helper.ThemeHelper
import com.alsavo.tourism.view.paths.PathsFragment
import com.alsavo.tourism.view.places.PlacesFragment
import com.alsavo.tourism.view.settings.SettingsFragment
import com.alsavo.tourism.view.tasks.TasksFragment
import kotlinx.android.synthetic.main.activity_menu.*
import moxy.presenter.InjectPresenter

class MenuActivity : TrackingActivity(), MenuView {

    @InjectPresenter
    lateinit var presenter: MenuPresenter

    /**
     * Set by the first back press and cleared in onTabClick, so only two presses with no tab
     * change between them close the screen.
     */
    protected var isShouldClose: Boolean = false

    override val containerId: Int
        get() = R.id.flContainer

    override val layoutId: Int
        get() = R.layout.activity_menu

    /**
     * Reads and writes the bar's own selection, so assigning a tab id goes through the bar rather
     * than a separate field.
     */
    override var selectedTabId: Int
        get() = bottombar.selectedItemId
        set(value) {
            bottombar.selectedItemId = value
        }

    override val menu: Menu
        get() = bottombar.menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(toolbar)
        initBottomBar()
        processLocationPermissions()
    }

    override fun initToolbar(toolbar: Toolbar) {
        super.initToolbar(toolbar)
        // The menu is the top-level screen, so the home and up icons are turned off after the base
        // toolbar setup.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
    }

    override fun initBottomBar() {
        bottombar.setOnNavigationItemSelectedListener {
            selectTab(it.itemId)
            true
        }

        // Set after the listener is attached, so the initial Paths tab also goes through
        // selectTab.
        bottombar.selectedItemId = R.id.itPaths

        ThemeHelper.setBottomNavigationViewStyle(bottombar)

    }

    /**
     * Creates a new fragment on every call. Ids outside the four tabs return null.
     */
    override fun getTabsFragment(tabId: Int): Fragment? {
        return when (tabId) {
            R.id.itPaths -> PathsFragment.newInstance()
            R.id.itPlaces -> PlacesFragment.newInstance()
            R.id.itSettings -> SettingsFragment.newInstance()
            R.id.itTasks -> TasksFragment.newInstance()
            else -> null
        }
    }

    override fun onTabClick(tabId: Int) {

        isShouldClose = false

        // Ids outside the four tabs leave the title empty.
        supportActionBar?.title =
                when (tabId) {
                    R.id.itPaths -> getString(R.string.t_catalog)
                    R.id.itPlaces -> getString(R.string.t_objects)
                    R.id.itTasks -> getString(R.string.t_my_routes)
                    R.id.itSettings -> getString(R.string.t_settings)
                    else -> ""
                }
    }

    /**
     * Does not call super. The first press only warns and arms the flag, and the second press
     * finishes the activity.
     */
    override fun onBackPressed() {
        if (isShouldClose) finish()
        else {
            toast(R.string.to_close_app)
            isShouldClose = true
        }
    }

    fun processLocationPermissions() {
        App.subscribeLocation(this)
    }

    companion object {

        fun getIntent(context: Context): Intent = Intent(context, MenuActivity::class.java)

    }


}
