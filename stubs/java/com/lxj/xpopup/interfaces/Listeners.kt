// Stands in for XPopup's OnConfirmListener / OnCancelListener (com.lxj.xpopup.interfaces), which
// no reachable registry serves: a small replacement.
package com.lxj.xpopup.interfaces

fun interface OnConfirmListener {
    fun onConfirm()
}

fun interface OnCancelListener {
    fun onCancel()
}
