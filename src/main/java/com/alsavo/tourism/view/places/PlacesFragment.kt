/*
 * Shows places grouped under their categories in a swipe-to-refresh list, with a toolbar search
 * box that filters that list. Pulling to refresh asks the presenter to reload, and the presenter
 * answers through startLoading, stopLoading and show, which drive the refresh spinner and the
 * adapter. Taps arrive in onItemClick: a category row hides or shows its places in place, while a
 * place row opens that place. The adapter is the single shared list state that loading, searching
 * and toggling all act on.
 */
package com.alsavo.tourism.view.places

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
import com.alsavo.tourism.data.entities.Place
import com.alsavo.tourism.data.entities.PlaceCategory
import com.alsavo.tourism.utils.helper.ThemeHelper

import moxy.presenter.InjectPresenter

class PlacesFragment : BaseFragment(), PlacesFragmentView,
        BaseAdapter.OnItemClickListener<Any> {

    /**
     * The layout must contain the views srlItems and rvItems, which the methods below look up by
     * id on every call.
     */
    override val layoutId: Int = R.layout.fragment_list

    @InjectPresenter
    lateinit var presenter: PlacesFragmentPresenter

    /**
     * Lazy, so one adapter is created on first use and then reused, which keeps setItems, the
     * search filter and the toggling in onItemClick working on the same instance that is attached
     * to the RecyclerView.
     */
    private val adapter by lazy {
        PlacesAdapter(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Without this flag onCreateOptionsMenu is never called, so the search item would not
        // appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlItems).apply {
            // A swipe reloads the whole grouped list from the presenter, which drops the current
            // search filter and any rows that were collapsed.
            setOnRefreshListener { presenter.load() }
        }
        initRecyclerView(requireView().findViewById(R.id.rvItems))
        ThemeHelper.setSwipeRefreshLayoutStyle(context!!, requireView().findViewById(R.id.srlItems))
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
        super.initRecyclerView(recyclerView)
        // The base setup runs first, and then the shared adapter is attached.
        recyclerView.adapter = adapter
    }

    override fun startLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlItems).apply { isRefreshing = true }
    }

    override fun stopLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlItems)
                .apply { isRefreshing = false }
    }

    override fun show(list: List<Any>) {
        // When the base check handles the list and returns true, the method returns early and the
        // adapter keeps the items it already had.
        if (catchAndProcessEmptyList(list)) return
        adapter.setItems(list)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_places, menu)
        setupSearchView(menu)
    }

    private fun setupSearchView(menu: Menu?) {
        val manager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        (menu?.findItem(R.id.action_search)?.actionView as? SearchView)?.apply {
            setSearchableInfo(manager.getSearchableInfo(activity?.componentName))
            // Removes the width cap so the expanded search field can use the full toolbar.
            maxWidth = Integer.MAX_VALUE
            queryHint = this@PlacesFragment.getString(R.string.tv_search)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Submitting a query and every text change both run the adapter filter, so the
                    // list narrows while the user types. Returning false lets SearchView carry out
                    // its default handling as well.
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

    override fun onItemClick(item: Any, position: Int) {
        super.onItemClick(item, position)
        when (item) {
            is PlaceCategory -> {
                // Tapping a category collapses or expands the places that belong to it
                for (place in adapter.getItems().filterIsInstance<Place>().filter { it.categoryId == item.id }) {
                    // Each place of the category flips on its own, GONE to VISIBLE and anything
                    // else to GONE, so places that start in the same state stay in step.
                    place.visibility = if (place.visibility == View.GONE) View.VISIBLE else View.GONE
                }
                // A full refresh is used because several rows, which need not be next to each
                // other, change at once.
                adapter.notifyDataSetChanged()
            }

            is Place -> gotoPlace(item)
        }
    }

    companion object {
        const val TAG = "PlacesFragment"
        /**
         * Attaches an empty arguments bundle, so the fragment needs no input to be created.
         */
        fun newInstance(): PlacesFragment {
            val args = Bundle()
            val fragment = PlacesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
