/*
 * Shows path categories, each followed by its paths, in a pull-to-refresh list with a toolbar
 * search box that filters the adapter. The presenter builds the mixed list and sends it through
 * show and then stopLoading, and pulling to refresh calls presenter.load again. Clicking a
 * category shows or hides the paths that carry its id, and clicking a path opens it through
 * gotoPath. The options menu is enabled in onCreateView, and the search view is set up once the
 * menu is inflated.
 */
package com.alsavo.tourism.view.paths

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alsavo.tourism.R
import com.alsavo.tourism.adapters.BaseAdapter
import com.alsavo.tourism.base.BaseFragment
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.PathCategory
import com.alsavo.tourism.utils.helper.ThemeHelper
import moxy.presenter.InjectPresenter

class PathsFragment : BaseFragment(), PathsFragmentView,
    BaseAdapter.OnItemClickListener<Any> {

    @InjectPresenter
    lateinit var presenter: PathsFragmentPresenter

    override val layoutId = R.layout.fragment_list

    /**
     * Lazy, so the adapter is built on first use with this fragment as its click listener; the
     * same instance serves the list, show, clicks and the search filter.
     */
    private val adapter by lazy {
        PathsAdapter(this)
    }

    companion object {

        const val TAG = "PathsFragment"

        fun newInstance() = PathsFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call onCreateOptionsMenu is not invoked, so the search view would never be
        // set up.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<SwipeRefreshLayout>(R.id.srlItems).apply {
            setOnRefreshListener {
                presenter.load()
            }
        }


        initRecyclerView(view.findViewById(R.id.rvItems))

        // context!! throws if the fragment is detached; at this point in onViewCreated it is
        // attached.
        ThemeHelper.setSwipeRefreshLayoutStyle(
            context!!,
            view.findViewById(R.id.srlItems)
        )
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
        super.initRecyclerView(recyclerView)
        recyclerView.adapter = adapter
    }


    override fun show(list: List<*>) {
        // When catchAndProcessEmptyList returns true, the adapter keeps its previous items.
        if (catchAndProcessEmptyList(list)) return
        adapter.setItems(list.filterNotNull())

    }

    override fun startLoading() {
        // view!! throws if this runs before the view exists or after it is destroyed; the same
        // holds for stopLoading.
        view!!.findViewById<SwipeRefreshLayout>(R.id.srlItems).apply {
            isRefreshing = true
        }
    }

    override fun stopLoading() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.srlItems).apply {
            isRefreshing = false
        }
    }

    override fun onItemClick(item: Any, position: Int) {
        super.onItemClick(item, position)

        if (item is PathCategory) {
            // Clicking a category expands or collapses its paths
            val paths = adapter.getItems().filterIsInstance<Path>().filter { it.categoryId == item.id }
            paths.forEach {
                it.visibility = if (it.visibility == View.GONE) View.VISIBLE else View.GONE
            }
            // A full refresh is used because the toggled rows are not tracked by position.
            adapter.notifyDataSetChanged()
            return
        }

        if (item is Path) gotoPath(item)

    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_paths, menu)
        setupSearchView(menu)
    }

    private fun setupSearchView(menu: Menu?) {
        val manager =
            activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager

        (menu?.findItem(R.id.action_search)?.actionView as? SearchView)?.let { sw ->
            sw.setSearchableInfo(manager.getSearchableInfo(activity?.componentName))
            sw.maxWidth = Integer.MAX_VALUE
            sw.queryHint = getString(R.string.tv_search)

            sw.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Filtering runs both on submit and on every text change; returning false
                    // leaves the SearchView's default handling in place.
                    adapter.filter.filter(query)
                    return false
                }

                override fun onQueryTextChange(query: String?): Boolean {
                    adapter.filter.filter(query)
                    return false
                }
            })
        }
    }

}
