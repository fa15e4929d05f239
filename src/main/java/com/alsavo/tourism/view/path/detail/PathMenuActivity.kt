/*
 * Shows one Path on three tabs (detail, map, places) switched by a bottom navigation bar, plus a
 * toolbar with a title and an action item. The Path comes in as a serializable intent extra that
 * getIntent puts in. onCreate sets up the toolbar and the bottom bar, then hands the path to the
 * presenter, which calls show back to set the title. The action item is visible only while the
 * presenter finds no task for the path. The first dialog action saves a task, so the next refresh
 * hides the item. Small view-visibility extension helpers sit at the end.
 */
package com.alsavo.tourism.view.path.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alsavo.tourism.R
import com.alsavo.tourism.base.BaseTabActivity
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.utils.helper.ThemeHelper
import kotlinx.android.synthetic.main.activity_path.*
import moxy.presenter.InjectPresenter

class PathMenuActivity : BaseTabActivity(), PathMenuActivityView {

    override val layoutId: Int = R.layout.activity_path
    override val containerId: Int = R.id.flContainer
    override val menu: Menu
        get() = bottombar.menu
    override var selectedTabId: Int
        get() = bottombar.selectedItemId
        set(value) {
            bottombar.selectedItemId = value
        }

    /**
     * Lazy, so the intent is read on first use and then cached; the cast throws if the extra is
     * absent or not a Path.
     */
    private val pathArg: Path by lazy { intent.getSerializableExtra(ARG_PATH_ENTITY) as Path }
    /**
     * Null until onCreateOptionsMenu runs; until then refreshToolbarMenu does nothing.
     */
    private var toolbarMenu: Menu? = null

    @InjectPresenter
    lateinit var presenter: PathMenuActivityPresenter


    companion object {
        private const val ARG_PATH_ENTITY = "ARG_PATH_ENTITY"

        fun getIntent(context: Context, pathEntity: Path): Intent {
            return Intent(context, PathMenuActivity::class.java).apply {
                putExtra(ARG_PATH_ENTITY, pathEntity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar(toolbar)
        initBottomBar()

        // Sets presenter.pathEntity, which saveTask needs because it is lateinit.
        presenter.load(pathArg)
    }


    override fun onTabClick(tabId: Int) {

    }

    /**
     * Builds a new fragment on every call; any unknown id gives null.
     */
    override fun getTabsFragment(tabId: Int): Fragment? {
        return when (tabId) {
            R.id.itDetail -> PathDetailFragment.newInstance(pathArg)
            R.id.itMap -> PathMapFragment.newInstance(pathArg)
            R.id.itPlaces -> PathPlacesFragment.newInstance(pathArg)
            else -> null
        }
    }

    override fun showBottomBar() {
        bottombar.visibility = View.VISIBLE
    }

    override fun hideBottombar() {
        bottombar.visibility = View.GONE
    }

    override fun initBottomBar() {
        // The bar stays hidden while it is styled and wired, and is shown again at the end.
        hideBottombar()

        ThemeHelper.setBottomNavigationViewStyle(bottombar)

        bottombar.setOnNavigationItemSelectedListener {
            selectTab(it.itemId)
            // Returning true lets the bar mark the tapped item as selected.
            true
        }

        // The listener is attached first, so this selection also passes itDetail to selectTab and
        // the detail tab opens first.
        bottombar.selectedItemId = R.id.itDetail

        showBottomBar()
    }

    override fun initToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)

        // The navigation icon closes the screen rather than going up a level.
        toolbar.setNavigationOnClickListener {
            finish()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun show(pathEntity: Path) {
        setTitle(pathEntity.title)
    }

    fun alertAction() {
        val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.m_select_an_action)
                .setItems(R.array.path_actions) { _, index ->
                    // The first action saves the path as a task
                    if (index == 0) {
                        // After the save, refreshToolbarMenu finds the new task and hides the
                        // action item; any other index does nothing.
                        presenter.saveTask()
                        refreshToolbarMenu()
                        dismissDialog()
                    }
                }
                .create()

        showDialog(dialog)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_path_menu, menu)
        toolbarMenu = menu
        refreshToolbarMenu()
        return super.onCreateOptionsMenu(menu)
    }

    private fun refreshToolbarMenu() {
        // Queries the data manager on every refresh, so visibility follows the stored tasks.
        toolbarMenu?.findItem(R.id.miAction)?.isVisible = presenter.isNotAdded(pathArg)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.miAction -> {
                alertAction()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}

fun <E : View> List<E>._setVisibility(visibility: Int) {
    forEach { it.visibility = visibility }
}

/**
 * Maps false to GONE, not INVISIBLE, so hidden views give up their layout space.
 */
fun <E : View> List<E>._setVisible(visible: Boolean) {
    _setVisibility(if (visible) View.VISIBLE else View.GONE)
}

fun <E : View> E._setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
