/*
 * A single-line text view that scrolls overflowing text in an endless marquee. A TextView marquee
 * runs only while the view reports focus, so isFocused returns mEnableFocus instead of real focus;
 * setMarqueue(false) makes the view report that it is not focused.
 */
package com.weltetra.core.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var mEnableFocus = true

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isFocusable = true
        marqueeRepeatLimit = -1
        isFocusableInTouchMode = true
    }

    override fun isFocused(): Boolean {
        return mEnableFocus
    }

    fun setMarqueue(flag: Boolean) {
        mEnableFocus = flag
    }
}
