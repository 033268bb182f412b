/*
 * Shows example images in a RecyclerAdapter whose item count comes from the constructor, each cell
 * a full-size ImageView loaded through GlideUtils.
 */
package com.weltetra.effectstools.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.weltetra.core.GlideUtils
import com.weltetra.core.ui.LazyRecyclerAdapter
import com.weltetra.core.ui.RecyclerAdapter
import com.weltetra.effectstools.R

class ExamImageAdapter(count: Int) : RecyclerAdapter(count) {
    override fun bindItemHolder(holder: RecyclerAdapter.SmartHolder, item: Int) {
        // Items 0 and 1 pick the first two example drawables; every other position, including 2
        // and beyond, shows the third.
        GlideUtils.load((holder as RecyclerAdapter.SmartHolder).itemView as ImageView, when (item) {
            0 -> R.drawable.exam_extract1
            1 -> R.drawable.exam_extract2
            else -> R.drawable.exam_extract3
        })
    }

    override fun contentView(context: Context): View =
        ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
}
