package com.weltetra.core.shape.builder

import android.view.View
import com.weltetra.core.shape.ShapeDrawable

/**
 * Collects a shape view's background settings; they show once intoBackground() sets the drawable
 * as the view's background. The view's background is left as it is until then.
 */
class ShapeDrawableBuilder(private val view: View) {
    private val drawable = ShapeDrawable()

    fun setSolidColor(color: Int) = apply { drawable.setSolidColor(color) }

    fun setSolidGradientColors(colors: IntArray?) = apply { drawable.setSolidGradientColors(colors) }

    fun setSolidGradientColors(startColor: Int, endColor: Int) =
        setSolidGradientColors(intArrayOf(startColor, endColor))

    fun setStrokeColor(color: Int) = apply { drawable.setStrokeColor(color) }

    fun setStrokeGradientColors(colors: IntArray?) = apply { drawable.setStrokeGradientColors(colors) }

    fun setStrokeSize(size: Int) = apply { drawable.setStrokeSize(size) }

    fun setRadius(radius: Float) = apply { drawable.setRadius(radius) }

    fun setRadius(radius: Int) = apply { drawable.setRadius(radius) }

    fun intoBackground() {
        drawable.intoBackground(view)
        drawable.invalidateSelf()
    }
}
