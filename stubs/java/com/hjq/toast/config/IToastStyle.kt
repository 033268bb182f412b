// Stands in for Toaster's IToastStyle (com.hjq.toast.config), which no reachable registry serves:
// a small replacement. A style makes the toast's view and says where it appears.
package com.hjq.toast.config

import android.content.Context
import android.view.Gravity
import android.view.View

interface IToastStyle<V : View> {
    /** The toast's view: a TextView, or a layout holding a TextView with id android:id/message. */
    fun createView(context: Context): V

    fun getGravity(): Int = Gravity.CENTER

    fun getXOffset(): Int = 0

    fun getYOffset(): Int = 0
}
