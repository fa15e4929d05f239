/*
 * Shows the places along a path in a RecyclerView, one place_item row per entry with title,
 * subtitle and distance from App.geoPoint. Items arrive through setItems, which hands them to
 * BaseAdapter and also refills the base copy; onBindViewHolder reads entries by position and
 * attaches the click listener to Place rows.
 */
package com.alsavo.tourism.view.places

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.alsavo.tourism.adapters.BaseAdapter
import com.alsavo.tourism.data.entities.Place
import com.alsavo.tourism.view.paths._toDistanceString

import org.osmdroid.util.GeoPoint

class PathPlacesAdapter(onItemClickListener: BaseAdapter.OnItemClickListener<Any>) :
    BaseAdapter<Any, RecyclerView.ViewHolder>(onItemClickListener) {

    var gapColor = Color.parseColor("#70CA73")
    /**
     * Starts as a copy of getList() at construction; setItems later clears and refills it rather
     * than replacing the object, so any holder of this reference sees the new contents.
     */
    val base = ArrayList<Any>(getList())

    /**
     * Every view type gets the same place row layout, whatever the entry is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val context = parent.context

        val inf = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ItemHolder(inf.inflate(R.layout.place_item, parent, false))


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context ?: return
        val item = getItem(position)

        // Only Place entries are filled in; for any other entry the row is left as it was.
        if (item is Place && holder is ItemHolder) {
            setClickListener(holder.itemView, item, position, holder.itemView)

            with(holder) {
                tvTitle.text = item.title
                tvSubtitle.text = item.subTitle

                // Distance runs from the place to App.geoPoint, truncated to whole metres, so
                // 1234.9 m becomes 1234 before _toDistanceString formats it.
                tvDistanceToObject.text = item._toGeoPoint()
                    ._getDistanceTo(App.geoPoint)
                    ._toDistanceString(context)
            }
        }
    }

    override fun setItems(newList: List<Any>) {
        super.setItems(newList)
        base.clear()
        base.addAll(newList)
    }


    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvSubtitle: TextView = view.findViewById(R.id.tvSubtitle)
        val tvDistanceToObject: TextView = view.findViewById(R.id.tvDistanceToObject)
    }
}

/**
 * The osmdroid distance is in metres; toInt drops the fraction rather than rounding.
 */
private fun GeoPoint._getDistanceTo(geoPoint: GeoPoint): Int {
    return this.distanceToAsDouble(geoPoint).toInt()
}
