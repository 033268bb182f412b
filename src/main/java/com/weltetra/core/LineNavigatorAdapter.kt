/*
 * Builds the tab titles and the selection indicator for a MagicIndicator common navigator from a
 * title list and a color array read by position. Index 0 is the normal title color and 1 the
 * selected title color. Index 2 is the line or background color and 3 the selected or end color.
 * Indexes 4 and 5 are optional border colors. getIndicator picks the indicator kind, and
 * getTitleView builds one scaling title per entry. On click, a title either drives the navigator
 * itself or moves the attached pager.
 */
package com.weltetra.core

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.weltetra.core.widget.OffsetLinePagerIndicator
import com.weltetra.core.widget.ScaleTransitionPagerTitleView
import com.weltetra.core.widget.helper.WrapIndicator
import com.blankj.utilcode.util.SizeUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

/**
 * viewPager is typed Any? so one adapter can serve a ViewPager, a ViewPager2 or no pager at all. A
 * click leaves any other object untouched. The nullable size and style parameters fall back to
 * defaults inside getIndicator and getTitleView.
 */
class LineNavigatorAdapter(
    private val titles: List<Any>,
    private val colors: IntArray,
    private val minScale: Float?,
    private val textSize: Float?,
    private val titleLeftPadding: Int,
    private val titleRightPadding: Int,
    private val titleTopPadding: Int,
    private val titleBottomPadding: Int,
    private val bold: Boolean?,
    private val selBold: Boolean,
    private val badgeExt: ((Int, BadgePagerTitleView) -> Unit)?,
    private val titleClickListener: ((Int) -> Unit)?,
    private val viewPager: Any?,
    private val magicIndicator: MagicIndicator,
    private val isShowLine: Boolean, //是否显示指示器
    private val isWrap: Boolean,
    private val roundRadius: Float?,
    private val borderSize: Float,
    private val indicatorHorizontalPadding: Int,
    private val indicatorVerticalPadding: Int,
    private val isOffset: Boolean,
    private val mode: Int?,
    private val lineHeight: Float?,
    private val lineWidth: Float?,
    private val xOffset: Float?,
    private val yOffset: Float
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return titles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        if (!isShowLine) return null
        // Wrap is checked before offset, so when both flags are true the wrap indicator wins. This
        // branch reads colors[3] without a size check, so it needs at least four colors.
        if (isWrap) {
            val indicator = WrapIndicator(context)
            // dp2px converts density-independent pixels for the current screen; at density 3, 3dp
            // becomes 9px.
            indicator.roundRadius = roundRadius ?: SizeUtils.dp2px(3f).toFloat()
            indicator.bgColor = colors[2]
            indicator.selectColor = colors[3]
            indicator.borderSize = borderSize
            indicator.borderStartColor = if (colors.size > 4) colors[4] else Color.TRANSPARENT
            indicator.borderEndColor = if (colors.size > 5) colors[5] else Color.TRANSPARENT
            // fullMode is true only when six or more colors are given and the two border colors
            // are equal. With fewer colors it stays false.
            indicator.fullMode = colors.size > 5 && colors[4] == colors[5]
            indicator.horizontalPadding = indicatorHorizontalPadding
            indicator.verticalPadding = indicatorVerticalPadding
            return indicator
        } else if (isOffset) {
            val indicator = OffsetLinePagerIndicator(context)
            indicator.setMode(mode ?: 2)
            indicator.setLineHeight(lineHeight ?: SizeUtils.dp2px(4f).toFloat()) // 默认4dp
            indicator.setLineWidth(lineWidth ?: SizeUtils.dp2px(10f).toFloat())
            indicator.setRoundRadius(roundRadius ?: SizeUtils.dp2px(3f).toFloat())
            indicator.setStartInterpolator(AccelerateInterpolator())
            indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
            indicator.setXOffset(xOffset ?: SizeUtils.dp2px(5f).toFloat())
            indicator.setYOffset(yOffset)
            indicator.setColors(colors[2])
            // With only three colors the end color falls back to transparent.
            indicator.setEndColor(if (colors.size > 3) colors[3] else Color.TRANSPARENT)
            return indicator
        }
        // The plain line defaults to 2dp high with a 2dp radius, thinner than the offset line's
        // 4dp and 3dp. Both default to 10dp wide.
        val indicator = LinePagerIndicator(context)
        indicator.setMode(mode ?: LinePagerIndicator.MODE_EXACTLY)
        indicator.setLineHeight(lineHeight ?: SizeUtils.dp2px(2f).toFloat()) // 默认2dp
        indicator.setLineWidth(lineWidth ?: SizeUtils.dp2px(10f).toFloat())
        indicator.setRoundRadius(roundRadius ?: SizeUtils.dp2px(2f).toFloat())
        indicator.setStartInterpolator(AccelerateInterpolator())
        indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
        indicator.setColors(colors[2])
        indicator.setXOffset(xOffset ?: SizeUtils.dp2px(5f).toFloat())
        indicator.setYOffset(yOffset)
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ScaleTransitionPagerTitleView(context)
        val item = titles[index]
        // A title may be an IndicatorTitle, a string resource id given as an Int, or any other
        // object shown through toString.
        val text = if (item is IndicatorTitle) {
            item.title()
        } else if (item is Int) {
            context.getString(item)
        } else item.toString()
        titleView.text = text
        titleView.setNormalColor(colors[0])
        titleView.selectedColor = colors[1]
        titleView.minScale = minScale ?: 1.0f
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize ?: 15f)
        // Padding is applied only when both left and right are nonzero. Left 12 with right 0 keeps
        // the view's own padding and ignores top and bottom.
        if (titleLeftPadding != 0 && titleRightPadding != 0) {
            titleView.setPadding(
                titleLeftPadding,
                titleTopPadding,
                titleRightPadding,
                titleBottomPadding
            )
        }
        // When bold is true every state is drawn bold and selBold is never set. When bold is false
        // or null, boldness follows selBold.
        if (bold == true) {
            titleView.paint.isFakeBoldText = (true)
        } else {
            titleView.selBold = (selBold)
        }
        titleView.setOnClickListener {
            // The caller's listener runs before the page changes.
            titleClickListener?.invoke(index)
            // Without a pager the navigator is told of the selection directly, and
            // notifyDataSetChanged rebuilds the titles and indicator.
            if (viewPager == null) {
                magicIndicator.navigator?.onPageSelected(index)
                this@LineNavigatorAdapter.notifyDataSetChanged()
            } else {
                if (viewPager is ViewPager2) {
                    viewPager.setCurrentItem(index)
                } else if (viewPager is ViewPager) {
                    viewPager.setCurrentItem(index)
                }
            }
        }
        // badgeExt receives the wrapper after the inner title is attached. isAutoCancelBadge is
        // forced to false afterwards, overriding anything badgeExt set, so badges stay visible
        // when their tab is selected.
        return if (badgeExt != null) {
            val badgePagerTitleView = BadgePagerTitleView(context)
            badgePagerTitleView.innerPagerTitleView = (titleView)
            badgeExt.invoke(index, badgePagerTitleView)
            badgePagerTitleView.isAutoCancelBadge = false
            badgePagerTitleView
        } else {
            titleView
        }
    }
}
