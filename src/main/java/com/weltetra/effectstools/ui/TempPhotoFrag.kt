/*
 * Shows a two-column, paged grid of effect templates for the first photo-to-photo tag category,
 * and opens a preview dialog when a template is tapped. Refresh and load-more both go through
 * loadData, which fetches the tag list, takes the first tag's categoryId, and then requests the
 * template page held in the shared page counter. That counter decides whether results replace the
 * list (page 1) or are appended to it. Confirming the preview navigates onward with the template's
 * prompt, name and a model type derived from its ability code.
 */
package com.weltetra.effectstools.ui

import androidx.lifecycle.lifecycleScope
import com.weltetra.core.GlideUtils
import com.weltetra.core.RouterArg
import com.weltetra.core.attach
import com.weltetra.core.databinding.FragRecyclerBinding
import com.weltetra.core.dp
import com.weltetra.core.emptyState
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.widget.helper.GapDecoration
import com.weltetra.effectstools.Nav
import com.weltetra.effectstools.databinding.ItemTempBinding
import com.weltetra.effectstools.model.Api
import com.weltetra.effectstools.model.EffectTemp
import com.weltetra.effectstools.model.TempType
import com.weltetra.effectstools.ui.dialog.TempPhotoPreviewDialog
import com.weltetra.network.JUtils
import com.weltetra.network.JsonBody
import com.weltetra.network.NetConfig
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch

class TempPhotoFrag : BaseFragment<FragRecyclerBinding>() {
    @RouterArg
    private var modelType: Int = 0

    /**
     * 1-based page index sent as "page" in the request; onRefresh resets it to 1 and onLoadMore
     * increments it before each load.
     */
    private var page = 1

    /**
     * Category of the first tag returned by loadTags; it stays empty until a tag list arrives, and
     * loadTempType does nothing for an empty id.
     */
    private var categoryId = ""

    /**
     * Built lazily on first access, which only happens after a template response arrives, so the
     * grid is attached to the recycler at that point; each cell fills the width, is 210 dp tall,
     * and shows the template name and cover image.
     */
    private val adapter: BVQuickAdapter<EffectTemp, ItemTempBinding> by lazy {
        BVQuickAdapter<EffectTemp, ItemTempBinding>({ inflater ->
            ItemTempBinding.inflate(inflater)
        }, {
            it.width = -1
            it.height = 210.dp
        }) { binding, _, item ->
            binding.title.text = item.tplName
            GlideUtils.load(binding.image, item.coverUrl)
        }.apply {
            attach(viewBind.recyclerView, QuickGridLayoutManager(mContext, 2), -1,
                GapDecoration(5.dp) { rect, position ->
                    // Two columns: wider outer margin, narrower inner gap
                    if (position % 2 == 0) {
                        // Even positions form the left column: position 4 gets 15 dp left and 5 dp
                        // right, and its right-hand neighbour gets 5 dp left, leaving 10 dp
                        // between the pair.
                        rect.left = 15.dp
                        rect.right = 5.dp
                    } else {
                        rect.right = 15.dp
                        rect.left = 5.dp
                    }
                })
            emptyState(2)

            setOnItemClickListener { adapter, _, position ->
                val temp = adapter.items[position]
                TempPhotoPreviewDialog.show(mContext, temp) {
                    // A template whose abilityCode is "photoToPhoto" passes modelType 0; any other
                    // code passes 1.
                    Nav.navigateCustom(21, mutableMapOf(
                        "prompt" to temp.prompt,
                        "modelType" to if (temp.abilityCode == "photoToPhoto") 0 else 1,
                        "tplName" to temp.tplName
                    ))
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        viewBind.action.setTitle("创意特效")
        viewBind.recyclerView.layoutManager = QuickGridLayoutManager(mContext, 2)
        viewBind.smart.setEnableLoadMore(true)
        viewBind.smart.setEnableRefresh(true)
        viewBind.smart.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before loading so the request asks for the next page; loadData
                // fetches the tags again before the templates.
                page++
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadData()
            }
        })
    }

    override fun loadData() {
        super.loadData()
        loadTags()
    }

    fun loadTags(){
        lifecycleScope.launch {
            try {
                val res = Api.get().tempTagsApp("photoToPhoto")
                if(res.success){
                    // Only the first tag is used; a null or empty list ends the chain and leaves
                    // the grid unchanged.
                    val list = JUtils.parse<List<TempType>>(res.data,object : TypeToken<List<TempType>>(){}.type)
                    if(!list.isNullOrEmpty()) {
                        categoryId = list[0].categoryId
                        loadTempType(categoryId)
                    } else {
                        finishFailedLoad()
                    }
                } else {
                    finishFailedLoad()
                }
            }catch (e:Exception){
                e.printStackTrace()
                finishFailedLoad()
            }
        }
    }

    private fun finishFailedLoad() {
        if (page > 1) page--
        viewBind.smart.finishRefresh()
        viewBind.smart.finishLoadMore()
    }

    fun loadTempType(categoryId:String){
        if(categoryId.isNotEmpty()) {
            lifecycleScope.launch {
                try {
                    // Requests 10 templates for the current page, filtered by category and by the
                    // app id from NetConfig.
                    val res = Api.get().effectsTempNewApp(JsonBody.Builder(mutableMapOf("page" to page, "size" to 10,"filters" to mapOf("categoryId" to categoryId,"appUniqueId" to NetConfig.instance?.appId()))).build())
                    if (res.success) {
                        // A null parse becomes an empty list, so on page 1 the grid is cleared.
                        val data = JUtils.parse<List<EffectTemp>>(res.data.toString(),object : TypeToken<List<EffectTemp>>(){}.type) ?: emptyList()
                        when (page) {
                            1 -> {
                                adapter.submitList(data)
                                viewBind.smart.setNoMoreData(false)
                            }

                            else -> adapter.addAll(data)
                        }
                        // A page shorter than the requested size of 10, for example 7 items,
                        // triggers the extra k() call.
                        if (data.size < 10) viewBind.smart.finishLoadMoreWithNoMoreData()
                        viewBind.smart.finishRefresh()
                        viewBind.smart.finishLoadMore()
                        adapter.emptyState(1)
                    } else {
                        // Failed responses and thrown exceptions end with the same l(), i() and
                        // emptyState(1) calls as a success, without changing the list.
                        finishFailedLoad()
                        adapter.emptyState(1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    finishFailedLoad()
                    adapter.emptyState(1)
                }
            }
        }
    }
}
