package com.weltetra.core.widget

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.weltetra.core.widget.MenuLayout.MenuAttrParser.CustomMenuAttrs

/**
 * A MenuLayout tab: an icon over a title, each with a normal and a selected look. Sizes are in
 * pixels; an item's own colours and sizes (when not 0) take the place of the layout's.
 */
class PicMenu private constructor(context: Context, private val item: CustomMenuAttrs) :
    LinearLayout(context), MenuLayout.Menu {

    class Views(val pic: ImageView, val text: TextView)

    private val views = Views(ImageView(context), TextView(context))
    private var textColor = 0
    private var textColorSelected = 0

    fun viewBind() = views

    override fun select(isSelect: Boolean) {
        val icon = if (isSelect) item.iconSelect else item.icon
        if (icon != 0) views.pic.setImageResource(icon)
        views.text.setTextColor(if (isSelect) textColorSelected else textColor)
    }

    companion object {
        fun build(
            context: Context,
            textColor: Int,
            textColorSelected: Int,
            textSize: Float,
            iconSize: Float,
            item: CustomMenuAttrs
        ) = PicMenu(context, item).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            if (item.id != 0) id = item.id
            // Tabs share the bar's width equally.
            layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            this.textColor = if (item.textColor != 0) item.textColor else textColor
            this.textColorSelected = if (item.textColorSelect != 0) item.textColorSelect else textColorSelected
            val size = (if (item.iconSize != 0f) item.iconSize else iconSize).toInt()
            addView(views.pic, LayoutParams(size, size))
            views.text.text = item.title
            views.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (item.textSize != 0f) item.textSize else textSize)
            addView(views.text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            select(false)
        }
    }
}
