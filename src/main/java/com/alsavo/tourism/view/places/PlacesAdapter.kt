/*
 * Shows places grouped under category headers in a RecyclerView and lets a text filter narrow them
 * to matching places. getItemViewType picks one of three row kinds per entry, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills header or place rows while gone rows
 * stay empty. setItems replaces the shown list and the filter source together and ends any search.
 * The Filter builds matches from base, and publishResults swaps them into the shown list and sets
 * searching, so getItemViewType shows every match.
 */
package com.alsavo.tourism.view.places

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.alsavo.tourism.adapters.BaseAdapter
import com.alsavo.tourism.data.entities.Place
import com.alsavo.tourism.data.entities.PlaceCategory
import com.alsavo.tourism.view.paths._setImage
import com.alsavo.tourism.view.paths._toDistanceString

import org.osmdroid.util.GeoPoint

class PlacesAdapter(onItemClickListener: BaseAdapter.OnItemClickListener<Any>) :
    BaseAdapter<Any, RecyclerView.ViewHolder>(onItemClickListener), Filterable {

    var gapColor = Color.parseColor("#70CA73")
    /**
     * This is the unfiltered copy used as the filter's source. list is what the rows show, and
     * each filter result replaces it. setItems puts a new copy in its place, so a filter on its
     * worker thread reads a whole list.
     */
    var base = ArrayList<Any>(getList())
    /** True while a search result is shown: its matches show whether or not their category is open. */
    private var searching = false

    /**
     * Categories get a header row, and a Place gets a full row when visibility is View.VISIBLE or
     * it is part of a search result. Every other entry gets the empty gone row, so it keeps its
     * position without showing content.
     */
    override fun getItemViewType(position: Int) =

        when {
            // The category check comes first; for a non-Place entry the safe cast gives null, so
            // the next branch is false.
            getItem(position) is PlaceCategory -> VIEW_TYPE_CATEGORY
            (getItem(position) as? Place)?.visibility == View.VISIBLE -> VIEW_TYPE_ITEM
            // A hidden place appears here only during a search; otherwise it falls through to the
            // gone row.
            searching && getItem(position) is Place -> VIEW_TYPE_ITEM
            else -> VIEW_TYPE_GONE
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val context = parent.context

        val inf = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Any view type other than category or item, including VIEW_TYPE_GONE, gets the empty gone
        // layout.
        return when (viewType) {
            VIEW_TYPE_CATEGORY -> CategoryHolder(
                inf.inflate(
                    R.layout.category_item,
                    parent,
                    false
                )
            )

            VIEW_TYPE_ITEM -> ItemHolder(inf.inflate(R.layout.place_item, parent, false))

            else -> GoneHolder(inf.inflate(R.layout.gone_item, parent, false))
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context ?: return

        when (holder) {
            is CategoryHolder -> {
                // If the entry at this position is not a PlaceCategory, the method returns without
                // binding or attaching a click listener.
                val category = getItem(position) as? PlaceCategory ?: return
                setClickListener(holder.itemView, item, position, holder.itemView)

                holder.tvCategory.text = category.title
                holder.tvDescription.text = category.description

                holder.ivCategory._setImage(category.url)

                // gapColor ends up holding the color of the most recently bound header, so its
                // value follows bind order, not list position.
                gapColor = category.parsedColor
            }

            is ItemHolder -> {
                val place = getItem(position) as? Place ?: return
                setClickListener(holder.itemView, place, position, holder.itemView)

                with(holder) {
                    tvTitle.text = place.title
                    tvSubtitle.text = place.subTitle

                    tvDistanceToObject.text = place._toGeoPoint()
                        ._getDistanceTo(App.geoPoint)
                        ._toDistanceString(context)
                }
            }

            is GoneHolder -> {}
        }

    }

    override fun setItems(newList: List<Any>) {
        super.setItems(newList)
        // New data ends search mode, so hidden places go back to gone rows until the next filter
        // result is published.
        searching = false
        base = ArrayList(newList)
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredList = ArrayList<Any>()

            // A null or empty query returns the whole base, headers included, so clearing the
            // search restores the grouped list.
            if (constraint.isNullOrEmpty()) {
                filteredList.addAll(base)
            } else {
                val filterPattern = constraint.toString()

                base.forEach {
                    // Only matching places are kept and headers are dropped: base [Cat A, P1, P2,
                    // Cat B, P3] with a query matching P1 and P3 gives [P1, P3].
                    if (it is Place && it.isContain(filterPattern)) filteredList.add(it)
                }
            }

            return FilterResults().apply { values = filteredList }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // searching follows the query, not the result, so an empty query switches the
            // visibility rules back on even when the list is unchanged.
            searching = !constraint.isNullOrEmpty()
            getList().clear()
            // If values is missing or not a List, the shown list becomes empty; the cast checks
            // only that it is a List, not the element type.
            getList().addAll(results?.values as? List<Any> ?: ArrayList())
            // A full refresh is used because both the contents and the view type of each position
            // can change.
            notifyDataSetChanged()
        }

    }


    inner class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCategory: TextView = view.findViewById(R.id.tvCategory)
        val ivCategory: ImageView = view.findViewById(R.id.ivCategory)
        val tvDescription: TextView = view.findViewById(R.id.tvCategoryDescription)
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvSubtitle: TextView = view.findViewById(R.id.tvSubtitle)
        val tvDistanceToObject: TextView = view.findViewById(R.id.tvDistanceToObject)
    }

    inner class GoneHolder(view: View) : RecyclerView.ViewHolder(view) {}

}

/**
 * The three values must stay distinct, since RecyclerView keys its layout choice and its recycled
 * rows on them.
 */
private const val VIEW_TYPE_CATEGORY = 1
private const val VIEW_TYPE_ITEM = 2
private const val VIEW_TYPE_GONE = 3


/**
 * Metres from this point to the argument, truncated to an Int.
 */
private fun GeoPoint._getDistanceTo(geoPoint: GeoPoint): Int {
    return this.distanceToAsDouble(geoPoint).toInt()
}

/**
 * Tints bg_category with the category color and sets it as the layout background. An exact
 * "#000000" returns from the whole function, since apply is inline, so the background stays
 * unchanged; an unparseable color makes Color.parseColor throw IllegalArgumentException.
 */
private fun LinearLayout._setBackground(context: Context, category: PlaceCategory) {
    context.getDrawable(R.drawable.bg_category)?.apply {
        if (category.color == "#000000") return
        else setTint(Color.parseColor(category.color))
        this@_setBackground.background = this
    }
}
