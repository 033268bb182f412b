/*
 * Adapter for a ViewPager2 whose pages start their lazy work only when they are shown. Each bound
 * holder is stored by position in viewHolders, and its lazyHelper's initLazy runs in two cases:
 * when that position is selected, or when the start page is first bound. Call currentItem() before
 * bindViewPager(), since bindViewPager reads the stored page to move the pager. Call
 * bindIndicator() after it, because it needs the pager already stored. Both refresh overloads
 * reach pages through the same map.
 */
package com.weltetra.core.ui

import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.weltetra.core.bindViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 配合 ViewPager2 使用的懒加载适配器，使用前需要调用 bindViewPager
 */
abstract class LazyPageRecyclerAdapter<VH : LazyPageRecyclerAdapter.LazyViewHolder> :
    RecyclerView.Adapter<LazyPageRecyclerAdapter.LazyViewHolder>() {
    private var viewPager: ViewPager2? = null
    private var currentItem = 0
    /**
     * Keyed by adapter position. Entries are added or replaced on each bind and never removed
     * here, so refresh can reach holders that are off screen.
     */
    var viewHolders: MutableMap<Int, LazyViewHolder> = ArrayMap()
    /**
     * Set once the start page has been bound with a nonzero currentItem. With currentItem 0 it
     * stays false and lazyListener is never called.
     */
    private var isLoaded = false
    private var lazyListener: ((Int) -> Unit)? = null

    /**
     * 页面选中时初始化对应 ViewHolder 的懒加载
     */
    private fun initLazy(position: Int) {
        // A page selected before it is bound has no entry yet, so nothing runs for it from this
        // call.
        viewHolders[position]?.let { viewHolder ->
            if (viewHolder.lazyHelper != null) {
                viewHolder.lazyHelper?.initLazy()
            }
        }
    }

    /**
     * 绑定 indicator，需在 bindViewPager 之后调用
     */
    fun bindIndicator(indicator: MagicIndicator): LazyPageRecyclerAdapter<VH> {
        if (viewPager != null) {
            indicator.bindViewPager2(viewPager!!)
        }
        return this
    }

    /**
     * 配置viewPager,设置setCurrentItem(currentItem, false), 同时通知viewHolder.lazy
     */
    fun bindViewPager(viewPager: ViewPager2, isLazy: Boolean? = true): LazyPageRecyclerAdapter<VH> {
        this.viewPager = viewPager
        if (viewPager.adapter == null) {
            viewPager.adapter = this
        }
        // Page 0 is the pager's default, so only a nonzero page needs moving. Passing false skips
        // the scroll animation. The pager ignores it until it has an adapter.
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem, false)
        }
        // A null isLazy counts as lazy, like true; only false skips the selection callback.
        if (isLazy != false) {
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    initLazy(position)
                }
            })
        }
        return this
    }

    /**
     * 设置当前页及懒加载回调
     */
    fun currentItem(currentItem: Int, lazyListener: ((Int) -> Unit)? = null): LazyPageRecyclerAdapter<VH> {
        // Before bindViewPager the pager is null, so the page is only stored here and applied
        // later by bindViewPager.
        if (currentItem > 0 && viewPager != null) {
            viewPager?.setCurrentItem(currentItem, false)
        }
        this.currentItem = currentItem
        this.lazyListener = lazyListener
        return this
    }

    override fun onBindViewHolder(holder: LazyViewHolder, position: Int) {
        bindItemHolder(holder as VH, position)
        viewHolders[position] = holder
        // Example: after currentItem(2), binding position 2 runs initLazy, sets isLoaded and calls
        // lazyListener(2); later binds of position 2 skip both steps.
        if (!isLoaded && position == currentItem) {
            holder.lazyHelper?.initLazy()
        }

        if (currentItem != 0 && !isLoaded && position == currentItem) {
            isLoaded = true
            lazyListener?.invoke(currentItem)
        }
    }

    /**
     * 绑定条目
     * 抽象
     */
    abstract fun bindItemHolder(holder: VH, position: Int)

    /**
     * 刷新
     */
    fun refresh(type: Int = 0, vararg index: Int) {
        // Only positions already bound are refreshed; indexes with no stored holder are skipped.
        for (i in index) {
            if (viewHolders.containsKey(i)) {
                viewHolders[i]?.lazyHelper?.refresh(type)
            }
        }
    }

    /**
     * 刷新
     */
    fun refresh(type: Int = 0) {
        viewHolders.forEach {
            it.value.lazyHelper?.refresh(type)
        }
    }

    open class LazyViewHolder(itemView: View) : BViewHolder(itemView) {
        var lazyHelper: LazyHelper? = null
    }
}
