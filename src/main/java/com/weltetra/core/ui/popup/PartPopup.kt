/*
 * Shows a caller-supplied view in an XPopup part-shadow popup anchored to atView. build records
 * atView in a fresh builder's popupInfo, runs the optional builderListener, then gives that
 * popupInfo to a new PartPopup. The view is added to the attach container, and popupListener gets
 * the popup and the view from onCreate.
 */
package com.weltetra.core.ui.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.PartShadowPopupView

class PartPopup(
    context: Context,
    private val view: View,
    private val popupListener: (PartPopup, View) -> Unit
) : PartShadowPopupView(context) {

    override fun addInnerContent() {
        var lp = view.layoutParams
        if (lp == null){
            lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        attachPopupContainer.addView(view, lp)
    }

    override fun onCreate() {
        popupListener(this, view)
    }

    companion object {
        /** 创建依附于 atView 的弹窗: builderListener 可定制 XPopup.Builder, popupListener 在 onCreate 时回调 */
        fun build(context: Context, view: View, atView: View, builderListener: ((XPopup.Builder) -> Unit)? = null, popupListener: (PartPopup, View) -> Unit): PartPopup {
            val builder = XPopup.Builder(context)
            // This is set before builderListener runs, so the listener may replace the anchor.
            builder.popupInfo.atView = atView
            builderListener?.invoke(builder)
            return PartPopup(context, view, popupListener).apply {
                popupInfo = builder.popupInfo
            }
        }

        fun show(context: Context, view: View, atView: View, builderListener: ((XPopup.Builder) -> Unit)? = null, popupListener: (PartPopup, View) -> Unit): PartPopup {
            // Returns the shown popup so the caller can dismiss it later.
            return build(context, view, atView, builderListener, popupListener).apply { show() }
        }
    }
}
