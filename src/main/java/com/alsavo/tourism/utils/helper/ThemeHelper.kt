/*
 * Gathers shared styling for screens: the color getters resolve a theme attribute to a color
 * resource id and load that color, while the other functions style refresh spinners, bottom
 * navigation, list dividers, the FAB and Glide requests. Every theme color getter goes through
 * getColorIdFromTheme, so all share its precondition on attributes, and the Id variants stop at
 * the resource id instead of loading the color.
 */
package com.alsavo.tourism.utils.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alsavo.tourism.R
import com.alsavo.tourism.utils.DividerItemDecoration
import com.alsavo.tourism.utils.ItemDecorationGrid
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.pawegio.kandroid.runDelayedOnUiThread

import jp.wasabeef.recyclerview.animators.LandingAnimator

object ThemeHelper {
    /**
     * One animator instance held for the whole process and shared by every list that uses it.
     */
    val RECYCLER_VIEW_ITEM_ANIMATOR = LandingAnimator()

    const val MAP_TYPE = 1

    fun getColorAccent(context: Context): Int {
        return getColorFromTheme(context, R.attr.colorAccent)
    }

    fun getColorPrimary(context: Context): Int {
        return getColorFromTheme(context, R.attr.colorPrimary)
    }

    fun getColorPrimaryDark(context: Context): Int {
        return getColorFromTheme(context, R.attr.colorPrimaryDark)
    }

    fun getColorAppBackground(context: Context): Int {
        return getColorFromTheme(context, R.attr.colorAppBackground)
    }

    fun getColorAppBackgroundSecond(context: Context): Int {
        return getColorFromTheme(context, R.attr.colorAppBackgroundSecond)
    }

    fun getColorAppTextPrimary(context: Context): Int {
        return getColorFromTheme(context, R.attr.colorAppTextPrimary)
    }

    fun getColorAppTextPrimaryId(context: Context): Int {
        return getColorIdFromTheme(context, R.attr.colorAppTextPrimary)
    }

    fun colorAppTextSecondary(context: Context): Int {
        return getColorFromTheme(context, R.attr.colorAppTextSecondary)
    }

    fun colorAppTextSecondaryId(context: Context): Int {
        return getColorIdFromTheme(context, R.attr.colorAppTextSecondary)
    }

    fun getColorAppBackgroundItem(context: Context): Int {
        return getColorFromTheme(context, R.attr.colorAppBackgroundItem)
    }

    /**
     * Loads a fixed color resource, so it ignores the current theme.
     */
    fun getColorFilterSelected(context: Context): Int {
        return getColor(context, R.color.colorAppFilterSelected)
    }

    /**
     * A getter, so each read builds new options: one placeholder drawable for loading and errors,
     * with source and transformed images cached on disk.
     */
    val glideDefaultRequestOptions: RequestOptions
        get() = RequestOptions()
                .error(R.drawable.ic_placeholder)
                .placeholder(R.drawable.ic_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

    fun setSwipeRefreshLayoutStyle(context: Context, srl: SwipeRefreshLayout) {
        srl.setColorSchemeColors(
                getColorAccent(context),
                getColorPrimary(context),
                getColorPrimaryDark(context))
    }

    fun getColor(context: Context, colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * The attribute must point at a color resource; a color written literally in the theme has no
     * resource id to return.
     */
    fun getColorIdFromTheme(context: Context, attrRes: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.resourceId
    }

    fun getColorFromTheme(context: Context, attr: Int): Int {
        // Example: colorAccent resolves to its color resource id, which ContextCompat then turns
        // into an ARGB int.
        return getColor(context, getColorIdFromTheme(context, attr))
    }

    fun setBottomNavigationViewStyle(_bottomMenu: BottomNavigationViewEx?) {
        // Null is ignored; shifting is turned off for the bar and its items, and labels are always
        // shown.
        _bottomMenu?.let {
            it.enableShiftingMode(false)
            it.enableItemShiftingMode(false)
            it.enableAnimation(true)
            it.setTextVisibility(true)
            it.setTextSize(12f)
        }
    }

    fun setDividerToRecycleView(recyclerView: RecyclerView, dimenRes: Int) {
        // Spacing is a dimension read in whole pixels; a GridLayoutManager supplies its span
        // count, and any other manager or none counts as one column.
        recyclerView.addItemDecoration(
                ItemDecorationGrid(
                        recyclerView.context.resources.getDimensionPixelOffset(dimenRes),
                        (if (recyclerView.layoutManager is GridLayoutManager) (recyclerView.layoutManager as GridLayoutManager).spanCount else 1)
                )
        )
    }

    fun setDividerToRecyclerViewHorizontal(recyclerView: RecyclerView, showFirstDivider: Boolean = false,
                                           showLastDivider: Boolean = false) {
        // The !! throws if the drawable cannot be loaded; each call adds one more decoration, so
        // repeating a call on one list stacks them.
        val divider = ContextCompat.getDrawable(recyclerView.context, R.drawable.divider_horizantal)!!
        recyclerView.addItemDecoration(DividerItemDecoration(divider, showFirstDivider, showLastDivider))
    }

    fun setDividerToPreviews(recyclerView: RecyclerView, showFirstDivider: Boolean = false,
                             showLastDivider: Boolean = false) {
        val divider = ContextCompat.getDrawable(recyclerView.context, R.drawable.divider_photos)!!
        recyclerView.addItemDecoration(DividerItemDecoration(divider, showFirstDivider, showLastDivider))
    }

    fun hideFab(fab: View) {
        // A FAB already GONE is skipped; otherwise it shrinks to zero scale and becomes GONE 500
        // ms later, and a repeat call in that window schedules a second hide.
        if (fab.visibility != View.GONE) {
            fab.animate()
                    .scaleX(0f)
                    .scaleY(0f)
            runDelayedOnUiThread(500) {
                fab.visibility = View.GONE
            }
        }
    }

    fun getGliderOptions(placeholder: Drawable? = null, error: Drawable? = null): RequestOptions {
        // dontAnimate turns off load animations; null arguments leave placeholder and error unset.
        val result = RequestOptions().dontAnimate()
        placeholder?.let {
            result.placeholder(it)
        }
        error?.let {
            result.error(it)
        }

        return result
    }
}
