// Stands in for MagicIndicator (net.lucode.hackware.magicindicator): a small replacement with the members this app uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** Wraps a title and shows a badge view at its top end; with auto-cancel the badge goes on selection. */
open class BadgePagerTitleView(context: Context) : FrameLayout(context), IMeasurablePagerTitleView {
    var innerPagerTitleView: IPagerTitleView? = null
        set(value) { if (field !== value) { field = value; rebuild() } }
    var badgeView: View? = null
        set(value) { if (field !== value) { field = value; rebuild() } }
    var isAutoCancelBadge = true

    private fun rebuild() {
        removeAllViews()
        (innerPagerTitleView as? View)?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        badgeView?.let { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)) }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        innerPagerTitleView?.onSelected(index, totalCount)
        if (isAutoCancelBadge) badgeView = null
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        innerPagerTitleView?.onDeselected(index, totalCount)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        innerPagerTitleView?.onLeave(index, totalCount, leavePercent, leftToRight)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        innerPagerTitleView?.onEnter(index, totalCount, enterPercent, leftToRight)
    }

    private val inner get() = innerPagerTitleView as? IMeasurablePagerTitleView
    override fun getContentLeft() = left + (inner?.getContentLeft() ?: 0)
    override fun getContentTop() = top + (inner?.getContentTop() ?: 0)
    override fun getContentRight() = left + (inner?.getContentRight() ?: width)
    override fun getContentBottom() = top + (inner?.getContentBottom() ?: height)
}
