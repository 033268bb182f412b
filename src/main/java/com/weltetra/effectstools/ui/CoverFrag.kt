/*
 * Lets the user pick one of five crop modes from a horizontal icon strip, then crops the image at
 * the router-supplied path into a new JPEG. initView fills the adapter, which attaches itself to
 * the RecyclerView on first use, and points the crop view at the source file and a fresh
 * destination file. selectMode is shared state: bindModeItem reads it to choose icons, onModeClick
 * changes it and pushes it to the crop view, and the crop callback forwards it with the output
 * path.
 */
package com.weltetra.effectstools.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltetra.core.RouterArg
import com.weltetra.core.attach
import com.weltetra.core.getDp
import com.weltetra.core.ui.BHQuickAdapter
import com.weltetra.core.ui.BViewHolder
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.warn
import com.weltetra.effectstools.Nav
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.FragCoverBinding
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter4.BaseQuickAdapter
import com.yalantis.ucrop.callback.BitmapCropCallback
import java.io.File
import java.util.UUID

@Suppress("UNCHECKED_CAST")
class CoverFrag : BaseFragment<FragCoverBinding>() {

    @RouterArg
    private lateinit var path: String

    /**
     * Lazy because createAdapter reads viewBind.recyclerView; it is first touched in initView,
     * once the binding exists.
     */
    private val adapter by lazy { createAdapter() }

    private fun createAdapter() : BHQuickAdapter<Triple<Int, Int, Int>> {
        val adapter = BHQuickAdapter(
            0,
            { createModeCell(it) },
            { applyCellSize(it) },
            bindListener = ::bindModeItem,
        )
        adapter.attach(
            viewBind.recyclerView,
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false),
        )
        adapter.setOnItemClickListener(::onModeClick)
        return adapter
    }

    /**
     * Each cell is a FrameLayout holding one centred square ImageView; the context parameter is
     * unused. For a 1080 px screen where getDp(50) is 150 px, the icon is (1080 - 150) / 5 = 186
     * px.
     */
    private fun createModeCell(context: Context): View {
        return FrameLayout(mContext).apply {
            addView(ImageView(this.context).apply {
                val size = (ScreenUtils.getScreenWidth() - getDp(50)) / 5
                layoutParams = FrameLayout.LayoutParams(size, size).apply {
                    gravity = Gravity.CENTER
                }
            })
        }
    }

    /**
     * Five cells fit across the screen; with 1080 px and getDp(10) = 30, each is (1080 - 30) / 5 =
     * 210 px wide, wider than the icon inside.
     */
    private fun applyCellSize(layoutParams: ViewGroup.MarginLayoutParams) {
        layoutParams.width = (ScreenUtils.getScreenWidth() - getDp(10)) / 5
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Starts at 2, the mode of the first list entry, so that icon shows as selected initially.
     */
    private var selectMode = 2

    private fun bindModeItem(holder: BViewHolder, position: Int, item: Triple<Int, Int, Int>) {
        val imageView = (holder.itemView as ViewGroup).getChildAt(0) as ImageView
        // item.first is the mode, item.second the normal icon and item.third the selected icon.
        val imgRes = if (selectMode == item.first) item.third else item.second
        imageView.setImageResource(imgRes)
    }

    private fun onModeClick(adapter: BaseQuickAdapter<Triple<Int, Int, Int>, *>, view: View, position: Int) {
        val mode = adapter.getItem(position) as Triple<Int, Int, Int>
        // Re-clicking the selected mode returns early, so nothing is rebound.
        if (selectMode == mode.first) {
            return
        }
        // Finds the row of the old mode before selectMode changes, so both the old and the new
        // rows are rebound and swap icons.
        var lastPosition: Int = -1
        val list = adapter.items
        list.forEachIndexed { index, triple ->
            if (lastPosition == -1 && triple.first == selectMode) {
                lastPosition = index
            }
        }
        selectMode = mode.first
        if (lastPosition > -1) {
            adapter.notifyItemChanged(lastPosition)
        }
        adapter.notifyItemChanged(position)
        viewBind.crop.cropMode = selectMode
    }

    private fun onCropClick(view: View) {
        // Writes JPEG at quality 90 to the destination URI set in initView.
        viewBind.crop.viewBind.imageViewCrop.cropAndSaveImage(
            Bitmap.CompressFormat.JPEG, 90,
            object : BitmapCropCallback {
                override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                    // Passes the cropped file's absolute path and the chosen mode on, then closes
                    // the host activity; on failure the screen stays open for a retry.
                    Nav.navigateCustom(10, ArrayMap<String, Any>().apply {
                        put("path", UriUtils.uri2File(resultUri).absolutePath)
                        put("cropMode", selectMode)
                    })
                    activity?.finish()
                }

                override fun onCropFailure(t: Throwable) {
                    LogUtils.e(t)
                    warn("裁剪失败~")
                }
            }
        )
    }

    override fun initView() {
        super.initView()
        // Each entry: crop mode, normal icon, selected icon
        adapter.submitList(listOf(
            Triple(2, R.drawable.ic_cover_mode2_nor, R.drawable.ic_cover_mode2_sel),
            Triple(3, R.drawable.ic_cover_mode3_nor, R.drawable.ic_cover_mode3_sel),
            Triple(4, R.drawable.ic_cover_mode4_nor, R.drawable.ic_cover_mode4_sel),
            Triple(6, R.drawable.ic_cover_mode6_nor, R.drawable.ic_cover_mode6_sel),
            Triple(9, R.drawable.ic_cover_mode9_nor, R.drawable.ic_cover_mode9_sel),
        ))
        val sourceUri = UriUtils.file2Uri(File(path))
        // A random UUID name gives each crop its own file in internal app storage, created before
        // its URI reaches the crop view.
        val dstFile = File(
            PathUtils.getInternalAppFilesPath(),
            "${UUID.randomUUID()}.jpg"
        )
        FileUtils.createOrExistsFile(dstFile)
        val dstUri = UriUtils.file2Uri(dstFile)
        viewBind.crop.viewBind.imageViewCrop.setImageUri(sourceUri, dstUri, false)
        viewBind.submit.setOnClickListener(::onCropClick)
    }

}
