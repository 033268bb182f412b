/*
 * Renders the feedback category chips as SuperTextViews built in code. Binding compares each item
 * with selText to choose red with white text or grey with black text. OpinionFrag changes the
 * selection by setting selText and notifying the affected rows.
 */
package com.weltetra.core.ui.frag

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup

import com.weltetra.core.ui.BViewHolder
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.coorchice.library.SuperTextView

class OpinionTextAdapter : BaseQuickAdapter<String, BViewHolder>() {

    // 当前选中的
    var selText = ""

    override fun onBindViewHolder(holder: BViewHolder, position: Int, item: String?) {
        item ?: return
        (holder.itemView as SuperTextView).apply {
            text = item
            // Both branches set background and text color, so a recycled chip never keeps the
            // previous highlight.
            if (item == selText) {
                setSolid(Color.parseColor("#FF2442"))
                setTextColor(Color.WHITE)
            } else {
                setSolid(Color.parseColor("#EEEEEE"))
                setTextColor(Color.BLACK)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        BViewHolder(SuperTextView(context).apply {
            // The 60dp equals the gaps OpinionFrag's decoration adds (15+5+5+5+5+5+5+15), so four
            // chips fill the row; on a 1080px screen at density 3, (1080 − 180) / 4 = 225px each.
            layoutParams = ViewGroup.MarginLayoutParams(
                (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60f)) / 4,
                SizeUtils.dp2px(35f)
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            setCorner(SizeUtils.dp2px(5f).toFloat())
            setSolid(Color.parseColor("#EEEEEE"))
        })

}
