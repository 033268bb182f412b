package com.weltetra.core.shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View

/**
 * A rounded rectangle: filled with a solid colour or a left-to-right gradient, with an optional
 * stroke (solid or gradient) of strokeSize pixels drawn inside the bounds. Setters chain.
 */
open class ShapeDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var solidColor = 0
    private var solidColors: IntArray? = null
    private var strokeColor = 0
    private var strokeColors: IntArray? = null
    private var strokeSize = 0
    private var radius = 0f
    private var drawAlpha = 255

    /** A solid fill replaces any fill gradient. */
    fun setSolidColor(color: Int) = apply { solidColor = color; solidColors = null; invalidateSelf() }

    /** Null or fewer than two colours falls back to the solid fill colour. */
    fun setSolidGradientColors(colors: IntArray?) = apply { solidColors = colors; invalidateSelf() }

    /** A solid stroke replaces any stroke gradient. */
    fun setStrokeColor(color: Int) = apply { strokeColor = color; strokeColors = null; invalidateSelf() }

    fun setStrokeGradientColors(colors: IntArray?) = apply { strokeColors = colors; invalidateSelf() }

    /** 0 draws no stroke. */
    fun setStrokeSize(size: Int) = apply { strokeSize = size; invalidateSelf() }

    /** Corner radius in pixels; a radius above half the short side gives round ends. */
    fun setRadius(radius: Float) = apply { this.radius = radius; invalidateSelf() }

    fun setRadius(radius: Int) = setRadius(radius.toFloat())

    fun intoBackground(view: View) {
        view.background = this
    }

    override fun draw(canvas: Canvas) {
        val half = strokeSize / 2f
        rect.set(bounds)
        rect.inset(half, half)
        paint.style = Paint.Style.FILL
        paint.alpha = 255
        shade(solidColors, solidColor)
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (strokeSize > 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeSize.toFloat()
            shade(strokeColors, strokeColor)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    private fun shade(colors: IntArray?, color: Int) {
        if (colors != null && colors.size > 1) {
            paint.shader = LinearGradient(rect.left, 0f, rect.right, 0f, colors, null, Shader.TileMode.CLAMP)
            paint.alpha = drawAlpha
        } else {
            paint.shader = null
            paint.color = color
            paint.alpha = Color.alpha(color) * drawAlpha / 255
        }
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
