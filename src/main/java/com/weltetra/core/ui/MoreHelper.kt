/*
 * Ties a SmartRefreshLayout to paged loading. Construction enables pull-to-refresh and load-more
 * and forwards them to refresh() and loadMore(), and loaded rows collect in datas. hasNext,
 * loadComplete and loadError end the layout's animations and set its no-more-data state.
 */
package com.weltetra.core.ui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 分页列表辅助类，处理刷新、加载更多及返回数据的封装
 */
abstract class MoreHelper<T>(val smart: SmartRefreshLayout) : LazyHelper() {
    var datas: ArrayList<T> = arrayListOf()

    init {
        smart.setEnableRefresh(true)
        smart.setEnableLoadMore(true)
        val listener = object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }
        }
        smart.setOnRefreshLoadMoreListener(listener)
    }

    fun context(): Context = smart.context

    fun string(@StringRes resId: Int): String = context().getString(resId)

    fun color(@ColorRes resId: Int) = context().getColor(resId)

    fun doRefresh(newData: List<T>?, pageSize: Int = 20) {
        // The three-argument doRefresh sees datas before newData is appended; a null newData adds
        // nothing.
        doRefresh(datas, newData, pageSize)
        newData?.let { datas.addAll(it) }
    }

    override fun hasNext(hasNext: Boolean) {
        super.hasNext(hasNext)
        // On false both calls are made, so the footer switches to its no-more-data state; true
        // only clears that flag.
        smart.setNoMoreData(!hasNext)
        if (!hasNext) {
            smart.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 操作完成 Loading Refresh
     */
    fun loadComplete() {
        smart.finishLoadMore()
        smart.finishRefresh()
    }

    /**
     * Open for override. By default a failed load ends load-more as if no more data remained.
     */
    open fun loadError() {
        smart.finishLoadMoreWithNoMoreData()
    }
}
