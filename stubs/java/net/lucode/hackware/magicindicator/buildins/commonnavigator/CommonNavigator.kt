// Stands in for MagicIndicator (net.lucode.hackware.magicindicator): a small replacement with the members this app uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * A row of the adapter's titles drawn over their indicator. In adjust mode the titles share
 * the width; otherwise the row scrolls and keeps the current title in the middle.
 */
open class CommonNavigator(context: Context) : FrameLayout(context), IPagerNavigator {
    var isAdjustMode = false
    var leftPadding = 0
    var rightPadding = 0
    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            if (field === value) return
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            if (parent != null) init()
        }

    private var titleContainer: LinearLayout? = null
    private var scrollView: HorizontalScrollView? = null
    private var indicator: IPagerIndicator? = null
    private val positionDataList = ArrayList<PositionData>()
    private var currentIndex = 0
    private var scrollState = 0
    private val observer = object : DataSetObserver() {
        override fun onChanged() = init()
    }

    private fun init() {
        removeAllViews()
        positionDataList.clear()
        titleContainer = null
        indicator = null
        val adapter = adapter ?: return
        val count = adapter.getCount()
        currentIndex = currentIndex.coerceIn(0, maxOf(0, count - 1))
        val titles = LinearLayout(context).apply { setPadding(leftPadding, 0, rightPadding, 0) }
        for (i in 0 until count) {
            titles.addView(adapter.getTitleView(context, i) as View,
                if (isAdjustMode) LinearLayout.LayoutParams(0, MATCH_PARENT, 1f)
                else LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT))
        }
        val width = if (isAdjustMode) MATCH_PARENT else WRAP_CONTENT
        val content = FrameLayout(context)
        indicator = adapter.getIndicator(context)
        (indicator as? View)?.let { content.addView(it, LayoutParams(MATCH_PARENT, MATCH_PARENT)) }
        content.addView(titles, LayoutParams(width, MATCH_PARENT))
        titleContainer = titles
        scrollView = if (isAdjustMode) null else HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
            addView(content, LayoutParams(width, MATCH_PARENT))
        }
        addView(scrollView ?: content, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val titles = titleContainer ?: return
        positionDataList.clear()
        for (i in 0 until titles.childCount) {
            val v = titles.getChildAt(i)
            val m = v as? IMeasurablePagerTitleView
            positionDataList.add(PositionData().apply {
                mLeft = v.left; mTop = v.top; mRight = v.right; mBottom = v.bottom
                mContentLeft = m?.getContentLeft() ?: mLeft
                mContentTop = m?.getContentTop() ?: mTop
                mContentRight = m?.getContentRight() ?: mRight
                mContentBottom = m?.getContentBottom() ?: mBottom
            })
        }
        indicator?.onPositionDataProvide(positionDataList)
        if (scrollState == 0 && positionDataList.isNotEmpty()) onPageSelected(currentIndex)
    }

    private fun title(i: Int) = titleContainer!!.getChildAt(i) as IPagerTitleView

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val count = titleContainer?.childCount ?: return
        for (i in 0 until count) when (i) {
            position -> title(i).onLeave(i, count, positionOffset, true)
            position + 1 -> title(i).onEnter(i, count, positionOffset, true)
            else -> title(i).onLeave(i, count, 1f, true)
        }
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        if (scrollView != null && positionDataList.isNotEmpty()) {
            val current = FragmentContainerHelper.getImitativePositionData(positionDataList, position)
            val next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1)
            val center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset
            scrollView!!.scrollTo((center - width / 2f).toInt(), 0)
        }
    }

    override fun onPageSelected(position: Int) {
        val count = titleContainer?.childCount ?: return
        currentIndex = position
        for (i in 0 until count) {
            if (i == position) title(i).onSelected(i, count) else title(i).onDeselected(i, count)
        }
        indicator?.onPageSelected(position)
        // Not moved by a pager's scrolling (a tap without a pager, or a new layout): go there at once.
        if (scrollState == 0) onPageScrolled(position, 0f, 0)
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
        indicator?.onPageScrollStateChanged(state)
    }

    override fun onAttachToMagicIndicator() = init()

    override fun onDetachFromMagicIndicator() {}

    override fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }
}
