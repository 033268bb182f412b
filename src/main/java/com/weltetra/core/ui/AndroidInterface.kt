/*
 * Gives web pages a JavaScript-callable alert that shows a confirm popup with the message on the
 * top activity.
 */
package com.weltetra.core.ui

import android.app.Activity
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.XPopup

open class AndroidInterface(act: Activity) {

    @JavascriptInterface
    fun alert(str : String) {
        val activity = ActivityUtils.getTopActivity()
        // Bridge calls run off the main thread, so the popup is posted there.
        activity.runOnUiThread {
            XPopup.Builder(activity).asConfirm(
                "提示",str,"取消","确定",{ },{ },true,
            ).show()
        }
    }
}
