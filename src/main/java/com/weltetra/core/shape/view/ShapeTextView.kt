package com.weltetra.core.shape.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.weltetra.core.shape.builder.ShapeDrawableBuilder

/** A TextView whose background is drawn by [shapeDrawableBuilder]. */
class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
