package com.weltetra.core.shape.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.weltetra.core.shape.builder.ShapeDrawableBuilder

/** An ImageView whose background is drawn by [shapeDrawableBuilder]. */
class ShapeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
