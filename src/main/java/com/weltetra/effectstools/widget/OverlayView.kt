/*
 * Works out a crop rectangle with a fixed ratio set by mode and centres it inside the area an
 * image of the given aspect ratio would fill, then draws it. The rectangle is rebuilt when
 * aspectRatio, mode or the view size changes, and is then passed to cropRectListener. Drawing dims
 * everything outside the rectangle, outlines it and adds dashed grid lines in the same layout as
 * the mode's grid.
 */
package com.weltetra.effectstools.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import com.weltetra.core.dp

class OverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#73000000".toColorInt()
    }


    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1f.dp.toFloat()
        color = Color.WHITE
    }

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 0.6f.dp.toFloat()
        color = "#bdbdbd".toColorInt()
        pathEffect = DashPathEffect(floatArrayOf(4.dp.toFloat(), 2.dp.toFloat()), 0f)
    }

    /**
     * Passed to cropRectListener as this same object, so a listener that keeps it sees later
     * updates.
     */
    private val cropRect = RectF()
    /**
     * Inset of the crop rect inside the image area; the view's own padding is separate and insets
     * the image area.
     */
    var padding = 10.dp

    var aspectRatio = 0f
        set(value) {
            field = value
            updateCropRect()
            invalidate()
        }

    var mode: Int = 2
        set(value) {
            field = value
            updateCropRect()
            invalidate()
        }

    var cropRectListener: ((RectF) -> Unit)? = null

    private fun updateCropRect() {
        // With no aspect ratio yet or an unknown mode, the rect is emptied and the listener is not
        // called, so onDraw draws nothing.
        if (aspectRatio == 0f || mode !in arrayOf(
                9, 2,
                3, 4,
                6
            )
        ) {
            cropRect.left = 0f
            cropRect.top = 0f
            cropRect.right = 0f
            cropRect.bottom = 0f
            return
        }
        // Width-to-height ratio of the crop; modes 4 and 9 fall through to a square.
        val lockRatio = when (mode) {
            2 -> 2f
            3 -> 3f
            6 -> 1.5f
            else -> 1f
        }
        // The image is fitted inside the padded view, and an image wider than the view's ratio
        // spans the full width and is centred vertically. For example, a 1000x800 view with no
        // padding and aspectRatio 1.5 gives a 1000x666.7 area starting at y 66.7.
        val displayRect = if (aspectRatio > width / height.toFloat()) {
            val w = width - paddingLeft - paddingRight
            val h = w / aspectRatio
            val t = (height - h) / 2
            RectF(
                paddingLeft.toFloat(),
                t,
                width - paddingRight.toFloat(),
                t + h
            )
        } else {
            val h = height - paddingTop - paddingBottom//等比计算的显示高度
            val w = h * aspectRatio//等比计算的显示宽度
            val l = (width - w) / 2
            RectF(
                l,
                paddingTop.toFloat(),
                l + w,
                height - paddingBottom.toFloat(),
            )
        }
        // A crop ratio wider than the image fills the image width minus padding on each side;
        // otherwise the crop fills the height. Continuing the example with mode 2 and a 30px
        // padding: width 940, height 470, left 30, top 165.
        if (lockRatio > aspectRatio) {
            val w = displayRect.width() - padding * 2
            val h = w / lockRatio
            val t = displayRect.top + (displayRect.height() - h) / 2
            val l = displayRect.left + padding
            cropRect.left = l
            cropRect.top = t
            cropRect.right = l + w
            cropRect.bottom = t + h
        } else {
            val h = displayRect.height() - padding * 2
            val w = h * lockRatio
            val l = displayRect.left + (displayRect.width() - w) / 2
            cropRect.left = l
            cropRect.top = displayRect.top + padding
            cropRect.right = l + w
            cropRect.bottom = cropRect.top + h
        }
        cropRectListener?.invoke(cropRect)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateCropRect()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (cropRect.isEmpty || cropRect.width() <= 0 || cropRect.height() <= 0) return

        // The outer rect runs clockwise and the crop rect counter-clockwise with an even-odd fill,
        // so only the area outside the crop is dimmed.
        val path = Path().apply {
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRect(cropRect, Path.Direction.CCW)
            fillType = Path.FillType.EVEN_ODD
        }
        canvas.drawPath(path, dimPaint)

        canvas.drawRect(cropRect, borderPaint)

        when (mode) {
            9 -> {
                for (i in 1..2) {
                    val y = cropRect.top + cropRect.height() / 3 * i
                    canvas.drawLine(
                        cropRect.left,
                        y,
                        cropRect.right,
                        y,
                        gridPaint
                    )
                }
            }

            4,
            6 -> {
                val y = cropRect.top + cropRect.height() / 2
                canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint)
            }
        }

        if (mode == 2 || mode == 4) {
            val w = cropRect.left + cropRect.width() / 2
            canvas.drawLine(w, cropRect.top, w, cropRect.bottom, gridPaint)
        } else {
            for (i in 1..2) {
                val x = cropRect.left + cropRect.width() / 3 * i
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint)
            }
        }
    }
}
