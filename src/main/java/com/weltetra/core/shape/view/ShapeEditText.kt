package com.weltetra.core.shape.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import com.weltetra.core.shape.builder.ShapeDrawableBuilder

/** An EditText whose background is drawn by [shapeDrawableBuilder]. */
class ShapeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
