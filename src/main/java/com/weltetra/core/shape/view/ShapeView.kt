package com.weltetra.core.shape.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.weltetra.core.shape.builder.ShapeDrawableBuilder

/** A plain View whose background is drawn by [shapeDrawableBuilder]. */
class ShapeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
