package com.weltetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Wraps a horizontal scroller that sits in a ViewPager2: a sideways drag the child can still
 * follow stays with the child, any other drag goes to the pager.
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = getChildAt(0) ?: return super.onInterceptTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                // The pager waits until the drag shows its direction.
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    // A finger moving right scrolls the content towards its start (direction -1).
                    val childTakes = abs(dx) > abs(dy) && child.canScrollHorizontally(if (dx > 0) -1 else 1)
                    parent?.requestDisallowInterceptTouchEvent(childTakes)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
