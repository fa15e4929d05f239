// Small stand-in for StfalconImageViewer (com.github.stfalcon-studio, not served by the registries here), written from the app's calls.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.imageviewer.loader.ImageLoader
import kotlin.math.abs

/** A full-screen dialog paging sideways through the images; a double tap zooms 2x, a vertical fling closes it. */
class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {
    private val dialog = Dialog(builder.context,
            if (builder.hiddenStatusBar) android.R.style.Theme_Black_NoTitleBar_Fullscreen else android.R.style.Theme_Black_NoTitleBar)

    private fun show(animate: Boolean) {
        dialog.setContentView(RecyclerView(builder.context).apply {
            layoutManager = LinearLayoutManager(builder.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = Pages()
            PagerSnapHelper().attachToRecyclerView(this)
            scrollToPosition(builder.startPosition.coerceIn(0, maxOf(builder.images.size - 1, 0)))
        })
        if (!animate) dialog.window?.setWindowAnimations(0)
        dialog.show()
    }

    private inner class Pages : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = builder.images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = ImageView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val gestures = GestureDetector(parent.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // Only a double tap zooms here, toggling between 1x and 2x, whereas the
                    // library's viewer also zooms by pinching.
                    if (builder.zooming) view.setScale(if (view.scaleX > 1f) 1f else 2f)
                    return builder.zooming
                }

                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    // The library dismisses on a vertical drag that follows the finger, but here
                    // only a fling closes the viewer, and only when its vertical speed is at least
                    // twice its horizontal speed: velocityY 3000 with velocityX 1000 closes it,
                    // while 1500 with 1000 does not.
                    if (!builder.swipeToDismiss || view.scaleX > 1f || abs(velocityY) < 2 * abs(velocityX)) return false
                    dialog.dismiss()
                    return true
                }
            })
            // Horizontal drags are still taken over by the RecyclerView for paging.
            view.setOnTouchListener { _, event -> gestures.onTouchEvent(event); true }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as ImageView
            view.setScale(1f)
            builder.imageLoader.loadImage(view, builder.images[position])
        }

        private fun ImageView.setScale(scale: Float) {
            scaleX = scale
            scaleY = scale
        }
    }

    class Builder<T>(internal val context: Context, internal val images: List<T>, internal val imageLoader: ImageLoader<T>) {
        internal var startPosition = 0
        internal var hiddenStatusBar = true
        internal var zooming = true
        internal var swipeToDismiss = true

        fun withStartPosition(position: Int) = apply { startPosition = position }
        fun withHiddenStatusBar(hidden: Boolean) = apply { hiddenStatusBar = hidden }
        fun allowZooming(allow: Boolean) = apply { zooming = allow }
        fun allowSwipeToDismiss(allow: Boolean) = apply { swipeToDismiss = allow }
        fun show(animate: Boolean): StfalconImageViewer<T> = StfalconImageViewer(this).also { it.show(animate) }
    }
}
