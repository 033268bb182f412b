/*
 * A checkable image view that shows one drawable resource when checked and another when unchecked.
 * The initial checked state comes from android:checked, and both images come from the ImageSwitch
 * styleable. setChecked, toggle and clicks all change the state and then redraw through
 * setImgState. Only a click on an enabled view notifies listener; setChecked and toggle never call
 * it.
 */
package com.weltetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.weltetra.core.R

class ImageSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr), Checkable {

    var checkedImg = 0
    var checkedNorImg = 0
    private var checked = false

    var listener: ((ImageSwitch, Boolean) -> Unit)? = null

    init {
        // android:checked is read in a separate lookup because it is a framework attribute rather
        // than part of the ImageSwitch styleable, so index 0 is its only entry.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.checked), 0, 0).apply {
            checked = getBoolean(0, false)
            recycle()
        }

        context.obtainStyledAttributes(attrs,
            R.styleable.ImageSwitch, defStyleAttr, 0).apply {
            checkedImg = getResourceId(R.styleable.ImageSwitch_is_checked, 0)
            checkedNorImg = getResourceId(R.styleable.ImageSwitch_is_checked_nor, 0)
            recycle()
        }

        setImgState()

        setOnClickListener {
            if (isEnabled) {
                toggle()
                listener?.invoke(this, checked)
            }
        }
    }

    private fun setImgState() {
        // The image is swapped only when both resource ids are nonzero; if either is 0, the view
        // keeps whatever image it already had.
        if (checkedImg != 0 && checkedNorImg != 0) {
            setImageResource(if (!checked) checkedNorImg else checkedImg)
        }
    }

    override fun isChecked() = checked
    override fun setChecked(b: Boolean) {
        checked = b
        setImgState()
    }

    override fun toggle() {
        // When the view is disabled, toggle does nothing, so calling it programmatically cannot
        // change the state either.
        if (!isEnabled) return
        checked = !checked
        setImgState()
    }
}
