package com.weltetra.effectstools.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.weltetra.core.dp
import kotlin.math.hypot

/**
 * Repeats the watermark text over the whole view. mode is the position picked in SelectModeDialog:
 * 0 straight rows, 1 rows tilted by -30°, 2 tilted rows with wider gaps, every other row shifted.
 */
class FullTextView(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x80FFFFFF.toInt()
        textSize = 16.dp.toFloat()
    }

    var mode: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var text: String = ""
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isEmpty()) return
        val w = paint.measureText(text)
        val gapX = if (mode == 2) w else w / 2
        val gapY = paint.textSize * if (mode == 2) 4 else 3
        canvas.save()
        if (mode != 0) canvas.rotate(-30f, width / 2f, height / 2f)
        // The grid spans the diagonal, so a tilted grid still covers the corners.
        val d = hypot(width.toFloat(), height.toFloat())
        var y = (height - d) / 2
        var row = 0
        while (y < (height + d) / 2) {
            var x = (width - d) / 2 - if (mode == 2 && row % 2 == 1) (w + gapX) / 2 else 0f
            while (x < (width + d) / 2) {
                canvas.drawText(text, x, y, paint)
                x += w + gapX
            }
            y += gapY
            row++
        }
        canvas.restore()
    }
}
