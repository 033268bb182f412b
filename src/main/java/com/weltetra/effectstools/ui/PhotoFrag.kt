/*
 * Shows a row of category tabs above a two-column grid of effect templates, with pull-to-refresh
 * and paging. loadData fetches the tags, fills the tab row, takes the first tag's categoryId and
 * calls loadTempType. Tab clicks and the refresh layout's refresh and load-more callbacks set page
 * and categoryId and call it again. The fields page, categoryId and select are shared state:
 * loadTempType reads page to choose between replacing and appending the grid, and the tab binder
 * reads select to highlight one tab. Tapping a template or the banner opens another destination
 * through Nav.
 */
package com.weltetra.effectstools.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Dimension
import androidx.lifecycle.lifecycleScope

import com.weltetra.core.GlideUtils.load
import com.weltetra.core.attach
import com.weltetra.core.emptyState
import com.weltetra.core.getDp
import com.weltetra.core.shape.view.ShapeTextView
import com.weltetra.core.ui.BHQuickAdapter
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BViewHolder
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.widget.helper.GapDecoration
import com.weltetra.effectstools.Nav
import com.weltetra.effectstools.databinding.FragPhotoBinding
import com.weltetra.effectstools.databinding.ItemTempBinding
import com.weltetra.effectstools.model.Api
import com.weltetra.effectstools.model.EffectTemp
import com.weltetra.effectstools.model.TempType
import com.weltetra.network.JUtils
import com.weltetra.network.JsonBody
import com.weltetra.network.NetConfig
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.coroutines.launch

class PhotoFrag : BaseFragment<FragPhotoBinding>() {

    /**
     * Each adapter is built on first access, and building it attaches it to a view inside
     * viewBind, so the first access must come after the binding exists. The title adapter is first
     * touched inside the coroutine started by loadTags.
     */
    private val titleAdapter by lazy { createTitleAdapter(this) }
    private val adapter by lazy { createTempAdapter(this) }

    /**
     * 1-based page number sent with each template request. It is reset to 1 on refresh and on a
     * tab change, and incremented on load-more.
     */
    private var page = 1
    /**
     * Category whose templates the grid shows. It stays empty until the tags load, and
     * loadTempType does nothing while it is empty.
     */
    private var categoryId = ""

    /**
     * Index of the highlighted tab. It starts at 0 to match loadTags picking the first category.
     */
    var select = 0

    override fun initView() {
        super.initView()
        this.viewBind.action.setTitle("图生图")
        this.viewBind.smart.setEnableLoadMore(true)
        this.viewBind.smart.setEnableRefresh(true)

        this.viewBind.smart.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request, so loadTempType sees a page above 1 and
                // appends.
                page++
                loadTempType(categoryId)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page 1 makes loadTempType replace the grid rather than append to it.
                page = 1
                loadTempType(categoryId)
            }

        })

        this.viewBind.banner.setOnClickListener { v ->
            run {
                Nav.navigateCustom(
                    21,
                    mutableMapOf("prompt" to "", "modelType" to 0, "tplName" to "")
                )
            }
        }
    }

    override fun loadData() {
        super.loadData()
        loadTags()
    }

    fun loadTags() {
        lifecycleScope.launch {
            try {
                val result = Api.get().tempTagsApp("photoToPhotoTag")
                if (result.success) {
                    val type = object : TypeToken<List<TempType>>() {}.type
                    val ls: List<TempType>? = JUtils.parse(result.data, type)
                    // Nothing changes when the call fails or the list is null or empty. Only a
                    // non-empty list fills the tabs, selects its first category and starts the
                    // first template load.
                    if (ls != null && ls.isNotEmpty()) {
                        titleAdapter.submitList(ls)
                        categoryId = ls[0].categoryId
                        loadTempType(categoryId)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On an exception the tab row is cleared and no template load starts.
                titleAdapter.submitList(emptyList<TempType>())
            }
        }
    }

    fun loadTempType(categoryId: String) {
        // A blank category skips the request entirely, so refresh or load-more before the tags
        // arrive sends nothing.
        if (categoryId.isNotEmpty()) {
            lifecycleScope.launch {
                try {
                    // The body asks for 10 items per page, filtered by category and by the app id
                    // from NetConfig. This 10 must match the short-page check below.
                    val result = Api.get()
                        .effectsTempNewApp(JsonBody.Builder(mutableMapOf("page" to page, "size" to 10, "filters" to mapOf("categoryId" to categoryId,"appUniqueId" to NetConfig.instance?.appId()))).build())
                    if (result.success) {
                        val type = object : TypeToken<List<EffectTemp>>() {}.type
                        // A null or unparseable payload becomes an empty list, so it is handled
                        // like an empty page.
                        val ls: List<EffectTemp> =
                            JUtils.parse(result.data.toString(), type) ?: emptyList()
                        // Example: a category with 25 templates first shows 10, then appends 10,
                        // then appends 5. The 5-item page is below 10, so it is treated as the
                        // last.
                        if (page == 1) {
                            adapter.submitList(ls)
                            this@PhotoFrag.viewBind.smart.setNoMoreData(false)
                        } else {
                            adapter.addAll(ls)
                        }
                        // a page shorter than the requested size is the last one
                        if (ls.size < 10){
                            this@PhotoFrag.viewBind.smart.finishLoadMoreWithNoMoreData()
                        }
                        this@PhotoFrag.viewBind.smart.finishRefresh()
                        this@PhotoFrag.viewBind.smart.finishLoadMore()
                        adapter.emptyState(1)
                    } else {
                        if (page > 1) page--
                        this@PhotoFrag.viewBind.smart.finishRefresh()
                        this@PhotoFrag.viewBind.smart.finishLoadMore()
                        adapter.emptyState(1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (page > 1) page--
                    this@PhotoFrag.viewBind.smart.finishRefresh()
                    this@PhotoFrag.viewBind.smart.finishLoadMore()
                    adapter.emptyState(1)
                }
            }
        } else {
            page = 1
            this.viewBind.smart.finishRefresh()
            this.viewBind.smart.finishLoadMore()
        }
    }

    private fun createTempAdapter(owner: PhotoFrag): BVQuickAdapter<EffectTemp, ItemTempBinding> {
        val adapter = BVQuickAdapter<EffectTemp, ItemTempBinding>(
            { inflater -> inflateTempBinding(inflater) },
            { params -> sizeTempItem(params) },
        ) { binding, index, item ->
            bindTempItem(binding, index, item)
        }
        // Two columns: decorateTempItem relies on this to tell the left column from the right by
        // index parity.
        adapter.attach(
            owner.viewBind.temps,
            QuickGridLayoutManager(owner.mContext, 2),
            -1,
            GapDecoration(getDp(6)) { outRect, index -> decorateTempItem(outRect, index) }
        )
        adapter.emptyState(2)
        // Taps open the template at the tapped position through openTemp.
        adapter.setOnItemClickListener { a, v, i -> openTemp(a, v, i) }
        return adapter
    }

    private fun inflateTempBinding(inflater: LayoutInflater): ItemTempBinding {
        return ItemTempBinding.inflate(inflater)
    }

    private fun bindTempItem(binding: ItemTempBinding, index: Int, item: EffectTemp) {
        binding.title.text = item.tplName
        load(binding.image, item.coverUrl)
    }

    private fun decorateTempItem(outRect: Rect, index: Int) {
        // Even indexes sit in the left column, so they get the wide 15dp gap on the outer left
        // edge and 5dp toward the centre. Odd indexes mirror this on the right.
        if (index % 2 == 0) {
            outRect.left = getDp(15)
            outRect.right = getDp(5)
        } else {
            outRect.right = getDp(15)
            outRect.left = getDp(5)
        }
    }

    private fun sizeTempItem(params: ViewGroup.MarginLayoutParams) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Every grid cell fills its column width and has a fixed 210dp height.
        params.height = getDp(210)
    }

    private fun openTemp(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {
        // The tapped template is passed under the key "data".
        val item = adapter.getItem(index) as EffectTemp
        Nav.navigateCustom(23, mutableMapOf("data" to item))
    }

    private fun createTitleAdapter(owner: PhotoFrag): BHQuickAdapter<TempType> {
        val adapter = BHQuickAdapter<TempType>(
            0,
            { context -> createTitleView(context) },
            { params -> sizeTitleItem(params) },
        ) { holder, index, item -> bindTitleItem(owner, holder, index, item) }
        adapter.attach(
            owner.viewBind.recyclerView,
            emptyId = -1,
            decoration = GapDecoration { outRect, index -> gapTitle(adapter, outRect, index) }
        )
        // Taps update select, page and categoryId together, then reload the grid.
        adapter.setOnItemClickListener { a, v, i -> onTitleItemClick(owner, adapter, a, v, i) }
        return adapter
    }

    /**
     * Builds each tab in code with the unselected style. bindTitleItem applies that style again on
     * every bind.
     */
    private fun createTitleView(context: Context): View {
        val titleView = ShapeTextView(context)
        titleView.setTextColor(Color.parseColor("#999999"))
        titleView.shapeDrawableBuilder.setRadius(getDp(18))
        titleView.shapeDrawableBuilder.setSolidColor(Color.parseColor("#EEEEEE"))
        titleView.shapeDrawableBuilder.intoBackground()
        titleView.setTextSize(Dimension.SP, 16f)
        titleView.setPadding(getDp(35), getDp(10), getDp(35), getDp(10))
        return titleView
    }

    private fun sizeTitleItem(params: ViewGroup.MarginLayoutParams) {
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun bindTitleItem(
        owner: PhotoFrag,
        holder: BViewHolder,
        index: Int,
        item: TempType,
    ) {
        // The cast relies on createTitleView having made every tab view a ShapeTextView.
        val titleView = holder.itemView as ShapeTextView
        titleView.text = item.categoryName
        // The unselected style is reapplied on every bind because views are recycled. Without it,
        // a view that once showed the selected tab would keep its highlight.
        titleView.setTextColor(Color.parseColor("#999999"))
        titleView.shapeDrawableBuilder.setRadius(getDp(18))
        titleView.shapeDrawableBuilder.setSolidColor(Color.parseColor("#EEEEEE"))
        titleView.shapeDrawableBuilder.intoBackground()
        // Only the tab whose index equals select gets white text on the blue background.
        if (owner.select == index) {
            titleView.setTextColor(Color.parseColor("#ffffff"))
            titleView.shapeDrawableBuilder.setRadius(getDp(18))
            titleView.shapeDrawableBuilder.setSolidColor(Color.parseColor("#5274F1"))
            titleView.shapeDrawableBuilder.intoBackground()
        }
    }

    private fun gapTitle(adapter: BHQuickAdapter<TempType>, outRect: Rect, index: Int) {
        // Example with 3 tabs: index 0 gets 15dp left, index 2 gets 15dp right, and index 1 gets
        // 5dp on each side. With a single tab, index 0 matches the first branch, so only its left
        // edge gets 15dp.
        when (index) {
            0 -> {
                outRect.left = getDp(15)
                outRect.right = getDp(5)
            }
            adapter.items.size-1 -> {
                outRect.right = getDp(15)
                outRect.left = getDp(5)
            }
            else -> {
                outRect.left = getDp(5)
                outRect.right = getDp(5)
            }
        }
    }

    private fun onTitleItemClick(
        owner: PhotoFrag,
        adapter: BHQuickAdapter<TempType>,
        a: BaseQuickAdapter<*, *>,
        v: View,
        i: Int,
    ) {
        owner.select = i
        // Every tab is rebound so the old highlight clears and the new one shows.
        adapter.notifyDataSetChanged()
        // Going back to page 1 makes the new category's first page replace the grid instead of
        // appending to the old category's items.
        owner.page = 1
        val item = a.getItem(i) as TempType
        owner.categoryId = item.categoryId
        owner.loadTempType(owner.categoryId)
    }

}
