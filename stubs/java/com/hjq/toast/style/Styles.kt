// Stands in for Toaster's styles (com.hjq.toast.style: BlackToastStyle, CustomToastStyle), which
// no reachable registry serves: a small replacement.
package com.hjq.toast.style

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.hjq.toast.config.IToastStyle

/** White text on a translucent black rounded box. */
open class BlackToastStyle : IToastStyle<TextView> {
    override fun createView(context: Context): TextView {
        val density = context.resources.displayMetrics.density
        return TextView(context).apply {
            id = android.R.id.message
            setTextColor(Color.WHITE)
            textSize = 14f
            val h = (24 * density).toInt()
            val v = (16 * density).toInt()
            setPadding(h, v, h, v)
            background = GradientDrawable().apply {
                setColor(0xB3000000.toInt())
                cornerRadius = 10 * density
            }
        }
    }
}

/** The app's own toast layout; its text goes in the TextView with id android:id/message. */
open class CustomToastStyle(@LayoutRes private val layoutId: Int) : IToastStyle<View> {
    override fun createView(context: Context): View = LayoutInflater.from(context).inflate(layoutId, null)
}
