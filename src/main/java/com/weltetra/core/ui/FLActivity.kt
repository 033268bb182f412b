/*
 * An activity whose content is a FrameLayout with id frameLayout, created lazily on first access,
 * that fills its parent; CommonAct adds its fragment into it.
 */
package com.weltetra.core.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.weltetra.core.R

open class FLActivity : BaseActivity<NoneViewBinding>() {
    val contentView: FrameLayout by lazy { createContentLayout() }
    override fun contentView(): View = contentView

    private fun createContentLayout(): FrameLayout {
        return FrameLayout(this).also {
            it.id = R.id.frameLayout
            // -1 is MATCH_PARENT for both width and height.
            it.layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
    }

    override fun isBind() = false
}
