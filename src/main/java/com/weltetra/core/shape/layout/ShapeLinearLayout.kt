package com.weltetra.core.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.weltetra.core.shape.builder.ShapeDrawableBuilder

/** A LinearLayout whose background is drawn by [shapeDrawableBuilder]; open for MenuLayout. */
open class ShapeLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
