// Stands in for XPopup's core classes (com.lxj.xpopup.core: PopupInfo, BasePopupView,
// CenterPopupView, BottomPopupView), which no reachable registry serves: a small replacement.
// A popup is a full-window view added to the activity's decor view over a dim background; it
// closes on back and on a touch outside its content as its PopupInfo says.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.lxj.xpopup.interfaces.XPopupCallback

/** The options of one popup, filled by XPopup.Builder. */
class PopupInfo {
    @JvmField var isDismissOnBackPressed = true
    @JvmField var isDismissOnTouchOutside = true
    /** Bottom popups: dragging the content down far enough dismisses it. */
    @JvmField var enableDrag = true
    /** Width of a centre popup's content in px; 0: the window's width. */
    @JvmField var maxWidth = 0
    /** The view an attached (part-shadow) popup opens below. */
    @JvmField var atView: View? = null
    @JvmField var xPopupCallback: XPopupCallback? = null
}

open class BasePopupView(context: Context) : FrameLayout(context) {
    @JvmField var popupInfo = PopupInfo()

    /** Holds the subclass's content; the subclass sets where it sits. */
    internal val container = FrameLayout(context)
    private var created = false
    private var backCallback: OnBackPressedCallback? = null

    var isShow = false
        private set

    init {
        setBackgroundColor(0x7F000000)
    }

    /** Puts the content into [container]; runs once, before [onCreate]. */
    protected open fun addInnerContent() {}

    /** Runs once, on the first [show], after the content is in place. */
    protected open fun onCreate() {}

    /** Back was pressed while showing; true keeps the popup from handling it. */
    open fun onBackPressed(): Boolean = false

    /** Lays out [container] in this view; called on the first show, once popupInfo is final. */
    internal open fun placeContainer(): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

    internal open fun windowLayoutParams() = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

    open fun show(): BasePopupView {
        if (isShow) return this
        val activity = activityOf(context) ?: throw IllegalStateException("a popup needs an Activity context")
        if (!created) {
            addView(container, placeContainer())
            addInnerContent()
            created = true
            onCreate()
        }
        (activity.window.decorView as ViewGroup).addView(this, windowLayoutParams())
        isShow = true
        isFocusableInTouchMode = true
        requestFocus()
        if (activity is ComponentActivity) {
            backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!onBackPressed() && popupInfo.isDismissOnBackPressed) dismiss()
                }
            }.also { activity.onBackPressedDispatcher.addCallback(it) }
        }
        popupInfo.xPopupCallback?.onShow(this)
        return this
    }

    open fun dismiss() {
        if (!isShow) return
        isShow = false
        backCallback?.remove()
        backCallback = null
        // Taken off the window once the current event is done, as the library does after its close
        // animation, so views inside may still post work while dismissing.
        post {
            (parent as? ViewGroup)?.removeView(this)
            popupInfo.xPopupCallback?.onDismiss(this)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches the content leaves unhandled arrive here too: only those outside it dismiss.
        if (event.action == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            val content = container.getChildAt(0) ?: container
            val rect = Rect()
            content.getDrawingRect(rect)
            offsetDescendantRectToMyCoords(content, rect)
            if (!rect.contains(event.x.toInt(), event.y.toInt())) dismiss()
        }
        return true
    }

    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }
}

/** A popup in the middle of the window, [PopupInfo.maxWidth] wide when set. */
open class CenterPopupView(context: Context) : BasePopupView(context) {
    protected lateinit var contentView: View

    protected val centerPopupContainer: FrameLayout get() = container

    override fun placeContainer() = FrameLayout.LayoutParams(
        if (popupInfo.maxWidth > 0) popupInfo.maxWidth else MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER
    )
}

/** A popup at the bottom of the window, full width; with enableDrag it can be dragged down to close. */
open class BottomPopupView(context: Context) : BasePopupView(context) {
    protected val bottomPopupContainer: FrameLayout get() = container
    private var downY = 0f

    override fun placeContainer() = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) downY = event.rawY
        // A downward move of more than 10dp is a drag, taken from the content's own views.
        return popupInfo.enableDrag && event.action == MotionEvent.ACTION_MOVE &&
            event.rawY - downY > 10 * resources.displayMetrics.density
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!popupInfo.enableDrag) return super.onTouchEvent(event)
        val dy = (event.rawY - downY).coerceAtLeast(0f)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downY = event.rawY
            MotionEvent.ACTION_MOVE -> container.translationY = dy
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                container.translationY = 0f
                // Dragged a third of the content's height: closes; a short touch is a tap.
                if (dy > container.height / 3f) dismiss() else if (dy < 1f) return super.onTouchEvent(event)
            }
        }
        return true
    }
}
