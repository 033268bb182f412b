package com.weltetra.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator

/** A CircleNavigator whose dots are all filled: circleColor for the pages, selectedCircleColor for the current one. */
class FullCircleNavigator(context: Context) : CircleNavigator(context) {
    var selectedCircleColor = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = circleColor
        circlePoints.forEach { canvas.drawCircle(it.x, it.y, radius.toFloat(), paint) }
        if (circlePoints.isEmpty()) return
        paint.color = selectedCircleColor
        canvas.drawCircle(indicatorX, height / 2f, radius.toFloat(), paint)
    }
}
