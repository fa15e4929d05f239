/*
 * Spaces the cells of a grid with spanCount columns evenly, including its outer edges, assuming
 * each item takes one span.
 */
package com.alsavo.tourism.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing between the cells of a grid with spanCount columns, and around its edges.
 */
class ItemDecorationGrid(private val spacingPx: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Example, spacingPx 12 and spanCount 3: the columns get left/right of 12/4, 8/8 and 4/12,
        // so each inner gap is 4+8=12, the same as the edges.
        outRect.left = spacingPx - column * spacingPx / spanCount
        outRect.right = (column + 1) * spacingPx / spanCount
        if (position < spanCount) outRect.top = spacingPx
        outRect.bottom = spacingPx
    }
}
