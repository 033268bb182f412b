/*
 * Shows effect templates in a two-column paged grid with pull-to-refresh and load-more. The
 * mutable page field is the shared state: refresh resets it to 1, load-more increments it, and
 * loadData requests that page with 10 items and funcCode "photoToVideo". Page 1 replaces the list
 * and later pages are appended. When a request fails or throws, page is rolled back, so the next
 * load-more asks for the same page again. Tapping a template opens a preview dialog; confirming it
 * posts the template on the Bus and finishes the activity.
 */
package com.weltetra.effectstools.ui

import androidx.lifecycle.lifecycleScope
import com.weltetra.core.Bus
import com.weltetra.core.GlideUtils
import com.weltetra.core.attach
import com.weltetra.core.dp
import com.weltetra.core.emptyState
import com.weltetra.core.databinding.FragRecyclerBinding
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.widget.helper.GapDecoration
import com.weltetra.effectstools.Event
import com.weltetra.effectstools.databinding.ItemTempBinding
import com.weltetra.effectstools.model.Api
import com.weltetra.effectstools.model.EffectTemp
import com.weltetra.effectstools.ui.dialog.TempPreviewDialog
import com.weltetra.network.JUtils
import com.weltetra.network.JsonBody
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

class TempFrag : BaseFragment<FragRecyclerBinding>() {
    /**
     * The 1-based number of the page most recently requested.
     */
    private var page: Int = 1

    /**
     * The first access also attaches the adapter to viewBind.recyclerView, so it must not be
     * touched before the binding exists.
     */
    private val adapter: BVQuickAdapter<EffectTemp, ItemTempBinding> by lazy {
        BVQuickAdapter<EffectTemp, ItemTempBinding>({ ItemTempBinding.inflate(it) }, {
            // Width -1 is MATCH_PARENT, so each cell fills its grid column at a fixed height of
            // 210dp.
            it.width = -1
            it.height = 210.dp
        }) { binding, _, temp ->
            binding.title.text = temp.tplName
            GlideUtils.load(binding.image, temp.coverUrl)
        }.apply {
            attach(viewBind.recyclerView, QuickGridLayoutManager(mContext, 2), -1,
                GapDecoration(5.dp) { rect, i ->
                    // Wider outer margin for the left and right column
                    if (i % 2 == 0) {
                        // In the 2-span grid even positions are the left column. For example,
                        // position 4 gets 15dp left and 5dp right, and position 5 gets 5dp left
                        // and 15dp right, which leaves 10dp between the columns.
                        rect.left = 15.dp
                        rect.right = 5.dp
                    } else {
                        rect.right = 15.dp
                        rect.left = 5.dp
                    }
                })
            // The empty state starts at 2. loadData sets it to 1 after every response or
            // exception.
            emptyState(2)
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position)!!
                TempPreviewDialog.show(mContext, item) {
                    // The template is posted before the activity finishes, so subscribers receive
                    // the selection.
                    Bus.post(Event.VideoTemp(item))
                    activity?.finish()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        viewBind.action.setTitle("创意特效")
        viewBind.smart.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is advanced before loading. loadData steps it back if the request
                    // fails.
                    page += 1
                    loadData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    loadData()
                }
            })
        }
    }

    override fun loadData() {
        // The parent's loadData runs first, then the request runs in a coroutine tied to the
        // fragment's lifecycle.
        super.loadData()
        lifecycleScope.launch {
            try {
                val api = Api.get()
                val postBody = mapOf(
                    "page" to page,
                    "size" to 10,
                    "funcCode" to "photoToVideo"
                )
                val result = api.effectsTemp(JsonBody.Builder(postBody).build())
                if (result.success) {
                    val items: List<EffectTemp> =
                        JUtils.parse(result.data, object : TypeToken<List<EffectTemp>>() {}.type) ?: emptyList()
                    if (page == 1) {
                        adapter.submitList(items)
                        // Refresh clears the no-more-data flag, so load-more works again after a
                        // list that had ended.
                        viewBind.smart.setNoMoreData(false)
                    } else {
                        adapter.addAll(items)
                    }
                    // A short page means the end of the list. For example, 7 items on page 3 stops
                    // load-more. A last page of exactly 10 items costs one more request that
                    // returns fewer.
                    if (items.size < 10) {
                        viewBind.smart.finishLoadMoreWithNoMoreData()
                    }
                    // Both finish calls run on every path, because the same request serves refresh
                    // and load-more.
                    viewBind.smart.finishRefresh()
                    viewBind.smart.finishLoadMore()
                    adapter.emptyState(1)
                } else {
                    // Rolls back a failed load-more. Page 1 stays at 1.
                    if (page > 1) page -= 1
                    viewBind.smart.finishRefresh()
                    viewBind.smart.finishLoadMore()
                    adapter.emptyState(1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception is handled like a failed response: the page is rolled back and
                // both indicators are stopped.
                if (page > 1) page -= 1
                viewBind.smart.finishRefresh()
                viewBind.smart.finishLoadMore()
                adapter.emptyState(1)
            }
        }
    }

}
