package com.weltetra.core.shape.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetra.core.shape.builder.ShapeDrawableBuilder

/** A ConstraintLayout whose background is drawn by [shapeDrawableBuilder]. */
class ShapeConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
