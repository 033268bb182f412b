/*
 * Shows a caller-supplied view centred in an XPopup centre popup, after an optional hook has
 * adjusted the XPopup.Builder whose popupInfo the popup takes. The view becomes contentView and
 * goes into the centre container with centred gravity. popupListener receives the popup and the
 * view from onCreate. build and show set the popup up the same way, but build returns it unshown
 * while show displays it and returns nothing.
 */
package com.weltetra.core.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class CenterPopup(
    context: Context,
    private val view: View,
    private val popupListener: (CenterPopup, View) -> Unit
) : CenterPopupView(context) {

    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

    override fun onCreate() {
        popupListener(this, view)
    }

    override fun addInnerContent() {
        contentView = view
        // Existing layout params must be FrameLayout.LayoutParams or null, since any other type
        // throws ClassCastException at this cast. When params are present, the gravity line below
        // changes them in place.
        val lp = (view.layoutParams as FrameLayout.LayoutParams?)
            ?: FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        lp.gravity = Gravity.CENTER
        centerPopupContainer.addView(contentView, lp)
    }

    companion object {
        /** 创建弹窗: builderListener 可定制 XPopup.Builder, popupListener 在 onCreate 时回调 */
        fun build(
            context: Context,
            view: View,
            builderListener: ((XPopup.Builder) -> Unit)? = null,
            popupListener: (CenterPopup, View) -> Unit
        ): CenterPopupView {
            return XPopup.Builder(context).run {
                builderListener?.invoke(this)
                CenterPopup(context, view, popupListener).apply {
                    popupInfo = this@run.popupInfo
                }
            }
        }

        fun show(
            context: Context,
            view: View,
            builderListener: ((XPopup.Builder) -> Unit)? = null,
            popupListener: (CenterPopup, View) -> Unit
        ) {
            val builder = XPopup.Builder(context)
            builderListener?.invoke(builder)
            CenterPopup(context, view, popupListener).apply {
                popupInfo = builder.popupInfo
            }.show()
        }
    }
}
