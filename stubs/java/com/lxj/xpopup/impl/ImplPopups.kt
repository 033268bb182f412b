// Stands in for XPopup's ready-made popups (com.lxj.xpopup.impl: PartShadowPopupView,
// LoadingPopupView, ConfirmPopupView), which no reachable registry serves: a small replacement
// whose views are built in code.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

/** Opens below [com.lxj.xpopup.core.PopupInfo.atView]: only the part of the window under it is dimmed. */
open class PartShadowPopupView(context: Context) : BasePopupView(context) {
    protected val attachPopupContainer: FrameLayout get() = container

    override fun placeContainer() = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP)

    override fun windowLayoutParams() = super.windowLayoutParams().apply {
        val atView = popupInfo.atView ?: return@apply
        val location = IntArray(2)
        atView.getLocationInWindow(location)
        topMargin = location[1] + atView.height
    }
}

private fun Context.dp(value: Int) = (value * resources.displayMetrics.density).toInt()

private fun rounded(color: Int, radius: Float) = GradientDrawable().apply {
    setColor(color)
    cornerRadius = radius
}

/** A spinner in a dark rounded box, with the title below it when one is set. */
open class LoadingPopupView(context: Context) : CenterPopupView(context) {
    private val titleView = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 14f
        visibility = View.GONE
    }

    fun setTitle(title: CharSequence?): LoadingPopupView {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    override fun addInnerContent() {
        val pad = context.dp(20)
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            background = rounded(0xCC000000.toInt(), context.dp(8).toFloat())
            addView(ProgressBar(context))
            addView(titleView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { topMargin = pad / 2 })
        }
        centerPopupContainer.addView(contentView, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
    }
}

/** Title, content and a cancel / confirm button row on a white card; either button dismisses it. */
open class ConfirmPopupView(context: Context) : CenterPopupView(context) {
    @JvmField var isHideCancel = false
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var confirmListener: OnConfirmListener? = null
    private var cancelListener: OnCancelListener? = null

    internal fun setTexts(title: CharSequence?, content: CharSequence?, cancelText: CharSequence?, confirmText: CharSequence?) {
        this.title = title
        this.content = content
        this.cancelText = cancelText
        this.confirmText = confirmText
    }

    fun setListener(confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?): ConfirmPopupView {
        this.confirmListener = confirmListener
        this.cancelListener = cancelListener
        return this
    }

    override fun addInnerContent() {
        val pad = context.dp(20)
        fun text(value: CharSequence?, size: Float) = TextView(context).apply {
            text = value
            textSize = size
            setTextColor(0xFF333333.toInt())
            visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        fun button(value: CharSequence?, color: Int, onClick: () -> Unit) = text(value, 16f).apply {
            setTextColor(color)
            gravity = Gravity.CENTER
            setPadding(0, pad / 2, 0, pad / 2)
            setOnClickListener { dismiss(); onClick() }
        }
        val buttons = LinearLayout(context).apply {
            addView(button(cancelText ?: "取消", 0xFF666666.toInt()) { cancelListener?.onCancel() }.apply {
                if (isHideCancel) visibility = View.GONE
            }, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(button(confirmText ?: "确定", 0xFF3B60E5.toInt()) { confirmListener?.onConfirm() },
                LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        }
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad / 2)
            background = rounded(Color.WHITE, context.dp(10).toFloat())
            addView(text(title, 18f).apply { setTypeface(typeface, Typeface.BOLD); gravity = Gravity.CENTER })
            addView(text(content, 15f).apply { setPadding(0, pad / 2, 0, pad / 2) })
            addView(buttons)
        }
        centerPopupContainer.addView(contentView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = context.dp(40)
            rightMargin = leftMargin
        })
    }
}
