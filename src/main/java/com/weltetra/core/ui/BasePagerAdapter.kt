/*
 * A PagerAdapter whose page object is the page View itself. Each page is created by contentView
 * with the type from itemType, added to the container, bound through bindView, and cached by
 * position for itemView.
 */
package com.weltetra.core.ui

import android.content.Context
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class BasePagerAdapter : PagerAdapter() {
    /**
     * Entries are not removed in destroyItem, so itemView can return a detached view.
     * Instantiating that position again overwrites the entry.
     */
    private val views = ArrayMap<Int, View>()

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView: View =
            contentView(container.context, itemType(position)).apply { container.addView(this) }
        bindView(BViewHolder(itemView), position)
        views.put(position, itemView)
        return itemView
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // Identity of the page object works because instantiateItem returns the View itself.
        return view == any
    }

    /**
     * @param  type 类型。需要 [itemType] 重写 view type
     */
    abstract fun contentView(context: Context, type: Int): View
    abstract fun bindView(holder: BViewHolder, position: Int)
    open fun itemType(position: Int): Int = 0
    fun itemView(position: Int): View? {
        return views[position]
    }
}
