/*
 * Shows tasks grouped under their path categories in a pull-to-refresh list. The adapter holds one
 * flat list in which each category is followed by its tasks. The presenter fills that list through
 * show, and pulling to refresh asks it to load again. Tapping a category hides or shows its tasks
 * in place, and tapping a task opens it. When a task's map has loaded, the task's path goes back
 * to the presenter to be saved.
 */
package com.alsavo.tourism.view.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alsavo.tourism.R
import com.alsavo.tourism.adapters.BaseAdapter
import com.alsavo.tourism.base.BaseFragment
import com.alsavo.tourism.data.entities.PathCategory
import com.alsavo.tourism.data.entities.Task
import com.alsavo.tourism.utils.helper.ThemeHelper

import kotlinx.android.synthetic.main.fragment_list.*

import moxy.presenter.InjectPresenter

class TasksFragment : BaseFragment(), TasksFragmentView, BaseAdapter.OnItemClickListener<Any>,
        OnMapListener {

    companion object { const val TAG = "TasksFragment"
        fun newInstance() = TasksFragment().apply { arguments = Bundle() }
    }

    @InjectPresenter
    lateinit var presenter: TasksFragmentPresenter

    override val layoutId = R.layout.fragment_list

    private val adapter: TasksAdapter by lazy { TasksAdapter(this, this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the fragment gets no options-menu callbacks.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter's load ends by calling stopLoading, which clears the refresh spinner.
        srlItems.setOnRefreshListener { presenter.load() }

        initRecyclerView(rvItems)
        // The !! throws if the fragment has no context, but it does have one by the time
        // onViewCreated runs.
        ThemeHelper.setSwipeRefreshLayoutStyle(context!!, srlItems)
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
        super.initRecyclerView(recyclerView)
        recyclerView.adapter = adapter
    }

    override fun show(list: List<Any>) {
        // If the helper reports the empty list as handled, the adapter keeps the items it already
        // had.
        if (catchAndProcessEmptyList(list)) return
        adapter.setItems(list)
    }

    override fun startLoading() {
        srlItems.isRefreshing = true
    }

    override fun stopLoading() {
        srlItems.isRefreshing = false
    }

    override fun onItemClick(item: Any, position: Int) {
        super.onItemClick(item, position)
        // Example: tapping the category with id 3 switches each Task whose path categoryId is 3
        // between GONE and VISIBLE. Tasks with a null path never match.
        if (item is PathCategory) {
            // Collapse or expand the tasks belonging to the clicked category
            adapter.getItems()
                    .filter { it is Task && it.path?.categoryId == item.id }
                    .map { it as Task }
                    .forEach { task ->
                        task.visibility = if (task.visibility == View.GONE) View.VISIBLE else View.GONE
                    }
            // The tasks are changed in place, so every row must be rebound to show the new
            // visibility.
            adapter.notifyDataSetChanged()
        } else if (item is Task) gotoTask(item)
    }

    override fun onMapLoaded(task: Task) {
        // A task with no path saves nothing.
        task.path?.let {
            presenter.savePath(it)
        }
    }
}
