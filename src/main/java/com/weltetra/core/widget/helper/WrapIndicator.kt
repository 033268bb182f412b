/*
 * Draws a pill-shaped tab indicator for the magicindicator navigator: tabs can get a rounded
 * background, and one rounded rect slides between tabs as the pager scrolls. The navigator first
 * hands over tab bounds through onPositionDataProvide. onPageScrolled then moves the shared rect
 * between the current and next tab and calls invalidate. onDraw paints backgrounds, the selected
 * fill and the border from that rect, so before the first scroll the rect is empty and only tab
 * backgrounds show.
 */
package com.weltetra.core.widget.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.weltetra.core.getDp
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

class WrapIndicator(context: Context) : View(context), IPagerIndicator {
    var selectColor: Int = 0
    var bgColor: Int = 0
    /**
     * Applied to the paint as stroke width only in init, so assigning a new value later does not
     * change the drawn border.
     */
    var borderSize: Float = getDp(1.5f).toFloat()

    var borderStartColor: Int = 0
    var borderEndColor: Int = 0

    /**
     * Once roundRadius is assigned, onPageScrolled stops recomputing radius as half the rect
     * height; without it, a 40px tall rect gets a 20px radius.
     */
    private var roundRadiusSet: Boolean = false
    private var radius = 0f
    var roundRadius: Float
        set(value) {
            radius = value
            roundRadiusSet = true
        }
        get() = radius

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect: RectF = RectF()
    /**
     * Pixel padding added around each tab's content bounds, for both the backgrounds and the
     * sliding rect.
     */
    var verticalPadding: Int = 0
    var horizontalPadding: Int = 0

    /**
     * Eases the right edge while endInterpolator eases the left, so two different curves make the
     * rect stretch and shrink as it moves.
     */
    var startInterpolator: Interpolator = LinearInterpolator()
        set(value) {
            field = value ?: LinearInterpolator()
        }
    var endInterpolator: Interpolator = LinearInterpolator()
        set(value) {
            field = value ?: LinearInterpolator()
        }

    /**
     * Null until onPositionDataProvide runs; onPageScrolled returns early while it is null or
     * empty.
     */
    private var positionDataList: MutableList<PositionData>? = null
    /**
     * When true, the selected fill is skipped and the border colors are drawn filled instead of
     * stroked.
     */
    var fullMode = false

    init {
        paint.style = Paint.Style.FILL
        paint.strokeWidth = borderSize
        verticalPadding = UIUtil.dip2px(context, 6.0)
        horizontalPadding = UIUtil.dip2px(context, 10.0)
    }

    override fun onDraw(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        if (bgColor != Color.TRANSPARENT) {
            paint.color = bgColor
            positionDataList?.forEach {
                if (it == null) return@forEach

                // The selected item is drawn separately below
                if ((it.mContentLeft - horizontalPadding).toFloat() == rect.left) {
                    return@forEach
                }
                // A tab is taken as selected when its padded left equals rect.left, so mid-scroll,
                // with rect.left between tabs, every tab gets a background.
                canvas.drawRoundRect(
                    it.mContentLeft - horizontalPadding.toFloat(), it.mContentTop - verticalPadding.toFloat(),
                    it.mContentRight + horizontalPadding.toFloat(), it.mContentBottom + verticalPadding.toFloat(),
                    radius, radius,
                    paint
                )

            }
        }

        if (!fullMode) {
            paint.color = selectColor
            canvas.drawRoundRect(rect, radius, radius, paint)
        }

        if (borderStartColor != Color.TRANSPARENT) {
            paint.style = if (fullMode) {
                Paint.Style.FILL
            } else {
                Paint.Style.STROKE
            }

            // With no end color the border is one solid color; otherwise a horizontal gradient
            // runs from rect.left to rect.right.
            if (borderEndColor == Color.TRANSPARENT) {
                paint.color = borderStartColor
                canvas.drawRoundRect(rect, radius, radius, paint)
            } else {
                val shader = LinearGradient(rect.left, rect.centerY(), rect.right, rect.centerY(),
                    borderStartColor, borderEndColor, Shader.TileMode.CLAMP)
                paint.shader = shader
                // Paint alpha scales shader output, so it is reset to opaque in case the last
                // paint.color carried transparency.
                paint.alpha = 255
                canvas.drawRoundRect(rect, radius, radius, paint)
                // Cleared so the next frame's background and fill draws use plain colors again.
                paint.shader = null
            }
        }
    }

    /**
     * Example: current left 100, next left 300, horizontalPadding 20, offset 0.5 with a linear
     * interpolator gives rect.left = 80 + 200 * 0.5 = 180.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionDataList.isNullOrEmpty()) {
            return
        }

        val current: PositionData = FragmentContainerHelper.getImitativePositionData(positionDataList, position)
        val next: PositionData = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1)

        var leftX = current.mContentLeft - horizontalPadding
        rect.left =
            leftX + (next.mContentLeft - current.mContentLeft) * endInterpolator.getInterpolation(positionOffset)
        // Top and bottom come from the current tab only, so they jump rather than animate between
        // tabs of different heights.
        rect.top = current.mContentTop.toFloat() - verticalPadding

        val rightX = current.mContentRight + horizontalPadding
        rect.right = rightX + (next.mContentRight - current.mContentRight) * startInterpolator.getInterpolation(
            positionOffset)
        rect.bottom = current.mContentBottom + verticalPadding.toFloat()

        if (!roundRadiusSet) {
            radius = rect.height() / 2.0f;
        }
        invalidate();
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPositionDataProvide(dataList: MutableList<PositionData>) {
        positionDataList = dataList
    }

}
