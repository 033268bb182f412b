/*
 * Shows a two-column, paged grid of effect templates for the "photoToSong" tag group, and opens a
 * preview dialog when one is tapped. Every refresh or load-more goes through loadData, which
 * fetches the tag list, keeps the first tag's categoryId and then requests the current page of
 * templates for it. The shared page counter decides whether results replace the list (page 1) or
 * are appended. The adapter is built lazily on first use and brings its own grid layout, gap
 * decoration and click handler.
 */
package com.weltetra.effectstools.ui

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.weltetra.core.GlideUtils
import com.weltetra.core.attach
import com.weltetra.core.dp
import com.weltetra.core.emptyState
import com.weltetra.core.databinding.FragRecyclerBinding
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.widget.helper.GapDecoration
import com.weltetra.effectstools.Nav
import com.weltetra.effectstools.databinding.ItemTempBinding
import com.weltetra.effectstools.model.Api
import com.weltetra.effectstools.model.EffectTemp
import com.weltetra.effectstools.model.TempType
import com.weltetra.effectstools.ui.dialog.TempPreviewDialog
import com.weltetra.network.JUtils
import com.weltetra.network.JsonBody
import com.weltetra.network.NetConfig
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch

class SingFrag : BaseFragment<FragRecyclerBinding>() {

    // Created on first use; attaches itself to the recycler view
    private val adapter: BVQuickAdapter<EffectTemp, ItemTempBinding> by lazy { createAdapter() }

    /**
     * 1-based page index. It is reset to 1 on refresh and incremented before load-more, so it
     * already names the requested page when loadTempType reads it.
     */
    private var page = 1

    /**
     * Set from the first tag returned by loadTags. It stays empty until that succeeds, and
     * loadTempType does nothing for an empty id.
     */
    private var categoryId = ""

    override fun initView() {
        super.initView()

        viewBind.apply {
            action.setTitle("照片唱歌")

            recyclerView.layoutManager = QuickGridLayoutManager(mContext, 2)

            smart.setEnableLoadMore(true)
            smart.setEnableRefresh(true)
            // Both callbacks route through loadData, so the tag list is fetched again on every
            // refresh and every load-more before any templates are requested.
            smart.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    loadData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page++
                    loadData()
                }
            })
        }
    }

    private fun createAdapter(): BVQuickAdapter<EffectTemp, ItemTempBinding> {
        val adapter = BVQuickAdapter<EffectTemp, ItemTempBinding>(
            bindListener = ::bindTempItem,
            viewBindFactory = ::inflateItemBinding,
            layoutParams = ::applyItemLayoutParams
        )
        // The adapter is attached with its own two-span grid layout manager, matching the span
        // count set in initView.
        adapter.attach(
            viewBind.recyclerView,
            QuickGridLayoutManager(mContext, 2),
            -1,
            GapDecoration(5.dp, ::applyGridItemSpacing)
        )
        adapter.emptyState(2)
        adapter.setOnItemClickListener(::onPreviewItemClick)
        return adapter
    }

    override fun loadData() {
        super.loadData()

        loadTags()
    }

    /**
     * Only the first tag is used. An unsuccessful response, an empty or unparsable list, or any
     * exception leaves categoryId unchanged, makes no template request and finishes the refresh
     * layout.
     */
    fun loadTags() {
        lifecycleScope.launch {
            try {
                val wrapper = Api.get().tempTagsApp("photoToSong")
                if (wrapper.success) {
                    val items = JUtils.parse<List<TempType>>(
                        wrapper.data,
                        object : TypeToken<List<TempType>>() {}.type
                    )
                    if (items != null && items.isNotEmpty()) {
                        categoryId = items[0].categoryId
                        loadTempType(categoryId)
                    } else {
                        finishFailedLoad()
                    }
                } else {
                    finishFailedLoad()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                finishFailedLoad()
            }
        }
    }

    /**
     * Ends a failed or empty load: steps a load-more page back, finishes refresh and load-more,
     * and shows the empty state.
     */
    private fun finishFailedLoad() {
        if (page > 1) page--
        viewBind.smart.finishRefresh()
        viewBind.smart.finishLoadMore()
        adapter.emptyState(1)
    }

    fun loadTempType(categoryId: String) {
        if (categoryId.isNotEmpty()) {
            lifecycleScope.launch {
                try {
                    // Page size is fixed at 10, and the same number is the threshold below which
                    // no further pages are expected.
                    val params = mutableMapOf<String, Any?>(
                        "page" to page,
                        "size" to 10
                    )
                    params["filters"] = mapOf(
                        "categoryId" to categoryId,
                        "appUniqueId" to NetConfig.instance?.appId()
                    )
                    val wrapper = Api.get().effectsTempNewApp(JsonBody.Builder(params).build())
                    // A failed response leaves the current list untouched, finishes the layout's
                    // pending states and shows the empty state.
                    if (!wrapper.success) {
                        finishFailedLoad()
                        return@launch
                    }
                    // A null parse result becomes an empty list, so on page 1 the list is cleared
                    // rather than keeping old items.
                    val items: List<EffectTemp> = JUtils.parse<List<EffectTemp>>(
                        wrapper.data.toString(),
                        object : TypeToken<List<EffectTemp>>() {}.type
                    ) ?: emptyList()
                    if (page == 1) {
                        adapter.submitList(items)
                        viewBind.smart.setNoMoreData(false)
                    } else {
                        adapter.addAll(items)
                    }
                    // 判断是否加载更多
                    if (items.size < 10) {
                        viewBind.smart.finishLoadMoreWithNoMoreData()
                    }
                    viewBind.smart.finishRefresh()
                    viewBind.smart.finishLoadMore()
                    adapter.emptyState(1)
                } catch (e: Exception) {
                    e.printStackTrace()
                    finishFailedLoad()
                }
            }
        }
    }

    // --- Binding Factory ---
    private fun inflateItemBinding(inflater: LayoutInflater) =
        ItemTempBinding.inflate(inflater)

    // --- Init Param (layout params) ---
    private fun applyItemLayoutParams(lp: ViewGroup.MarginLayoutParams) {
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = 210.dp
    }

    // --- Bind Logic ---
    private fun bindTempItem(b: ItemTempBinding, pos: Int, item: EffectTemp) {
        b.title.text = item.tplName
        GlideUtils.load(b.image, item.coverUrl)
    }

    // --- Gap Filter ---
    private fun applyGridItemSpacing(rect: Rect, position: Int) {
        // Assumes two columns: even positions are the left column and odd positions the right.
        // Position 4 gets left 15dp and right 5dp, and position 5 gets right 15dp and left 5dp.
        // Outer edges therefore get 15dp and the middle gutter totals 10dp.
        if (position % 2 == 0) {
            rect.left = 15.dp
            rect.right = 5.dp
        } else {
            rect.right = 15.dp
            rect.left = 5.dp
        }
    }

    // --- Click Listener ---
    private fun onPreviewItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter only holds EffectTemp items, so the cast holds for any clicked position.
        val item = adapter.getItem(position) as EffectTemp
        TempPreviewDialog.show(mContext, item) { openTemplateEditor(item) }
    }

    companion object {

        /**
         * Navigates with the template's tplId under the key abilityTplId. The dialog calls this
         * only when its confirm callback fires.
         */
        fun openTemplateEditor(item: EffectTemp) {
            Nav.navigateCustom(17, mutableMapOf("abilityTplId" to item.tplId))
        }
    }
}
