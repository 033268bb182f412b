package com.weltetra.core.shape.layout

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.core.shape.builder.ShapeDrawableBuilder

/** A RecyclerView whose background is drawn by [shapeDrawableBuilder]. */
class ShapeRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
