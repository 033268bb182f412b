/*
 * A ConstraintLayout whose children tagged "drag" can be dragged with a ViewDragHelper, then snap
 * sideways to the nearer side edge, 16dp in, keeping their vertical position. The clamp callbacks
 * store the latest clamped left and top in shared fields. onViewReleased reads those fields to
 * record each child's stop point and pick its side, and onLayout reuses the recorded points after
 * a relayout. While a drag child is under the finger, the layout asks its parent and grandparent
 * not to intercept, and it reports each event to touchStateListener. Taps that land on no child
 * reach the stored click listener from onInterceptTouchEvent.
 */
package com.weltetra.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils

@SuppressLint("ClickableViewAccessibility")
class DragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs,
    defStyleAttr) {

    /**
     * Gets the raw ev.action and whether the top child under the touch is drag-tagged; it is
     * called from both onInterceptTouchEvent and onTouchEvent, so one event can be reported twice.
     */
    var touchStateListener: ((type: Int, real: Boolean) -> Unit)? = null

    /**
     * Only children whose tag equals this string can be captured, clamped or snapped.
     */
    val DRAG = "drag"
    private var dragOriLeft = 0
    private var dragOriTop = 0
    /**
     * Where each drag child last stopped, before its snap, so a relayout puts each one back at
     * its own side.
     */
    private val dragPositions = HashMap<View, Point>()
    private var clickListener: OnClickListener? = null
    /**
     * Margin kept from each side and the bottom, and below the status bar at the top.
     */
    private var dp16: Int = SizeUtils.dp2px(16f)
    private val viewDragHelper: ViewDragHelper by lazy {
        ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                if (child.tag == DRAG) {
                    dragOriLeft = when {
                        // Worked case: width 1080, dp16 48 and child 200 give the range 48..832,
                        // so left 900 becomes 832.
                        left < dp16 -> dp16
                        left > width - dp16 - child.width -> width - dp16 - child.width
                        else -> left
                    }
                    return dragOriLeft
                }
                return left
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                if (child.tag == DRAG) {
                    dragOriTop = when {
                        // The top bound adds the status bar height, so a child cannot be dragged
                        // under the status bar.
                        top < BarUtils.getStatusBarHeight() + dp16 -> BarUtils.getStatusBarHeight() + dp16
                        top > height - dp16 - child.height -> height - dp16 - child.height
                        else -> top
                    }
                    return dragOriTop
                }
                return top
            }

            // A positive range lets ViewDragHelper treat horizontal motion past the touch slop as
            // a drag.
            override fun getViewHorizontalDragRange(child: View): Int {
                return width - child.width
            }

            override fun getViewVerticalDragRange(child: View): Int {
                return height - child.height
            }

            override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
                // Starts from where the child stands, so a release without a move, or a drag
                // along one axis, keeps the other coordinate.
                dragOriLeft = capturedChild.left
                dragOriTop = capturedChild.top
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                if (releasedChild.tag == DRAG) {
                    dragPositions[releasedChild] = Point(dragOriLeft, dragOriTop)
                    // Compares the child's center with the parent's center. With parent 1080 and
                    // child 200, left 400 gives center 500, not past 540, so it settles at 48;
                    // left 500 gives 600 and settles at 832.
                    viewDragHelper.settleCapturedViewAt(if (dragOriLeft + (releasedChild.width/2) > (width/2)) width - dp16 - releasedChild.width else dp16, dragOriTop)
                    // Starts the frame loop in computeScroll that drives the settle animation.
                    postInvalidateOnAnimation()
                    disallowInterceptTouchEvent(false)
                }
            }

            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // Ancestors stop intercepting only when this child is captured.
                disallowInterceptTouchEvent(child.tag == DRAG)
                return child.tag == DRAG
            }

        })
    }

    private fun disallowInterceptTouchEvent(isDisallow: Boolean) {
        // Acts only when a grandparent exists, and then on both parent and grandparent.
        if (parent.parent != null) {
            parent.requestDisallowInterceptTouchEvent(isDisallow)
            parent.parent.requestDisallowInterceptTouchEvent(isDisallow)
        }
    }

    override fun computeScroll() {
        // continueSettling moves the child one frame; posting again repeats this until the settle
        // ends.
        if (viewDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val shouldInterceptTouchEvent = viewDragHelper.shouldInterceptTouchEvent(ev)
        val v = viewDragHelper.findTopChildUnder(ev.x.toInt(), ev.y.toInt())
        touchStateListener?.invoke(ev.action, v != null && v.tag == DRAG)
        disallowInterceptTouchEvent(v != null && v.tag == DRAG)
        // Runs for any action, not only ACTION_UP, whenever the helper does not intercept and no
        // child lies under the point.
        if (!shouldInterceptTouchEvent && viewDragHelper.findTopChildUnder(ev.x.toInt(), ev.y.toInt()) == null) {
            clickListener?.onClick(this)
        }
        return shouldInterceptTouchEvent
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Stays skipped until a capture or clamp has set the shared fields, so plain constraint
        // positions stand before any drag.
        if (dragOriTop != 0 || dragOriLeft != 0) {
            val childCount = childCount
            for (i in 0 until childCount) {
                val childAt = getChildAt(i)
                val p = dragPositions[childAt]
                if (childAt.tag == DRAG && p != null) {
                    // Same side rule as on release, using the unsnapped left with the current
                    // width, so a width change can move a child to the other side.
                    val l = if (p.x + (childAt.width/2) > (width/2)) width - dp16 - childAt.width else dp16
                    childAt.layout(l, p.y, l + childAt.width, p.y + childAt.height)
                }
            }
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        viewDragHelper.processTouchEvent(ev)
        val view = viewDragHelper.findTopChildUnder(ev.x.toInt(), ev.y.toInt())
        touchStateListener?.invoke(ev.action, view != null && view.tag == DRAG)
        // Consuming ACTION_DOWN over a drag child keeps the rest of the gesture flowing to
        // processTouchEvent.
        return view != null && view.tag == DRAG
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Kept apart from View's own click handling, so clicks come only from
        // onInterceptTouchEvent.
        clickListener = listener
    }
}
