/*
 * Shows the places that belong to a path in a pull-to-refresh list and opens a place when its row
 * is tapped. The Path arrives through the fragment arguments that newInstance sets. Both argLoad
 * and a pull-to-refresh pass that Path to the presenter's load. The presenter then calls back
 * startLoading, showPlaces and stopLoading on this view. showPlaces hands the list to the adapter
 * unless catchAndProcessEmptyList returns true.
 */
package com.alsavo.tourism.view.path.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alsavo.tourism.R
import com.alsavo.tourism.adapters.BaseAdapter
import com.alsavo.tourism.base.BaseFragment
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.Place
import com.alsavo.tourism.utils.helper.ThemeHelper
import com.alsavo.tourism.view.places.PathPlacesAdapter
import moxy.presenter.InjectPresenter

class PathPlacesFragment : BaseFragment(), PathPlacesFragmentView,
        BaseAdapter.OnItemClickListener<Any> {

    override val layoutId: Int get() = R.layout.fragment_list

    @InjectPresenter
    lateinit var presenter: PathPlacesFragmentPresenter

    private val adapter by lazy { PathPlacesAdapter(this) }
    /**
     * Needs the arguments Bundle set by newInstance, and the cast expects a Path stored under
     * ARG_PATH_ENTITY.
     */
    private val pathArg by lazy { arguments!!.getSerializable(ARG_PATH_ENTITY) as Path }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwipeRefreshLayout>(R.id.srlItems).setOnRefreshListener {
            presenter.load(pathArg)
        }
        initRecyclerView(view.findViewById(R.id.rvItems))
        ThemeHelper.setSwipeRefreshLayoutStyle(
                context!!,
                view.findViewById(R.id.srlItems)
        )
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
        super.initRecyclerView(recyclerView)
        recyclerView.adapter = this.adapter
    }

    override fun startLoading() {
        // Because of view!!, this may only run while the fragment's view exists, between
        // onCreateView and onDestroyView.
        view!!.findViewById<SwipeRefreshLayout>(R.id.srlItems).isRefreshing = true
    }

    override fun stopLoading() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.srlItems).isRefreshing = false
    }

    override fun argLoad() {
        super.argLoad()
        presenter.load(pathArg)
    }

    override fun onItemClick(item: Any, position: Int) {
        super.onItemClick(item, position)
        // Only Place items navigate, so clicks on any other item type stop after the base
        // handling.
        when (item) {
            is Place -> {
                this.gotoPlace(item)
            }
        }
    }

    override fun showPlaces(list: MutableList<Place>) {
        if (catchAndProcessEmptyList(list)) return
        adapter.setItems(list)
    }

    companion object {

        const val TAG = "PathPlacesFragment"

        private const val ARG_PATH_ENTITY = "ARG_PATH_ENTITY"

        /**
         * The path goes into the arguments Bundle, which survives fragment recreation and is read
         * back lazily by pathArg.
         */
        fun newInstance(pathEntity: Path): PathPlacesFragment {
            val f = PathPlacesFragment()

            val args = Bundle()
            args.putSerializable(ARG_PATH_ENTITY, pathEntity)
            f.arguments = args

            return f
        }
    }

}
