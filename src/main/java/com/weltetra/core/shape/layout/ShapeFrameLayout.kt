package com.weltetra.core.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.weltetra.core.shape.builder.ShapeDrawableBuilder

/** A FrameLayout whose background is drawn by [shapeDrawableBuilder]. */
class ShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
