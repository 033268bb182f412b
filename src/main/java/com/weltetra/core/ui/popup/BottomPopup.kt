/*
 * Wraps a caller-built view in an XPopup bottom popup. build makes an XPopup.Builder, lets the
 * caller adjust it, then gives the builder's popupInfo to a new BottomPopup. When the popup is
 * created, it adds the view to its bottom container and passes itself and the view to
 * popupListener.
 */
package com.weltetra.core.ui.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class BottomPopup(context: Context, private val view: View, private val popupListener: (BottomPopup, View) -> Unit) :
    BottomPopupView(context) {

    override fun addInnerContent() {
        // A view that has no layout params is added at full width and as tall as its content.
        var lp = view.layoutParams
        if (lp == null){
            lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        bottomPopupContainer.addView(view, lp)
    }

    override fun onCreate() {
        popupListener(this, view)
    }

    companion object {
        /** 创建弹窗: builderListener 可定制 XPopup.Builder, popupListener 在 onCreate 时回调 */
        fun build(context: Context, view: View, builderListener: ((XPopup.Builder) -> Unit)? = null, popupListener: (BottomPopup, View) -> Unit): BottomPopup {
            val builder = XPopup.Builder(context)
            builderListener?.invoke(builder)
            return BottomPopup(context, view, popupListener).apply {
                popupInfo = builder.popupInfo
            }
        }

        fun show(context: Context, view: View, builderListener: ((XPopup.Builder) -> Unit)? = null, popupListener: (BottomPopup, View) -> Unit) {
            // Nothing is returned, so the caller keeps no handle to dismiss this popup later.
            build(context, view, builderListener, popupListener).show()
        }
    }
}
