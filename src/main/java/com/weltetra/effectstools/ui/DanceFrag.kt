/*
 * Shows a two-column grid of effect templates for the photo-to-dance category, with
 * pull-to-refresh and paging. Loading runs in two steps: loadTags fetches the category list and
 * keeps the first categoryId, then loadTempType requests one page of ten templates for it. The
 * page field is shared with the refresh listener, which resets or increments it before calling
 * loadData. Tapping a template opens a preview dialog, and the dialog's callback navigates on with
 * that template's tplId.
 */
package com.weltetra.effectstools.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltetra.core.GlideUtils
import com.weltetra.core.attach
import com.weltetra.core.emptyState
import com.weltetra.core.dp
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
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch

class DanceFrag : BaseFragment<FragRecyclerBinding>() {

    /**
     * Page number sent to the server; page 1 replaces the list, and any later page is appended.
     */
    private var page = 1
    /**
     * Set from the first tag returned by loadTags and empty until then; loadTempType does nothing
     * with an empty id.
     */
    private var categoryId = ""

    /**
     * Built on first access, which happens in loadTempType once a response or failure arrives, so
     * the adapter is attached to the recycler view only at that point.
     */
    private val adapter by lazy {
        BVQuickAdapter<EffectTemp, ItemTempBinding>(
            viewBindFactory = { ItemTempBinding.inflate(it) },
            { params ->
                params.width = -1
                // Width -1 is ViewGroup.LayoutParams.MATCH_PARENT, so each card fills its column
                // while the height stays fixed.
                params.height = 210.dp
            },
            bindListener = { binding, position, item ->
                binding.title.text = item.tplName
                GlideUtils.load(binding.image, item.coverUrl)
            }).also { adapter ->
            adapter.attach(
                viewBind.recyclerView,
                QuickGridLayoutManager(mContext, 2),
                -1,
                // wider outer margin on the side facing the screen edge
                GapDecoration(5.dp) { rect, i ->
                    if (i % 2 == 0) {
                        // With two columns of single-span items, even positions sit in the left
                        // column: position 4 gets left 15dp and right 5dp, position 5 gets left
                        // 5dp and right 15dp.
                        rect.left = 15.dp
                        rect.right = 5.dp
                    } else {
                        rect.right = 15.dp
                        rect.left = 5.dp
                    }
                }
            )
            adapter.emptyState(2)
            // The tapped template is read from the adapter's current items, and its tplId is
            // passed as abilityTplId only when the dialog's callback fires.
            adapter.setOnItemClickListener { baseAdapter, _, position ->
                val temp = baseAdapter.items[position]
                TempPreviewDialog.show(mContext, temp) {
                    Nav.navigateCustom(16, mutableMapOf("abilityTplId" to temp.tplId))
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        viewBind.action.setTitle("照片跳舞")
        // The next statement hides the first child of the action bar's left view, and takeIf skips
        // an empty container so getChildAt(0) is only reached when a child exists.
        viewBind.recyclerView.layoutManager = QuickGridLayoutManager(mContext, 2)
        (viewBind.action.leftView.takeIf { it.childCount != 0 })?.getChildAt(0)?.visibility =
            View.GONE
        viewBind.smart.setEnableLoadMore(true)
        viewBind.smart.setEnableRefresh(true)
        viewBind.smart.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // loadData reloads the tags first, then fetches the template page with the
                // incremented number.
                page++
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts from page 1 so the response replaces the grid contents.
                page = 1
                loadData()
            }
        })
    }

    override fun loadData() {
        super.loadData()
        loadTags()
    }

    fun loadTags() {
        lifecycleScope.launch {
            try {
                val api = Api.get()
                // Only the first returned tag is used; an empty list leaves the grid as it is and
                // finishes the refresh layout, as a failure does.
                val resp = api.tempTagsApp("photoToDance")
                if (resp.success) {
                    val items = JUtils.parse<List<TempType>>(
                        resp.data,
                        object : TypeToken<List<TempType>>() {}.type
                    )
                    if (!items.isNullOrEmpty()) {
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
                    val api = Api.get()
                    val map = mutableMapOf<String, Any>(
                        "page" to page,
                        "size" to 10
                    )
                    // appUniqueId is null when NetConfig.instance is null.
                    map["filters"] = mapOf(
                        "categoryId" to categoryId,
                        "appUniqueId" to (NetConfig.instance?.appId())
                    )
                    val body = JsonBody.Builder(map).build()
                    val resp = api.effectsTempNewApp(body)
                    if (resp.success) {
                        // A null parse result becomes an empty list, so submitList and addAll
                        // always receive a list.
                        val items = JUtils.parse<List<EffectTemp>>(
                            resp.data.toString(),
                            object : TypeToken<List<EffectTemp>>() {}.type
                        ) ?: emptyList()
                        if (page == 1) {
                            adapter.submitList(items)
                            viewBind.smart.setNoMoreData(false)
                        } else {
                            adapter.addAll(items)
                        }
                        // A short page, for example 7 items when 10 were requested, triggers the
                        // extra call that full pages skip.
                        if (items.size < 10) {
                            viewBind.smart.finishLoadMoreWithNoMoreData()
                        }
                        viewBind.smart.finishRefresh()
                        viewBind.smart.finishLoadMore()
                        adapter.emptyState(1)
                    } else {
                        // An unsuccessful response finishes the layout and calls emptyState(1) as
                        // success does, stepping the page back and leaving the list unchanged.
                        finishFailedLoad()
                    }
                } catch (e: Exception) {
                    // Request or parsing failures also end with the same calls, so every outcome
                    // of loadTempType finishes the same way.
                    e.printStackTrace()
                    finishFailedLoad()
                }
            }
        }
    }
}
