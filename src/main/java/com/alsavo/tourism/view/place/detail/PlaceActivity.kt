/*
 * Shows one Place on a screen with a toolbar and a bottom bar holding detail and map tabs. The
 * Place arrives as an intent extra set by getIntent and is read lazily. onCreate hands it to the
 * presenter, which calls show back to set the toolbar title. Each tab selection asks
 * getTabsFragment for a fragment built from that same Place.
 */
package com.alsavo.tourism.view.place.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alsavo.tourism.R
import com.alsavo.tourism.base.BaseTabActivity
import com.alsavo.tourism.data.entities.Place
import com.alsavo.tourism.utils.helper.ThemeHelper
import kotlinx.android.synthetic.main.activity_place.*
import moxy.presenter.InjectPresenter

class PlaceActivity : BaseTabActivity(), PlaceActivityView {
    override val layoutId = R.layout.activity_place
    override val containerId = R.id.flContainer


    companion object {
        private const val ARG_PLACE_ENTITY = "ARG_PLACE_ENTITY"

        /**
         * placeArg reads the extra back under this same key, so the activity must be started with
         * an intent built here.
         */
        fun getIntent(context: Context, placeEntity: Place): Intent {
            val intent = Intent(context, PlaceActivity::class.java)
            intent.putExtra(ARG_PLACE_ENTITY, placeEntity)
            return intent
        }

    }

    // Place handed over through the launching intent
    private val placeArg: Place by lazy {
        // A missing extra comes back as null, and casting null to the non-null Place throws on
        // first access. After that the value is cached for getTabsFragment.
        intent.getSerializableExtra(ARG_PLACE_ENTITY) as Place
    }

    @InjectPresenter
    lateinit var presenter: PlaceActivityPresenter


    override val menu: Menu
        get() = bottombar.menu

    override var selectedTabId: Int
        get() = bottombar.selectedItemId
        set(value) {
            bottombar.selectedItemId = value
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(toolbar)
        initBottomBar()
        // This runs after initToolbar, so the title that show sets lands on the action bar
        // installed there.
        presenter.load(placeArg)

    }

    override fun onTabClick(tabId: Int) {

    }

    override fun getTabsFragment(tabId: Int): Fragment? {
        return when (tabId) {
            // Each call builds a new fragment; any other tab id gives null.
            R.id.itDetail -> PlaceDetailFragment.newInstance(placeArg)
            R.id.itMap -> PlaceMapFragment.newInstance(placeArg)
            else -> null

        }
    }

    override fun showBottomBar()
    {
        bottombar.visibility =  View.VISIBLE
    }

    override fun hideBottombar()
    {
        bottombar.visibility =  View.GONE
    }

    override fun initBottomBar() {

        hideBottombar()
        ThemeHelper.setBottomNavigationViewStyle(bottombar)
        bottombar.setOnNavigationItemSelectedListener {
            selectTab(it.itemId)
            // Returning true lets the clicked item be drawn as selected.
            true
        }
        // The listener is attached first, so this selection fires it and selectTab opens the
        // detail tab on start.
        bottombar.selectedItemId = R.id.itDetail
        showBottomBar()

    }

    override fun initToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            // The up arrow simply closes this screen instead of navigating to a parent activity.
            finish()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun setTitle(title: String) {
        supportActionBar?.setTitle(title)
    }


    override fun show(placeEntity: Place) {
        // A nullable title picks the platform setTitle(CharSequence) rather than the String
        // override above.
        setTitle(placeEntity.title)
    }


}
