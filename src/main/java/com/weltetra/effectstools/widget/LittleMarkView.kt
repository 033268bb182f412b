/*
 * Shows a text mark that can be moved and resized, and that leaves edit mode after a pause in
 * touches. A main-thread handler message turns edit mode off 5 s after creation and 2 s after each
 * gesture ends, and each touch-down cancels any pending message. At touch-down the touch is sorted
 * into one of three regions. A quick tap in the 20dp top-left corner hides the mark. A
 * bottom-right strip resizes the inner layout. Anywhere else drags the view, or fires the stored
 * click listener on a short, still tap.
 */
package com.weltetra.effectstools.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.weltetra.core.dp
import com.weltetra.core.visible
import com.weltetra.effectstools.databinding.ViewMarkLittleBinding
import com.weltetra.network.Logs
import com.blankj.utilcode.util.StringUtils
import kotlin.math.abs

class LittleMarkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding = ViewMarkLittleBinding.inflate(LayoutInflater.from(context))

    /**
     * The view's position minus the finger's raw screen position at touch-down, so a drag keeps
     * the same point of the mark under the finger.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    private var touchStartX = 0f
    private var touchStartY = 0f
    /**
     * Chosen at touch-down and read by the move and up events of that gesture: -1 corner, 0 move,
     * 1 resize.
     */
    private var touchMode = 0

    private var lastTouchTime = 0L

    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var editMode = true
    private var clickListener: OnClickListener? = null

    /**
     * Size of the inner layout when a resize starts; move deltas are added to this, not to the
     * current size.
     */
    private var startWidth = 0
    private var startHeight = 0

    private val handler = @SuppressLint("HandlerLeak") object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                setEditMode(false)
            }
        }
    }
    /**
     * Stays hidden while the text is empty, even when set to true.
     */
    var show: Boolean = true
        set(value) {
            field = value
            visible(value && binding.markText.text.isNotEmpty())
        }
    var color: Int = Color.WHITE

    init {
        addView(binding.root, LayoutParams(-2, -2))
        handler.sendEmptyMessageDelayed(1, 5000)
    }

    fun setText(text: String?) {
        binding.markText.text = text ?: ""
        // Empty or null text hides the mark; any other text shows it.
        show = !StringUtils.isEmpty(text)
    }

    fun setTextColor(color: Int) {
        this.color = color
        binding.markText.setTextColor(color)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!editMode) {
            setEditMode(true)//强制先进入编辑模式
            // No mode matches 2, so the rest of this gesture does nothing.
            touchMode = 2
            return true
        }
        if (event == null) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Clears any pending edit-mode timeout so the mark stays editable during the
                // gesture.
                handler.removeCallbacksAndMessages(null)
                lastTouchTime = System.currentTimeMillis()
                val x = event.x
                val y = event.y
                if (x in 0f..20.dp.toFloat() && y in 0f..20.dp.toFloat()) {
                    touchMode = -1//撤销模式
                } else if (event.x in (width - 10.dp).toFloat()..width.toFloat() && event.y in (height - 20.dp).toFloat()..height.toFloat()) {
                    touchMode = 1//调整模式
                    touchStartX = event.rawX
                    touchStartY = event.rawY
                    startWidth = binding.root.width
                    startHeight = binding.root.height
                } else {
                    touchStartX = event.rawX
                    touchStartY = event.rawY
                    touchMode = 0//移动模式
                    offsetX = this.x - event.rawX
                    offsetY = this.y - event.rawY
                }
            }

            MotionEvent.ACTION_MOVE -> {
                when (touchMode) {
                    0 -> {//移动模式
                        val parent = parent as View
                        val parentWidth = parent.width
                        val parentHeight = parent.height
                        val maxX = parentWidth - width
                        val maxY = parentHeight - height
                        // Clamped so the mark can overhang each parent edge by at most 10dp; maxX
                        // is the parent width minus this view's width.
                        val moveX = (event.rawX + offsetX).coerceIn(-10.dp.toFloat(), (maxX + 10.dp).toFloat())
                        val moveY = (event.rawY + offsetY).coerceIn(-10.dp.toFloat(), (maxY + 10.dp).toFloat())
                        animate().x(moveX).y(moveY).setDuration(0).start()
                    }

                    1 -> {//调整模式（右下角调整）
                        val deltaX = event.rawX - touchStartX
                        val deltaY = event.rawY - touchStartY
                        binding.root.layoutParams =
                            binding.root.layoutParams.apply {
                                // For example, a 200px-wide layout dragged 50px to the left
                                // becomes 150px wide.
                                width = startWidth + deltaX.toInt()
                                height = startHeight + deltaY.toInt()
                            }
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (touchMode == -1) {
                    if (System.currentTimeMillis() - lastTouchTime < 500) {//500内点击了左上角
                        show = false
                    }
                } else if (touchMode == 0) {//移动模式
                    val x = abs((event.rawX - touchStartX))
                    val y = abs((event.rawY - touchStartY))
                    Logs.i(
                        this,
                        "x:$x,y:$y $touchSlop ${System.currentTimeMillis() - lastTouchTime} "
                    )
                    // A click needs a release within 500 ms and less than touch slop of travel on
                    // both axes; with a slop of 8px, 5px of travel counts but 12px does not.
                    if (System.currentTimeMillis() - lastTouchTime < 500 && x < touchSlop && y < touchSlop) {
                        clickListener?.onClick(this)
                    }
                }
                // Runs for every up or cancel, including a gesture that only woke edit mode, so
                // edit mode ends 2 s after the last touch.
                handler.sendEmptyMessageDelayed(1, 2000)
            }
        }
        return true
    }

    /**
     * The listener is kept here instead of in View, and onTouchEvent calls it itself for short
     * taps.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    fun setEditMode(mode: Boolean) {
        editMode = mode
        binding.editGroup.visible(mode)
    }
}
