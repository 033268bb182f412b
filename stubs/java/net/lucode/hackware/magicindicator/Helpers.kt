// Stands in for MagicIndicator (net.lucode.hackware.magicindicator): a small replacement with the members this app uses.
package net.lucode.hackware.magicindicator

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

object ViewPagerHelper {
    /** Forwards every page change of the ViewPager to the indicator. */
    @JvmStatic
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            override fun onPageSelected(position: Int) = magicIndicator.onPageSelected(position)
            override fun onPageScrollStateChanged(state: Int) = magicIndicator.onPageScrollStateChanged(state)
        })
    }
}

object FragmentContainerHelper {
    /**
     * The item at index; an index past either end gets a made-up item of the end item's size,
     * shifted by whole widths, so an indicator can move on smoothly past the edges.
     */
    @JvmStatic
    fun getImitativePositionData(positionDataList: List<PositionData>?, index: Int): PositionData {
        if (index in positionDataList!!.indices) return positionDataList[index]
        val edge = if (index < 0) positionDataList.first() else positionDataList.last()
        val dx = (if (index < 0) index else index - positionDataList.size + 1) * edge.width()
        return PositionData().apply {
            mLeft = edge.mLeft + dx; mTop = edge.mTop; mRight = edge.mRight + dx; mBottom = edge.mBottom
            mContentLeft = edge.mContentLeft + dx; mContentTop = edge.mContentTop
            mContentRight = edge.mContentRight + dx; mContentBottom = edge.mContentBottom
        }
    }
}
