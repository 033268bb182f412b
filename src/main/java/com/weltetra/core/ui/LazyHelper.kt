/*
 * A helper for paged loading: page starts at 1 and loadMore increments it, while refresh resets it
 * and reopens hasNext.
 */
package com.weltetra.core.ui

abstract class LazyHelper {
    private var isLoad = false
    var page = 1

    fun initLazy() {
        if (isLoad) return
        initData()
        loadData()
        // isLoad is set after loading, so refresh calls before initLazy are ignored.
        isLoad = true
    }

    open fun loadMore() {
        // This does not check hasNext; callers must stop when there is no more data.
        page++
        loadData()
    }

    /**
     * 刷新
     * @param type 0 刷新重新加载
     */
    open fun refresh(type: Int = 0) {
        if (!isLoad) return
        // Any type other than 0 does nothing.
        if (type == 0) {
            page = 1
            hasNext(true)
            loadData()
        }
    }

    open fun onHiddenChanged(hidden: Boolean) {

    }

    /**
     * On page 1 the old list is cleared, but newData is not added, so the caller must add it. For
     * example, with 25 items and a page size of 40, hasNext(false) is called.
     */
    open fun doRefresh(oldData: MutableList<*>, newData: List<*>?, pageSize: Int? = 40) {
        if (page == 1) {
            oldData.clear()
        }
        if (newData == null || newData.size < (pageSize ?: 40)) {
            hasNext(false)
        }
    }

    /**
     * 如果没有更多数据需要调用
     */
    open fun hasNext(hasNext: Boolean) {
    }

    open fun initData() {
    }

    abstract fun loadData()
}
