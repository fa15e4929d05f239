/*
 * Shows a list of image sources as photos, loading each one with Glide using the theme's default
 * request options. Tapping a photo passes its source and position to the supplied listener's
 * onItemPhotoClick. Items live in BaseAdapter's list, so setItems and the other mutators decide
 * what is shown.
 */
package com.alsavo.tourism.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alsavo.tourism.R
import com.alsavo.tourism.utils.helper.ThemeHelper

/**
 * The base class gets no listener here, so setClickListener does nothing. Photo clicks go through
 * onPreviewClickListener instead.
 */
class ImageAdapter(private val onPreviewClickListener: OnItemClickListener<String>) : BaseAdapter<String, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.photo_item, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getList()[position]
        // The cast holds because onCreateViewHolder only ever creates Holder.
        holder as Holder
        with(holder.itemView) {
            Glide.with(context).applyDefaultRequestOptions(ThemeHelper.glideDefaultRequestOptions).load(item).into(holder.rivPhoto)

            // Set again on each bind because holders are recycled; otherwise a tap would report an
            // earlier item.
            holder.rivPhoto.setOnClickListener {
                onPreviewClickListener.onItemPhotoClick(item, position)
            }
        }
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so binding does not repeat findViewById.
         */
        val rivPhoto: ImageView = view.findViewById<ImageView>(R.id.rivPhoto)
    }

}
