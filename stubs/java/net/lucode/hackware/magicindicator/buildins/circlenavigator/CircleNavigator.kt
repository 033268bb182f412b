// Stands in for MagicIndicator (net.lucode.hackware.magicindicator): a small replacement with the members this app uses.
package net.lucode.hackware.magicindicator.buildins.circlenavigator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.View
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * One ring per page, centred in the view, and a filled dot on the current page; the dot slides with
 * the finger when followTouch is on, else it jumps on selection. The state is protected so that
 * subclasses can draw the dots their own way.
 */
open class CircleNavigator(context: Context) : View(context), IPagerNavigator {
    var radius = UIUtil.dip2px(context, 3.0)
        set(value) { field = value; notifyDataSetChanged() }
    var circleColor = 0
        set(value) { field = value; invalidate() }
    var strokeWidth = UIUtil.dip2px(context, 1.0)
        set(value) { field = value; invalidate() }
    var circleSpacing = UIUtil.dip2px(context, 8.0)
        set(value) { field = value; notifyDataSetChanged() }
    var circleCount = 0
        set(value) { field = value; notifyDataSetChanged() }
    private var followTouch = true
    protected var currentIndex = 0
    protected var indicatorX = 0f
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val circlePoints = ArrayList<PointF>()

    fun setFollowTouch(followTouch: Boolean) {
        this.followTouch = followTouch
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) = prepareCirclePoints()

    private fun prepareCirclePoints() {
        circlePoints.clear()
        val step = 2f * radius + circleSpacing
        val x = (width - (circleCount * step - circleSpacing)) / 2f + radius
        for (i in 0 until circleCount) circlePoints.add(PointF(x + i * step, height / 2f))
        if (circlePoints.isNotEmpty()) indicatorX = circlePoints[currentIndex.coerceIn(circlePoints.indices)].x
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = circleColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        circlePoints.forEach { canvas.drawCircle(it.x, it.y, radius.toFloat(), paint) }
        paint.style = Paint.Style.FILL
        if (circlePoints.isNotEmpty()) canvas.drawCircle(indicatorX, height / 2f, radius.toFloat(), paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (!followTouch || circlePoints.isEmpty()) return
        val current = circlePoints[position.coerceIn(circlePoints.indices)]
        val next = circlePoints[(position + 1).coerceIn(circlePoints.indices)]
        indicatorX = current.x + (next.x - current.x) * positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        currentIndex = position
        if (!followTouch && circlePoints.isNotEmpty()) indicatorX = circlePoints[position.coerceIn(circlePoints.indices)].x
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onAttachToMagicIndicator() {}
    override fun onDetachFromMagicIndicator() {}

    override fun notifyDataSetChanged() {
        prepareCirclePoints()
        requestLayout()
    }
}
