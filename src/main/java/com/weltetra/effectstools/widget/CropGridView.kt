/*
 * Strokes a white guide grid across the whole view for modes 2, 3, 4, 6 and 9, and draws nothing
 * for any other value. Each draw works the lines out again from width and height: a thin outer
 * border, then horizontal dividers chosen by mode, then vertical ones, all on one shared paint.
 */
package com.weltetra.effectstools.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.weltetra.core.dp

class CropGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1f.dp.toFloat()
        color = Color.WHITE
    }

    var mode = 2
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mode !in arrayOf(
                2,
                3,
                4,
                6,
                9
            )
        ) return
        // Reset on each draw because the divider pass below widens the shared paint to 1.5dp.
        paint.strokeWidth = 1f.dp.toFloat()
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.strokeWidth = 1.5f.dp.toFloat()
        // Modes 4 and 6 halve the height and mode 9 cuts it into thirds; modes 2 and 3 add no
        // horizontal line.
        when (mode) {
            4,
            6 -> {
                val h = height / 2f
                canvas.drawLine(0f, h, width.toFloat(), h, paint)
            }

            9 -> {
                for (i in 1..2) {
                    val h = height / 3f * i
                    canvas.drawLine(0f, h, width.toFloat(), h, paint)
                }
            }

            else -> {
            }
        }
        // One centre line for modes 2 and 4 and two lines at thirds otherwise, so mode 6 gives two
        // rows of three cells.
        if (mode == 2 || mode == 4) {
            val w = width / 2f
            canvas.drawLine(w, 0f, w, height.toFloat(), paint)
        } else {
            for (i in 1..2) {
                val w = width / 3f * i
                canvas.drawLine(w, 0f, w, height.toFloat(), paint);
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
    }
}
