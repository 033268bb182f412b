// Stands in for MagicIndicator (net.lucode.hackware.magicindicator): a small replacement with the members this app uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)
    fun onDeselected(index: Int, totalCount: Int)
    /** leavePercent runs from 0 (still selected) to 1 (left). */
    fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean)
    /** enterPercent runs from 0 (not entered) to 1 (selected). */
    fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean)
}

/** A title that tells where its text is, in its parent's coordinates. */
interface IMeasurablePagerTitleView : IPagerTitleView {
    fun getContentLeft(): Int
    fun getContentTop(): Int
    fun getContentRight(): Int
    fun getContentBottom(): Int
}

interface IPagerIndicator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
    fun onPageScrollStateChanged(state: Int)
    fun onPositionDataProvide(dataList: MutableList<PositionData>)
}

/** Supplies CommonNavigator's titles and its indicator (null for none). */
abstract class CommonNavigatorAdapter {
    private val observable = DataSetObservable()

    abstract fun getCount(): Int
    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView
    abstract fun getIndicator(context: Context): IPagerIndicator?

    fun registerDataSetObserver(observer: DataSetObserver) = observable.registerObserver(observer)
    fun unregisterDataSetObserver(observer: DataSetObserver) = observable.unregisterObserver(observer)
    fun notifyDataSetChanged() = observable.notifyChanged()
}
