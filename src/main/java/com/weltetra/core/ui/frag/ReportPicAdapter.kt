/*
 * A grid adapter for report pictures whose items are of type Any. An Int marks the add-picture
 * cell, and a LocalMedia shows its image from availablePath. Both kinds share one layout and
 * switch between the pic and add views. Items of other types bind nothing.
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

class ReportPicAdapter : BaseQuickAdapter<Any, BViewHolder>() {
    override fun onBindViewHolder(holder: BViewHolder, position: Int, item: Any?) {
        item ?: return
        if (item is Int) {
            holder.gone(R.id.pic)
                .visible(R.id.add)
        } else if (item is LocalMedia) {
            holder.visible(R.id.pic)
                .gone(R.id.add)
                .image(R.id.pic, item.availablePath)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BViewHolder {
        // Cells are sized from a third of the screen width after removing 50dp. For example, a
        // 1080px screen at 3x density gives (1080 - 150) / 3 = 310px. Every cell also gets a 5dp
        // margin on each side.
        return BViewHolder(
            context.inflate(
            R.layout.item_add_pic,
            -1,
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50f)) / 3
        ) { lp ->
            lp.topMargin = SizeUtils.dp2px(5f)
            lp.marginStart = SizeUtils.dp2px(5f)
            lp.marginEnd = SizeUtils.dp2px(5f)
            lp.bottomMargin = SizeUtils.dp2px(5f)
        })
    }
}
