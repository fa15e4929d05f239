/*
 * Shows path categories and paths in a RecyclerView with text search, plus view helpers for
 * images, HTML text, category backgrounds and distance labels. The adapter keeps the shown list
 * from getList() and an unfiltered copy in base. setItems refreshes both, the filter builds
 * matches from base, and publishResults swaps them into the shown list. getItemViewType picks a
 * header, path row or gone layout for each item, onCreateViewHolder inflates that layout and
 * onBindViewHolder fills it. Path rows turn metres into text through _toDistanceString, whose unit
 * follows the app locale.
 */
package com.alsavo.tourism.view.paths

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.alsavo.tourism.adapters.BaseAdapter
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.PathCategory
import com.alsavo.tourism.utils.helper.ThemeHelper

class PathsAdapter(onItemClickListener: BaseAdapter.OnItemClickListener<Any>) : BaseAdapter<Any, RecyclerView.ViewHolder>(onItemClickListener), Filterable {

    /**
     * Starts green and is overwritten by each bound category's parsedColor, so it holds the colour
     * of the header bound most recently, which depends on scroll order rather than on list
     * position.
     */
    var gapColor = Color.parseColor("#70CA73")
    /**
     * Unfiltered copy of every item; filtering always reads from here while the shown list is
     * replaced. setItems puts a new copy in its place, so a filter on its worker thread reads a
     * whole list.
     */
    var base = ArrayList(getList())
    /** True while a search result is shown: its matches show whether or not their category is open. */
    private var searching = false

    inner class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCategory = view.findViewById<TextView>(R.id.tvCategory)!!
        val ivCategory = view.findViewById<ImageView>(R.id.ivCategory)!!
        val tvDescription = view.findViewById<TextView>(R.id.tvCategoryDescription)!!
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)!!
        val tvSubtitle = view.findViewById<TextView>(R.id.tvSubtitle)!!
        val tvDistance = view.findViewById<TextView>(R.id.tvDistance)!!
        val tvDistanceToStart = view.findViewById<TextView>(R.id.tvDistanceToStart)!!
        val llDownloaded = view.findViewById<LinearLayout>(R.id.llDownloaded)!!
    }

    inner class GoneHolder(view: View) : RecyclerView.ViewHolder(view)


    /**
     * View types: 1 is a category header, 2 is a Path with visibility View.VISIBLE or any Path
     * of a search result, and 3 covers hidden Paths and any other item, which get the empty gone
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PathCategory -> 1
            is Path -> {
                if ((getItem(position) as Path).visibility == View.VISIBLE || searching)
                    2
                else
                    3
            }
            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The numbers here must match getItemViewType. Any type other than 1 or 2 gets the empty
        // gone layout, so an unknown item takes up no visible row.
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.category_item, parent, false)
                CategoryHolder(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.path_item, parent, false)
                return ItemHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.gone_item, parent, false)
                return GoneHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)
        // Binding is skipped if the row's view has no context, because the distance formatting
        // below needs one.
        holder.itemView.context ?: return
        if (holder is CategoryHolder) {
            // The safe cast skips binding if the item no longer matches the holder's type, leaving
            // the row's previous content in place.
            val category = getItem(position) as? PathCategory ?: return
            setClickListener(holder.itemView, item, position, holder.itemView)
            holder.tvCategory.text = category.title
            holder.tvDescription.text = category.description
            holder.ivCategory._setImage(category.url)
            gapColor = category.parsedColor
        } else if (holder is ItemHolder) {
            val path = getItem(position) as? Path ?: return
            setClickListener(holder.itemView, item, position, holder.itemView)
            holder.tvTitle.text = path.title
            holder.tvSubtitle.text = path.subTitle
            holder.tvDistance.text = path.length._formatLength(holder.itemView.context)
            // The distance from App.geoPoint is computed only at bind time, so a row shows a new
            // distance only after it is rebound.
            holder.tvDistanceToStart.text = path.getDistanceTo(App.geoPoint)._toDistanceString(holder.itemView.context)
            // INVISIBLE keeps the indicator's space, so rows line up whether or not the path is
            // downloaded.
            holder.llDownloaded.visibility = if (path.downloaded)
                View.VISIBLE
            else
                View.INVISIBLE
        } else if (holder is GoneHolder) {

        }
    }

    override fun setItems(newList: List<Any>) {
        super.setItems(newList)
        // A new list always starts outside search mode, so hidden paths fall back to the gone
        // layout until a non-empty filter runs.
        searching = false
        base = ArrayList(newList)

    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val list = ArrayList<Any>()
            // An empty query restores every item of base, headers included. Any other query keeps
            // only the Paths that isContain accepts, so category headers never appear in search
            // results.
            if (constraint.isNullOrEmpty())
                list.addAll(base)
            else
                constraint.toString().let { c ->
                    base.forEach {
                        if (it is Path && it.isContain(c))
                            list.add(it)
                    }
                }
            val res = FilterResults()
            res.values = list
            return res
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The flag is set before the list is swapped and notifyDataSetChanged runs, so view
            // types are recomputed with it. For a query "lake", a hidden matching Path gets type 2
            // instead of 3.
            searching = !constraint.isNullOrEmpty()
            getList().clear()
            // Results that are null or not a List leave the shown list empty.
            getList().addAll(results?.values as? List<Any> ?: ArrayList())
            notifyDataSetChanged()
        }

    }
}

fun LinearLayout._setBackground(context: Context, category: PathCategory) {
    val drawable = context.getDrawable(R.drawable.bg_category)
    // A category colour of exactly "#000000" leaves the layout's current background untouched.
    // Other strings go to Color.parseColor, which throws on a malformed colour.
    if (category.color == "#000000")
        return
    drawable?.setTint(Color.parseColor(category.color))
    background = drawable
}

fun TextView._setHtml(string: String?) {
    if (string.isNullOrEmpty()) {
        text = ""
        return
    }
    // FROM_HTML_MODE_COMPACT needs API 24, and older versions fall back to the deprecated
    // one-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        text = Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        text = Html.fromHtml(string)
    }
}

fun ImageView._setImage(url: String?) {
    // Glide loads url into this view with the theme's default request options.
    Glide.with(context).applyDefaultRequestOptions(ThemeHelper.glideDefaultRequestOptions).load(url).into(this)
}


/**
 * Length in metres, shown in kilometres as _toDistanceString shows it; null gives "~ km".
 */
fun Int?._formatLength(context: Context) = _toDistanceString(context)

/**
 * Metres are divided by 1000 and shown with one decimal: 12345 gives "12.3 km". The "(" flag puts
 * negative values in parentheses, so -1500 gives "(1.5) km". The decimal separator follows the
 * default locale.
 */
fun Int?._toDistanceString(context: Context): String {

    if (this == null) {
        return if (context._isUkrainianOrRussian())
            "~ км"
        else
            "~ km"
    } else {
        return if (context._isUkrainianOrRussian()) {
            val dist = this / 1000.0
            String.format("%(.1f %s", dist, "км")
        } else {
            val dist = this / 1000.0
            String.format("%(.1f %s", dist, "km")
        }
    }
}

fun Context._isUkrainianOrRussian(): Boolean {

    // The language is read from App.context's configuration, and only "uk" or "ru" give true.
    val locale = App.context.resources.configuration.locale
    return if (locale != null) {
        val langCode = locale.language
        val languageList = arrayListOf("uk", "ru")
        languageList.contains(langCode)
    } else
        false
}
