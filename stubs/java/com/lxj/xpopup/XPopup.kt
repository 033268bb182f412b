// Stands in for XPopup (com.lxj.xpopup.XPopup), which no reachable registry serves: a small
// replacement with the Builder options and popup types this project uses.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.XPopupCallback

class XPopup private constructor() {

    /** Collects the options in [popupInfo]; the popups made here, or given it, follow them. */
    class Builder(private val context: Context?) {
        @JvmField
        val popupInfo = PopupInfo()

        fun dismissOnBackPressed(dismiss: Boolean) = apply { popupInfo.isDismissOnBackPressed = dismiss }

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { popupInfo.isDismissOnTouchOutside = dismiss }

        fun enableDrag(enable: Boolean) = apply { popupInfo.enableDrag = enable }

        fun maxWidth(maxWidth: Int) = apply { popupInfo.maxWidth = maxWidth }

        fun setPopupCallback(callback: XPopupCallback?) = apply { popupInfo.xPopupCallback = callback }

        fun asConfirm(
            title: CharSequence?, content: CharSequence?, cancelBtnText: CharSequence?,
            confirmBtnText: CharSequence?, confirmListener: OnConfirmListener?,
            cancelListener: OnCancelListener?, isHideCancel: Boolean
        ): ConfirmPopupView = ConfirmPopupView(requireNotNull(context)).also {
            it.setTexts(title, content, cancelBtnText, confirmBtnText)
            it.setListener(confirmListener, cancelListener)
            it.isHideCancel = isHideCancel
            it.popupInfo = popupInfo
        }

        fun asLoading(): LoadingPopupView =
            LoadingPopupView(requireNotNull(context)).also { it.popupInfo = popupInfo }
    }
}
