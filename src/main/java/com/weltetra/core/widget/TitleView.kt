package com.weltetra.core.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SizeUtils

/**
 * A settings row: icon, title and, at the end, a sub-title, with a divider line along the bottom.
 * The children are built in code; in a layout the platform android:text and android:src give the
 * title and the icon.
 */
class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The row's child views. */
    class Views(val icon: ImageView, val title: TextView, val subTitle: TextView, val line: View)

    private val views = Views(ImageView(context), TextView(context), TextView(context), View(context))

    init {
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val iconSize = SizeUtils.dp2px(20f)
        row.addView(views.icon, LinearLayout.LayoutParams(iconSize, iconSize).apply {
            rightMargin = SizeUtils.dp2px(10f)
        })
        views.title.setTextColor(Color.parseColor("#333333"))
        views.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        row.addView(views.title, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        views.subTitle.setTextColor(Color.parseColor("#999999"))
        views.subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        row.addView(views.subTitle)
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        views.line.setBackgroundColor(Color.parseColor("#EEEEEE"))
        addView(views.line, LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(0.5f), Gravity.BOTTOM))
        // The attribute ids are in ascending order, as obtainStyledAttributes needs.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text)).apply {
            getDrawable(0)?.let { views.icon.setImageDrawable(it) } ?: showIcon(false)
            views.title.text = getText(1)
            recycle()
        }
    }

    fun titleView() = views

    fun title(title: String) {
        views.title.text = title
    }

    fun subTitle(subTitle: String) {
        views.subTitle.text = subTitle
    }

    fun showLine(show: Boolean) {
        views.line.isVisible = show
    }

    fun showIcon(show: Boolean) {
        views.icon.isVisible = show
    }
}
