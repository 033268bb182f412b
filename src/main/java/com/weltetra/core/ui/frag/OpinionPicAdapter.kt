/*
 * Shows the feedback picture grid from a mixed list: an Int item shows only the add view, and a
 * LocalMedia item shows only its image, loaded from availablePath. Each cell is inflated with a
 * size of a third of the screen width less 50dp, plus 5dp margins on every side.
 */
package com.weltetra.core.ui.frag

import android.content.Context
import android.view.ViewGroup

import com.weltetra.core.R
import com.weltetra.core.inflate
import com.weltetra.core.ui.BViewHolder
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia

class OpinionPicAdapter : BaseQuickAdapter<Any, BViewHolder>() {

    override fun onBindViewHolder(holder: BViewHolder, position: Int, item: Any?) {
        // A null item, or any type other than Int or LocalMedia, leaves the recycled holder as it
        // was.
        item ?: return
        when (item) {
            is Int -> {
                holder.gone(R.id.pic).visible(R.id.add)
            }

            is LocalMedia -> {
                holder.visible(R.id.pic).gone(R.id.add)
                    .image(R.id.pic, item.availablePath)
            }
        }
    }

    /**
     * Example: a 1080px screen at density 3 gives (1080 − 150) / 3 = 310px per cell.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        BViewHolder(
            context.inflate(
                R.layout.item_add_pic,
                -1,
                (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50f)) / 3
            ) {
                it.topMargin = SizeUtils.dp2px(5f)
                it.marginStart = SizeUtils.dp2px(5f)
                it.marginEnd = SizeUtils.dp2px(5f)
                it.bottomMargin = SizeUtils.dp2px(5f)
            }
        )

}
