/*
 * Layers a full-size text view under a small draggable mark and can render both into one bitmap.
 */
package com.weltetra.effectstools.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import com.blankj.utilcode.util.ImageUtils

class MarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val fullView = FullTextView(context)
    val markView = LittleMarkView(context)

    init {
        fullView.layoutParams = LayoutParams(-1, -1)
        markView.layoutParams = LayoutParams(-2, -2)
        addView(fullView)
        addView(markView)
    }

    /**
     * Returns null when the full text is empty and the mark is hidden; otherwise edit mode is
     * switched off first, so the capture shows the mark in its display state.
     */
    fun getBitmap(): Bitmap? {
        val empty = fullView.text.isEmpty() && !markView.show
        return if (empty) null else {
            markView.setEditMode(false)
            ImageUtils.view2Bitmap(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        fullView.text = ""
        markView.setText("")
    }
}
