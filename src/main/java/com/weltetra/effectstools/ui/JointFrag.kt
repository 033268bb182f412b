/*
 * Shows the picked LocalMedia images stacked in one list and saves the rendered list as a single
 * long image to the album. The adapter attaches itself to the RecyclerView with a decoration that
 * pads only the last item. The submit button draws the RecyclerView into a bitmap, saves it and
 * asks the system to scan the new file.
 */
package com.weltetra.effectstools.ui

import android.widget.ImageView
import com.weltetra.core.GlideUtils
import com.weltetra.core.ImageStandard
import com.weltetra.core.RouterArg
import com.weltetra.core.attach
import com.weltetra.core.getDp
import com.weltetra.core.success
import com.weltetra.core.warn
import com.weltetra.core.ui.BHQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.widget.helper.GapDecoration
import com.weltetra.effectstools.databinding.FragJointBinding
import com.weltetra.network.Logs
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.luck.picture.lib.entity.LocalMedia

//长图拼接
class JointFrag : BaseFragment<FragJointBinding>() {

    @RouterArg
    private var medias: ArrayList<LocalMedia>? = null

    private val adapter: BHQuickAdapter<LocalMedia> by lazy {
        // Each row is an ImageView with adjustViewBounds, so its height follows the loaded image's
        // aspect ratio.
        BHQuickAdapter<LocalMedia>(
            0,
            { context -> ImageView(context).also { it.adjustViewBounds = true } },
            {},
            null
        ) { holder, _, item ->
            GlideUtils.load(holder.itemView as ImageView, item.availablePath)
        }.apply {
            // extra bottom space below the last image
            attach(viewBind.recyclerView, null, 0, GapDecoration { rect, i ->
                if (i == this@JointFrag.adapter.items.size - 1) {
                    // Only the last index gets the 90dp bottom space; with 3 items only index 2 is
                    // padded.
                    rect.bottom = getDp(90)
                }
            })
        }
    }

    override fun initView() {
        super.initView()
        // medias comes from the router argument and is passed to submitList as is, even when it is
        // null.
        adapter.submitList(medias)
        viewBind.submit.setOnClickListener {
            // The bitmap is drawn from the RecyclerView itself, so it holds whatever the list
            // renders at the moment of the tap.
            val bitmap = ImageUtils.view2Bitmap(viewBind.recyclerView)
            val paths = with(ImageStandard) { bitmap.saveBitmap2Album() }
            Logs.i(this, "path:${paths}")
            if (FileUtils.isFileExists(paths)) {
                // The media scan runs only after the saved file is confirmed to exist.
                FileUtils.notifySystemToScan(FileUtils.getFileByPath(paths))
                success("已保存到相册~")
            } else {
                warn("保存失败~")
            }
        }
    }
}
