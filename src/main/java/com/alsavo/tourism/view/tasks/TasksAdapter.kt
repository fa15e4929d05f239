/*
 * Shows a RecyclerView list that mixes path categories and tasks, picking one of three row layouts
 * per item and letting the user run a simulated download of a task's path. getItemViewType chooses
 * the layout, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. A
 * download is a CountDownTimer that raises path.download each second. It is tracked in timers and
 * loadingTaskSet so rebound rows keep their toggle state, and it reports to the OnMapListener when
 * done. The filter narrows the shown list using base, a full copy kept in step by setItems.
 */
package com.alsavo.tourism.view.tasks

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.alsavo.tourism.adapters.BaseAdapter
import com.alsavo.tourism.data.entities.PathCategory
import com.alsavo.tourism.data.entities.Task
import com.alsavo.tourism.view.paths._formatLength
import com.alsavo.tourism.view.paths._setImage
import com.alsavo.tourism.view.paths._toDistanceString
import com.pawegio.kandroid.visible

import kotlin.random.Random

class TasksAdapter(
    onItemClickListener: BaseAdapter.OnItemClickListener<Any>,
    private val onMapListener: OnMapListener?
) : BaseAdapter<Any, RecyclerView.ViewHolder>(onItemClickListener), Filterable {

    /**
     * Tasks with a running download. onBindViewHolder reads it to set the toggle, and the toggle
     * listener adds and removes entries.
     */
    val loadingTaskSet = mutableSetOf<Task>()

    /**
     * Running download timers by task; a rebind gives the row a new listener, which must still
     * cancel the timer started by the previous one.
     */
    private val timers = mutableMapOf<Task, CountDownTimer>()

    /**
     * Full unfiltered list. The filter reads it while the shown list is cleared and refilled, so
     * it must hold every item, which init and setItems ensure.
     */
    val base: ArrayList<Any>
    /**
     * Starts as a fixed green and is overwritten by each category bind.
     */
    var gapColor = Color.parseColor("#70CA73")

    init {
        // Copies the list held at construction, so filtering the shown list never shrinks base.
        base = ArrayList(getList())
    }

    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is PathCategory -> VIEW_TYPE_CATEGORY
            is Task -> {
                // Only View.VISIBLE gets the full task row; every other value and any
                // non-task item gets the empty gone layout.
                if (item.visibility == View.VISIBLE)
                    VIEW_TYPE_ITEM
                else
                    VIEW_TYPE_GONE
            }
            else -> VIEW_TYPE_GONE
        }

    /**
     * Any view type other than category or item, VIEW_TYPE_GONE included, falls through to the
     * gone layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return when (viewType) {
            VIEW_TYPE_CATEGORY ->
                CategoryHolder(
                    layoutInflater
                        .inflate(
                            R.layout.category_item,
                            parent,
                            false
                        )
                )
            VIEW_TYPE_ITEM ->
                ItemHolder(layoutInflater.inflate(R.layout.task_item, parent, false))
            else ->
                GoneHolder(layoutInflater.inflate(R.layout.gone_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context ?: return
        when (holder) {
            is CategoryHolder -> {
                // A holder whose item is not of the expected kind is left unbound, as is a task
                // row whose task has no path.
                val category = item as? PathCategory ?: return
                holder.apply {
                    setClickListener(itemView, item, position, itemView)
                    tvCategory.text = category.title
                    tvDescription.text = category.description
                    ivCategory._setImage(category.url)
                    // Each category bind replaces gapColor, so it ends up holding the color of the
                    // category bound last.
                    gapColor = category.parsedColor
                }
            }
            is ItemHolder -> {
                val task = item as? Task ?: return
                val path = task.path ?: return
                holder.apply {
                    setClickListener(itemView, item, position, itemView)
                    tvTitle.text = path.title
                    tvDistance.text = path.length._formatLength(context)
                    // Recomputed from App.geoPoint on every bind, so the shown distance changes
                    // only when the row is rebound.
                    tvDistanceTraveled.text = path.getDistanceTo(App.geoPoint)._toDistanceString(context)

                    if (path.downloaded) {
                        llDownloaded.visibility = View.VISIBLE
                        gDownload.visible = false
                    } else {
                        // INVISIBLE rather than GONE keeps the downloaded marker's space in the
                        // row.
                        llDownloaded.visibility = View.INVISIBLE
                        gDownload.visible = true
                        // A rebound row shows the toggle on while its task is still in
                        // loadingTaskSet; the row's listener for its previous task is dropped
                        // first, so this doesn't turn that task's download off.
                        tbDownload.setOnCheckedChangeListener(null)
                        tbDownload.isChecked = loadingTaskSet.contains(task)
                        tvDownloadStatus.text = "${path.download}%"

                        tbDownload.setOnCheckedChangeListener { buttonView, isChecked ->
                            if (isChecked) {
                                // Picks 3 to 14 seconds, since the upper bound is exclusive, and
                                // splits the remaining percent into integer steps. For example,
                                // download 40 and interval 5 add 12 per tick. A remainder lost to
                                // integer division is covered by onFinish setting 100.
                                val interval = Random.nextInt(3, 15)
                                val downloading = (100 - path.download) / interval
                                timers[task] = object : CountDownTimer(interval * 1000L, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        path.download = path.download + downloading
                                        // Caps the value in case the ticks add more than the
                                        // remaining percent.
                                        if (path.download > 100)
                                            path.download = 100
                                        // Only while this row still shows the task; a recycled
                                        // row shows another one.
                                        if (getItems().getOrNull(adapterPosition) == task)
                                            tvDownloadStatus?.text = "${path.download}%"
                                    }

                                    // Marks the path complete whatever the ticks reached, tells
                                    // the listener, and redraws the row at the position captured
                                    // when it was bound, now in its downloaded state.
                                    override fun onFinish() {
                                        path.download = 100
                                        onMapListener?.onMapLoaded(task)
                                        notifyItemChanged(position)
                                    }
                                }
                                timers[task]?.start()
                                // Added after start so that rebinds during the download show the
                                // toggle on.
                                loadingTaskSet.add(task)
                            } else {
                                // Cancelling leaves path.download at the value already reached, so
                                // a later start splits only the remainder.
                                timers.remove(task)?.cancel()
                                loadingTaskSet.remove(task)
                            }
                            // Both branches redraw every row.
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            is GoneHolder -> {
            }
        }
    }

    /**
     * Refills base from the new list so a later filter starts from it and not from the earlier
     * contents.
     */
    override fun setItems(newList: List<Any>) {
        super.setItems(newList)
        base.clear()
        base.addAll(newList)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on Filter's worker thread. A null or empty query returns every item in base,
             * categories included.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filter = ArrayList<Any>()
                if (constraint.isNullOrEmpty())
                    filter.addAll(base)
                else {
                    val query = constraint.toString()
                    // A non-empty query keeps only the tasks whose path matches isContain; every
                    // other entry is dropped.
                    filter.addAll(base.filter {
                        when (it) {
                            is Task -> it.path?.isContain(query) == true
                            else -> false
                        }
                    })
                }

                return FilterResults().apply { values = filter }
            }

            /**
             * Replaces the shown list's contents in place with the result, or empties it if the
             * result holds no list. base is untouched, so clearing the query restores everything.
             */
            override fun publishResults(constraint: CharSequence?, result: FilterResults?) {
                this@TasksAdapter.getList().clear()
                this@TasksAdapter.getList().addAll(result?.values as? List<Any> ?: arrayListOf())
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Every lookup is asserted non-null, so a task_item layout missing one of these ids fails when
     * the holder is created.
     */
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)!!
        val tvDistance = view.findViewById<TextView>(R.id.tvDistance)!!
        val tvDistanceTraveled = view.findViewById<TextView>(R.id.tvDistanceTraveled)!!

        val llDownloaded = view.findViewById<LinearLayout>(R.id.llDownloaded)!!

        val gDownload = view.findViewById<Group>(R.id.gDownload)!!
        val tbDownload = view.findViewById<ToggleButton>(R.id.tbDownload)!!
        val tvDownloadStatus = view.findViewById<TextView>(R.id.tvDownloadStatus)!!
    }

    /**
     * Same non-null lookups as ItemHolder, against the category_item layout.
     */
    inner class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCategory = view.findViewById<TextView>(R.id.tvCategory)!!
        val ivCategory = view.findViewById<ImageView>(R.id.ivCategory)!!
        val tvDescription = view.findViewById<TextView>(R.id.tvCategoryDescription)!!
    }

    /**
     * Empty row with nothing to bind; onBindViewHolder does nothing for it.
     */
    inner class GoneHolder(view: View) : RecyclerView.ViewHolder(view)
}

/**
 * View type ids returned by getItemViewType and matched in onCreateViewHolder; they only need to
 * be distinct.
 */
private const val VIEW_TYPE_CATEGORY = 1
private const val VIEW_TYPE_ITEM = 2
private const val VIEW_TYPE_GONE = 3
