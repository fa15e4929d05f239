/*
 * Reserves space for a drawable divider and paints it there. getItemOffsets adds the divider's
 * intrinsic size before every item but the first, and optionally before the first and after the
 * last. onDraw paints in the same gaps, so the two methods must use the same conditions.
 */
package com.alsavo.tourism.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the divider drawable between items, and optionally before the first and after the last,
 * along the orientation of the list.
 */
class DividerItemDecoration(
        private val divider: Drawable,
        private val showFirstDivider: Boolean,
        private val showLastDivider: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Any layout manager other than a horizontal LinearLayoutManager, or a subclass of it, is
     * treated as vertical.
     */
    private fun isHorizontal(parent: RecyclerView) =
            (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position get no offset.
        if (position == RecyclerView.NO_POSITION) return
        // Example, vertical list of three items with both flags off: item 0 gets 0, items 1 and 2
        // get the divider height on top; with showLastDivider, item 2 also gets it on the bottom.
        val before = if (position > 0 || showFirstDivider) 1 else 0
        val after = if (showLastDivider && position == state.itemCount - 1) 1 else 0
        if (isHorizontal(parent)) {
            outRect.left = before * divider.intrinsicWidth
            outRect.right = after * divider.intrinsicWidth
        } else {
            outRect.top = before * divider.intrinsicHeight
            outRect.bottom = after * divider.intrinsicHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val horizontal = isHorizontal(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (position > 0 || showFirstDivider) draw(c, child, horizontal, true)
            if (showLastDivider && position == state.itemCount - 1) draw(c, child, horizontal, false)
        }
    }

    private fun draw(c: Canvas, child: View, horizontal: Boolean, before: Boolean) {
        if (horizontal) {
            // A leading divider fills the offset just before the child; a trailing one starts at
            // the child's far edge.
            val left = if (before) child.left - divider.intrinsicWidth else child.right
            divider.setBounds(left, child.top, left + divider.intrinsicWidth, child.bottom)
        } else {
            val top = if (before) child.top - divider.intrinsicHeight else child.bottom
            divider.setBounds(child.left, top, child.right, top + divider.intrinsicHeight)
        }
        divider.draw(c)
    }
}
