// Stands in for Toaster (com.hjq.toast: Toaster, ToastParams), which no reachable registry serves:
// a small replacement that shows an android.widget.Toast whose view the chosen style makes.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import com.hjq.toast.config.IToastStyle
import com.hjq.toast.style.BlackToastStyle

/** One toast: its text, Toast.LENGTH_SHORT / LENGTH_LONG (or milliseconds), and its style (null: the global one). */
class ToastParams {
    @JvmField var text: CharSequence? = null
    @JvmField var duration = Toast.LENGTH_SHORT
    @JvmField var style: IToastStyle<*>? = null
}

object Toaster {
    private var application: Application? = null
    private var style: IToastStyle<*> = BlackToastStyle()

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun setStyle(style: IToastStyle<*>) {
        this.style = style
    }

    /** Shows the toast on the main thread; an empty text shows nothing. */
    @JvmStatic
    fun show(params: ToastParams) {
        val context = checkNotNull(application) { "Toaster.init has not been called" }
        if (params.text.isNullOrEmpty()) return
        val show = Runnable {
            val style = params.style ?: style
            val view = style.createView(context)
            (view as? TextView ?: view.findViewById(android.R.id.message))?.text = params.text
            Toast(context).apply {
                @Suppress("DEPRECATION")
                this.view = view
                duration = if (params.duration == Toast.LENGTH_LONG || params.duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                setGravity(style.getGravity(), style.getXOffset(), style.getYOffset())
            }.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }
}
