/*
 * Shows the path of one task in a screen with a toolbar and a bottom navigation bar whose tabs
 * each open a fragment built from the Task carried in the launching Intent. onCreate sets up the
 * toolbar, then the bar, then hands the task to the presenter, which calls back show to put the
 * path title in the action bar. Tab ids go to selectTab, and getTabsFragment maps each id to its
 * fragment.
 */
package com.alsavo.tourism.view.task.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alsavo.tourism.R
import com.alsavo.tourism.base.TrackingActivity
import com.alsavo.tourism.data.entities.Task
import com.alsavo.tourism.utils.helper.ThemeHelper
import com.alsavo.tourism.view.path.detail.PathDetailFragment
import com.alsavo.tourism.view.path.detail.PathPlacesFragment
import kotlinx.android.synthetic.main.activity_task_menu.*
import moxy.presenter.InjectPresenter

class TaskMenuActivity : TrackingActivity(), TaskMenuActivityView{
    override val layoutId = R.layout.activity_task_menu
    override val containerId = R.id.flContainer

    @InjectPresenter lateinit var presenter: TaskMenuActivityPresenter

    override val menu: Menu
        get() = bottombar.menu

    override var selectedTabId: Int
        set(value) {bottombar.selectedItemId = value}
        get() = bottombar.selectedItemId

    /**
     * Read lazily from the extra written by getIntent; the cast throws if the extra is missing or
     * is not a Task.
     */
    private val taskArg by lazy { intent.getSerializableExtra(ARG_TASK) as Task }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(toolbar)
        initBottomBar()
        presenter.load(taskArg)
    }

    /**
     * With no path every tab gives null, even map and statistics, which only need the task;
     * unknown ids give null too.
     */
    override fun getTabsFragment(tabId: Int): Fragment? = taskArg.path?.let {
        when(tabId){
            R.id.itMap -> TaskMapFragment.newInstance(taskArg)
            R.id.itDetail -> PathDetailFragment.newInstance(it)
            R.id.itStatistics -> TaskStatisticsFragment.newInstance(taskArg)
            R.id.itPlaces -> PathPlacesFragment.newInstance(it)
            else -> null
        }
    }

    override fun onTabClick(tabId: Int) {
    }

    override fun showBottomBar() {
        bottombar.visibility = View.VISIBLE
    }

    override fun hideBottombar() {
        bottombar.visibility = View.GONE
    }

    /**
     * The listener is attached before selectedItemId is set, so the initial detail tab opens
     * through selectTab; the bar stays hidden during this setup.
     */
    override fun initBottomBar() {
        hideBottombar()
        ThemeHelper.setBottomNavigationViewStyle(bottombar)
        bottombar.setOnNavigationItemSelectedListener {
            selectTab(it.itemId)
            // Returning true lets the bar mark the item as selected.
            true
        }
        bottombar.selectedItemId = R.id.itDetail
        showBottomBar()
    }

    override fun initToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        // The navigation icon closes the activity rather than going up.
        toolbar.setNavigationOnClickListener {
            finish()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun setTitle(title: String) {
        supportActionBar?.title  = title
    }

    override fun show(task: Task) {
        // A task without a path leaves the title unchanged.
        task.path?.let {
            title = it.title
        }
    }

    companion object {
        private const val ARG_TASK = "ARG_TASK"
        /**
         * The Task goes in as a Serializable extra under ARG_TASK, the same key taskArg reads
         * back.
         */
        fun getIntent(context: Context, task: Task): Intent {
            val intent = Intent(context, TaskMenuActivity::class.java)
            intent.putExtra(ARG_TASK, task)
            return intent
        }
    }

}
