/*
 * Builds a three-page result viewer inside a given FrameLayout for one ExtractResult: a cover
 * page, a text page, and a third page that lists videos when any media entry is a video and
 * selectable pictures otherwise. showExtractResult stores the EPlayerManager in the shared
 * playerManager field, which VodPageHelper and VodPageAdapter read later, so it must run before
 * those pages bind. A tab indicator is tied to the pager, whose adapter inflates one layout per
 * position and hands each bound holder a LazyHelper subclass. Each helper's initData fills its
 * page and wires its save action, and the picture and video saves end in the shared
 * reportSaveResult.
 */
package com.weltetra.effectstools.helper

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.ArraySet
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.core.GlideUtils
import com.weltetra.core.WSUtils
import com.weltetra.core.attach
import com.weltetra.core.doPageChange
import com.weltetra.core.dp
import com.weltetra.core.line
import com.weltetra.core.success
import com.weltetra.core.tip
import com.weltetra.core.ui.LazyHelper
import com.weltetra.core.ui.RecyclerAdapter
import com.weltetra.core.warn
import com.weltetra.core.widget.FullCircleNavigator
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.PageExtractResultsBinding
import com.weltetra.effectstools.databinding.PageResultsCoverBinding
import com.weltetra.effectstools.databinding.PageResultsPicsBinding
import com.weltetra.effectstools.databinding.PageResultsTextBinding
import com.weltetra.effectstools.databinding.PageResultsVodBinding
import com.weltetra.effectstools.model.ExtractResult
import com.weltetra.wslib.exo.EPlayerManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ExtractResultHelper {

    /**
     * Null until showExtractResult runs; every reader goes through a safe call, so player actions
     * before then are skipped. Each call replaces it, so only the manager of the most recent
     * result is used.
     */
    @JvmField
    var playerManager: EPlayerManager? = null

    fun showExtractResult(
        layout: FrameLayout, pRes: ExtractResult, player: EPlayerManager
    ) {
        this.playerManager = player
        player.releaseAll()
        layout.context.run {
            val binding = PageExtractResultsBinding.inflate(LayoutInflater.from(this))
            layout.run {
                removeAllViews()
                // The page height is fixed at screen height minus status bar height minus 420.dp,
                // computed once when the page is added.
                addView(
                    binding.root,
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - 420.dp,
                    )
                )
            }
            // The inset reported in the callback becomes the bottom margin, so the pages end above
            // the navigation bar; updateLayoutParams relies on the MarginLayoutParams set by
            // addView just above.
            WSUtils.navigationBarInsetsHeight(layout) {
                binding.root.run {
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = it
                    }
                }
            }

            // the third page shows videos if there are any, otherwise pictures
            val hasVod = pRes.medias.any {
                // Only an exact "video" string counts; an entry without a mediaType key counts as
                // not a video.
                it["mediaType"] == "video"
            }
            binding.run {
                // The three titles follow the page order built by the adapter below, and the third
                // title is chosen by hasVod just as the third page is, so tabs and pages must be
                // changed together.
                indicator.line(
                    viewPage,
                    arrayListOf(
                        "封面",
                        "文案",
                        if (hasVod) "视频" else "图片",
                    ),
                    intArrayOf(
                        Color.parseColor("#999999"),
                        Color.WHITE,
                        Color.parseColor("#00336DF3"),
                        Color.parseColor("#336DF3"),
                    ),
                    0,
                    0,
                    false,
                    15.0f,
                    1.0f,
                    lineHeight = 30.dp.toFloat(),
                    lineWidth = 30.dp.toFloat(),
                    yOffset = 20.dp.toFloat(),
                    xOffset = 6.dp.toFloat(),
                    roundRadius = SizeUtils.dp2px(30.0f).toFloat(),
                    bold = true,
                )
                // Reaching the third page starts the player at index 0, the first video; moving to
                // any other page pauses whatever is playing.
                viewPage.doPageChange { pos ->
                    if (pos == 2) {
                        player.playIndex(0)
                    } else {
                        player.pauseCurrent()
                    }
                }

                object : RecyclerAdapter(3) {
                    /**
                     * Returning the position makes each of the three pages its own view type, so
                     * contentView receives 0, 1 or 2 and inflates the matching layout.
                     */
                    override fun getItemViewType(position: Int): Int {
                        return position
                    }

                    /**
                     * The itemView here is the root that contentView inflated for the same number,
                     * so each branch must pick the same binding class, including the same hasVod
                     * choice for the third page, or bind would look up views in the wrong layout.
                     */
                    override fun bindItemHolder(holder: RecyclerAdapter.SmartHolder, position: Int): Unit = holder.run {
                        val helper: LazyHelper = when (position) {
                            0 -> {
                                CoverHelper(PageResultsCoverBinding.bind(itemView), pRes)
                            }
                            1 -> {
                                TxtHelper(PageResultsTextBinding.bind(itemView), pRes)
                            }
                            else -> {
                                if (hasVod) VodPageHelper(
                                    PageResultsVodBinding.bind(itemView),
                                    pRes,
                                ) else PicsHelper(
                                    PageResultsPicsBinding.bind(itemView),
                                    pRes,
                                )
                            }
                        }
                        // The helper is kept on the holder as lazyHelper before initLazy is called
                        // on it.
                        lazyHelper = helper
                        lazyHelper?.initLazy()
                    }

                    override fun contentView(context: Context, viewType: Int): View {
                        val cv = when (viewType) {
                            0 -> {
                                PageResultsCoverBinding.inflate(LayoutInflater.from(context)).root
                            }
                            1 -> {
                                PageResultsTextBinding.inflate(LayoutInflater.from(context)).root
                            }
                            else -> {
                                if (hasVod) PageResultsVodBinding.inflate(
                                    LayoutInflater.from(context),
                                ).root else PageResultsPicsBinding.inflate(
                                    LayoutInflater.from(context),
                                ).root
                            }
                        }
                        // Full-size params make each page fill the pager.
                        cv.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        return cv
                    }
                }.bindViewPager(viewPage)
            }
        }
    }

    /**
     * Third page when the result has videos: a horizontal list that snaps one video per screen, a
     * dot indicator for the current video, and a save button that downloads every video.
     */
    class VodPageHelper(
        private val binding: PageResultsVodBinding,
        private val pRes: ExtractResult,
    ) : LazyHelper() {
        val adapter by lazy {
            VodPageAdapter(R.layout.item_page_vod)
        }

        override fun loadData() {}

        override fun initData() {
            super.initData()
            binding.run {
                recyclerView.layoutManager = LinearLayoutManager(
                    root.context, RecyclerView.HORIZONTAL, false,
                )
                // The target position from the standard snap logic is returned unchanged, but
                // first the dot indicator moves to it and the shared player pauses the current
                // video and plays the one at that position.
                object : PagerSnapHelper() {
                    override fun findTargetSnapPosition(
                        layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int,
                    ): Int {
                        return super.findTargetSnapPosition(
                            layoutManager, velocityX, velocityY,
                        ).apply {
                            indicator.navigator?.onPageSelected(this)
                            playerManager?.run {
                                pauseCurrent()
                                playIndex(this@apply)
                            }
                        }
                    }
                }.attachToRecyclerView(recyclerView)

                adapter.run {
                    // Players held by the manager are released before this adapter starts binding
                    // new ones into its playerMap.
                    playerManager?.releaseAll()
                    binding.recyclerView.adapter = this
                    // The dot count equals the number of videos, and the dots are shown only when
                    // there is more than one: with one video the indicator is hidden, with three
                    // it shows three dots.
                    val vods = ArrayList(pRes.medias.filter {
                        it["mediaType"] == "video"
                    })
                    indicator.navigator = FullCircleNavigator(root.context).apply {
                        radius = SizeUtils.dp2px(2.0f)
                        circleSpacing = SizeUtils.dp2px(4.0f)
                        circleCount = vods.size
                        circleColor = 0xFFBEBEBE.toInt()
                        selectedCircleColor = Color.parseColor("#336DF3")
                        setFollowTouch(false)
                    }
                    indicator.isVisible = vods.size > 1
                    submitList(vods)
                }

                // Every video's resourceUrl is collected, nulls included, and downloaded off the
                // main thread; downloadVods appends one entry per URL, and reportSaveResult shows
                // a message only after the last one.
                save.setOnClickListener {
                    val vods = ArrayList(pRes.medias.filter {
                        it["mediaType"] == "video"
                    }.map {
                        it["resourceUrl"]
                    })
                    val savedPaths = arrayListOf<String?>()
                    CoroutineScope(Dispatchers.IO).launch {
                        savedPaths.downloadVods(vods)
                    }
                }
            }
        }

        companion object {
            /**
             * Stays silent until savedPaths has one entry per media item, so callers can invoke it
             * after each save and only the final call reports. Null or empty entries count as
             * failures: none gives the success message, all gives the failure warning, otherwise a
             * tip shows the success count, e.g. 3 paths with 1 null shows 2.
             */
            fun reportSaveResult(
                savedPaths: ArrayList<String?>,
                medias: List<*>,
            ) {
                if (savedPaths.size != medias.size) {
                    return
                }
                // Collects the null or empty paths, one per failed save.
                val isSaveSuccess = arrayListOf<String?>().apply {
                    savedPaths.forEach {
                        if (StringUtils.isEmpty(it)) {
                            add(it)
                        }
                    }
                }
                if (isSaveSuccess.isEmpty()) {
                    success("已保存到相册~")
                } else {
                    if (isSaveSuccess.size == savedPaths.size) {
                        warn("保存失败~")
                    } else {
                        tip("${savedPaths.size - isSaveSuccess.size}张保存成功~")
                    }
                }
            }
        }
    }

    /**
     * Third page when the result has no videos: a list of the image entries, where tapping an item
     * toggles its selection and the save button saves the selected pictures.
     */
    class PicsHelper(
        private val binding: PageResultsPicsBinding,
        private val pRes: ExtractResult,
    ) : LazyHelper() {
        private val adapter by lazy {
            PicsAdapter(R.layout.item_page_pics)
        }
        /**
         * Maps compare by content, so two media entries with the same keys and values count as one
         * selection; iteration follows ArraySet's hash order, not the order of taps.
         */
        private val selectedItems = ArraySet<Map<String, String>>()

        override fun loadData() {}

        override fun initData() {
            super.initData()

            binding.run {
                save.setOnClickListener {
                    if (selectedItems.isEmpty()) {
                        warn("请先选择内容")
                        return@setOnClickListener
                    }
                    // A copy is saved so taps during the save cannot change the list being
                    // processed or the size reportSaveResult compares against.
                    val selection = ArrayList(selectedItems)
                    runSuspendCatching(object :
                        com.weltetra.core.SimpleCallback<ArrayList<String?>> {
                        override fun onSuccess(data: ArrayList<String?>) {
                            VodPageHelper.reportSaveResult(data, selection)
                        }

                        override fun onFailure(error: Throwable) {
                            error.printStackTrace()
                            warn("保存失败~")
                        }
                    }) {
                        // One entry is added per selected item, in the copy's order, so the list
                        // passed to onSuccess matches selection in size and reportSaveResult
                        // reports once.
                        val savedPaths = arrayListOf<String?>()
                        selection.forEach {
                            savedPaths.add(savePicture(it["resourceUrl"]))
                        }
                        savedPaths
                    }
                }

                val images = ArrayList(pRes.medias.filter {
                    it["mediaType"] == "image"
                })
                adapter.attach(recyclerView)
                adapter.submitList(images)
                // The selected state of the ivSelected view mirrors membership in selectedItems,
                // with items matched by map equality from getItem.
                adapter.setOnItemClickListener { _, view, pos ->
                    adapter.getItem(pos)?.let { item ->
                        view.findViewById<View>(R.id.ivSelected)?.run {
                            if (selectedItems.contains(item)) {
                                selectedItems.remove(item)
                                isSelected = false
                            } else {
                                selectedItems.add(item)
                                isSelected = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Text page: shows the result's text and copies it to the clipboard when save is tapped.
     */
    class TxtHelper(
        private val binding: PageResultsTextBinding,
        private val pRes: ExtractResult,
    ) : LazyHelper() {
        override fun loadData() {}

        override fun initData() {
            super.initData()
            binding.run {
                txt.text = pRes.text
                save.setOnClickListener {
                    // The success message is shown after saveToClipboard regardless of its return
                    // value.
                    txt.saveToClipboard().also {
                        success("已复制到剪贴板~")
                    }
                }
                binding.txt.text = pRes.text
            }
        }
    }

    /**
     * Cover page: shows one cover picture and saves it when either the save button or the picture
     * is tapped.
     */
    class CoverHelper(
        private val binding: PageResultsCoverBinding,
        private val pRes: ExtractResult,
    ) : LazyHelper() {
        override fun loadData() {}

        override fun initData() {
            super.initData()
            binding.run {
                save.setOnClickListener {
                    runSuspendCatching(object :
                        com.weltetra.core.SimpleCallback<String?> {
                        override fun onSuccess(data: String?) {
                            if (StringUtils.isEmpty(data)) {
                                warn("保存失败~")
                            } else {
                                success("已保存到相册~")
                            }
                        }

                        override fun onFailure(error: Throwable) {
                            warn("保存失败~")
                        }
                    }) {
                        // The cover is the first image entry's resourceUrl; only when there is no
                        // image does it fall back to the first video's previewUrl. For medias
                        // [video with previewUrl A, image with resourceUrl B] the saved picture is
                        // B; with neither, savePicture receives null.
                        val image = pRes.medias.firstOrNull {
                            it["mediaType"] == "image"
                        }
                        savePicture(
                            image?.get("resourceUrl") ?: pRes.medias.firstOrNull {
                                it["mediaType"] == "video"
                            }?.get("previewUrl")
                        )
                    }
                }
                // Same choice as the save action, so the shown picture and the saved one are the
                // same.
                val image = pRes.medias.firstOrNull {
                    it["mediaType"] == "image"
                }
                if (image == null) {
                    pRes.medias.firstOrNull {
                        it["mediaType"] == "video"
                    }?.let {
                        GlideUtils.load(pic, it["previewUrl"])
                    }
                } else {
                    GlideUtils.load(pic, image["resourceUrl"])
                }
                // Tapping the picture saves the same cover as the save button; its failure path
                // shows the exception message instead of the fixed warning.
                pic.setOnClickListener {
                    runSuspendCatching(object : com.weltetra.core.SimpleCallback<String?> {
                        override fun onSuccess(data: String?) {
                            if (StringUtils.isEmpty(data)) {
                                warn("保存失败~")
                            } else {
                                success("已保存到相册~")
                            }
                        }

                        override fun onFailure(error: Throwable) {
                            warn(error.message)
                        }
                    }) {
                        val cover = pRes.medias.firstOrNull {
                            it["mediaType"] == "image"
                        }
                        savePicture(
                            cover?.get("resourceUrl") ?: pRes.medias.firstOrNull {
                                it["mediaType"] == "video"
                            }?.get("previewUrl")
                        )
                    }
                }
            }
        }
    }
}
