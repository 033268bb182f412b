package com.weltetra.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.weltetra.core.getDp

/** The loading circle of view_empty: a turning arc that takes the next colour on each turn. */
class CircleLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var colors = intArrayOf(Color.GRAY)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = getDp(3).toFloat()
    }

    fun setCircleColors(vararg colors: Int) {
        if (colors.isNotEmpty()) this.colors = colors
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // One turn a second; redrawn while visible.
        val time = drawingTime
        paint.color = colors[((time / 1000) % colors.size).toInt()]
        val inset = paint.strokeWidth
        canvas.drawArc(inset, inset, width - inset, height - inset, (time % 1000) * 0.36f, 270f, false, paint)
        if (isShown) postInvalidateOnAnimation()
    }
}
