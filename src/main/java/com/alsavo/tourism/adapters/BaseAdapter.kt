/*
 * Base RecyclerView adapter that keeps its items in a private ArrayList and attaches optional
 * click callbacks. Every mutator changes the list and then calls notifyDataSetChanged, so all
 * visible rows are bound again. Subclasses read items through getList and call setClickListener
 * from their bind code.
 */
package com.alsavo.tourism.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<E, VH : RecyclerView.ViewHolder>(
        private val onItemClickListener: OnItemClickListener<E>? = null,
        private val useDiffUtils: Boolean = false
) : RecyclerView.Adapter<VH>() {

    /**
     * Every callback has a default body, so implementers override only the ones they need; the
     * long-click default returns true, which consumes the event.
     */
    interface OnItemClickListener<E> {
        fun onItemClick(item: E, position: Int) {}
        fun onItemLongClick(item: E, position: Int): Boolean = true
        fun onItemPhotoClick(item: E, position: Int) {}
        fun onMapLoaded(item: E) {}
    }

    private val list = arrayListOf<E>()

    protected open fun getList() = list

    open fun setItems(newList: List<E>) {
        this.list.clear()
        this.list.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * The default position appends; any position outside 0..size throws IndexOutOfBoundsException.
     */
    open fun addItem(entity: E, position: Int = this.list.size) {
        list.add(position, entity)
        notifyDataSetChanged()
    }

    open fun addAllItem(newList: List<E>) {
        list.addAll(newList)
        notifyDataSetChanged()
    }

    open fun removeItemAt(position: Int) {
        list.removeAt(position)
        notifyDataSetChanged()
    }

    open fun getItem(position: Int) = list[position]

    /**
     * Returns the backing list itself, so changes made through it skip the notify calls.
     */
    open fun getItems() = list

    override fun getItemCount() = list.size

    /**
     * Does nothing when the adapter was built without a listener; item and position are captured
     * at bind time.
     */
    fun setClickListener(clickView: View, item: E, position: Int, animatedView: View? = null) {
        onItemClickListener?.let {
            clickView.setOnClickListener {
                onItemClickListener.onItemClick(item, position)
            }
            clickView.setOnLongClickListener {
                onItemClickListener.onItemLongClick(item, position)
            }
        }
    }
}
