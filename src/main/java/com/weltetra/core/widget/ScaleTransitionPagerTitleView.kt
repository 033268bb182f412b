package com.weltetra.core.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * A title that grows from minScale to full size as its page comes in and shrinks back as it
 * leaves; with selBold its text turns bold while selected.
 */
class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
    var minScale = 0.75f
    var selBold = false

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        scale(minScale + (1f - minScale) * enterPercent)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        scale(1f + (minScale - 1f) * leavePercent)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        if (selBold) bold(true)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        // A bold set from outside (selBold off) is kept.
        if (selBold) bold(false)
    }

    private fun scale(s: Float) {
        scaleX = s
        scaleY = s
    }

    private fun bold(b: Boolean) {
        paint.isFakeBoldText = b
        invalidate()
    }
}
