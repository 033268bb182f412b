package com.weltetra.core.widget.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item gap pixels on all four sides, then lets offsets change the item's Rect by its
 * adapter position.
 */
class GapDecoration(private val gap: Int = 0, private val offsets: (Rect, Int) -> Unit) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(gap, gap, gap, gap)
        offsets(outRect, parent.getChildAdapterPosition(view))
    }
}
