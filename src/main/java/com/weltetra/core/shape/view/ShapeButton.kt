package com.weltetra.core.shape.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.weltetra.core.shape.builder.ShapeDrawableBuilder

/** A Button whose background is drawn by [shapeDrawableBuilder]. */
class ShapeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
