package com.weltetra.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * A LinePagerIndicator whose line, in MODE_EXACTLY, sits xOffset to the right of the title's
 * centre, and fades from the indicator colour to endColor along its length.
 */
class OffsetLinePagerIndicator(context: Context) : LinePagerIndicator(context) {
    private var endColor = 0
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setEndColor(color: Int) {
        endColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(mLineRect)
        if (mode == MODE_EXACTLY) rect.offset(xOffset, 0f)
        gradientPaint.shader =
            LinearGradient(rect.left, 0f, rect.right, 0f, paint.color, endColor, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(rect, roundRadius, roundRadius, gradientPaint)
    }
}
