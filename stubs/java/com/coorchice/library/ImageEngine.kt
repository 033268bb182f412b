// Stands in for SuperTextView's ImageEngine (com.coorchice.library.ImageEngine), which no
// reachable registry serves: a small replacement. The app installs the loader that SuperTextView
// uses for image addresses.
package com.coorchice.library

import android.graphics.drawable.Drawable

object ImageEngine {
    fun interface Engine {
        fun load(url: String, callback: Callback)
    }

    fun interface Callback {
        fun onCompleted(drawable: Drawable)
    }

    private var engine: Engine? = null

    @JvmStatic
    fun install(engine: Engine) {
        this.engine = engine
    }

    /** Loads [url] through the installed engine; nothing happens before one is installed. */
    internal fun load(url: String, callback: Callback) {
        engine?.load(url, callback)
    }
}
