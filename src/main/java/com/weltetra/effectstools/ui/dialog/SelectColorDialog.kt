/*
 * Shows a bottom popup with a horizontal row of eight fixed colour swatches and lets the user pick
 * one before confirming. The chosen colour lives in a local variable that both the item click
 * listener and the bind lambda capture. A tap updates that variable and then re-binds the old and
 * new swatches, which redraws their borders. Confirm closes the popup and reports the current
 * colour, while Cancel closes it without calling back.
 */
package com.weltetra.effectstools.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.core.attach
import com.weltetra.core.dp
import com.weltetra.core.shape.view.ShapeView
import com.weltetra.core.ui.BHQuickAdapter
import com.weltetra.core.ui.BViewHolder
import com.weltetra.core.ui.popup.BottomPopup
import com.weltetra.effectstools.databinding.DialogSelectColorBinding

object SelectColorDialog {
    fun show(context: Context, color: Int, callback: (Int) -> Unit) {
        val binding = DialogSelectColorBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(context)) as DialogSelectColorBinding

        BottomPopup.show(context, binding.root) { popup, view ->
            popup.setupView(color, callback, context, view)
        }
    }

    private fun BottomPopup.setupView(color: Int, callback: (Int) -> Unit, context: Context, view: View) {
        val binding = DialogSelectColorBinding.bind(view)
        // Starts as the passed colour, which need not be one of the swatches. If it is not in the
        // list, no swatch shows as selected until one is tapped.
        var current = color
        binding.cancel.setOnClickListener { // when cancel clicked
            dismiss()
        }
        binding.confirm.setOnClickListener { // when confirm clicked
            dismiss()
            callback(current)
        }

        // Cells are built in code rather than from a layout. The bind lambda reads current each
        // time it binds, not once when the adapter is created.
        val adapter = BHQuickAdapter<Int>(
            view = { context.createColorCell() },
            layoutParams = { params -> params.setCellWidth() },
            bindListener = { holder, _, item ->
                holder.bindColorItem(current, item)
            }
        )
        adapter.attach(binding.recyclerView, LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        adapter.submitList(
            listOf(
                Color.WHITE,
                Color.BLACK,
                Color.parseColor("#FF7E00"),
                Color.parseColor("#07D116"),
                Color.parseColor("#9600FF"),
                Color.parseColor("#FF0000"),
                Color.parseColor("#3259FF"),
                Color.parseColor("#FFDE00")
            )
        )
        adapter.setOnItemClickListener { adapter, _, position ->
            if (current == adapter.items[position]) {
                return@setOnItemClickListener
            }
            // Index of the previously selected swatch, looked up before current changes. Example:
            // with black selected and a tap on position 5, this is 1, so items 1 and 5 are
            // redrawn. If the starting colour was not in the list, it is -1 and only the tapped
            // item is refreshed.
            val newPos = adapter.items.indexOf(current)
            current = adapter.items[position]
            if (newPos > -1) { // 代表已经有选中item了
                adapter.notifyItemChanged(newPos)
            }
            adapter.notifyItemChanged(position)
        }
    }

    private fun Context.createColorCell(): View {
        return FrameLayout(this).also { root ->
            val sv = ShapeView(this)
            sv.layoutParams = FrameLayout.LayoutParams(33.dp, 33.dp).also {
                it.gravity = Gravity.CENTER
            }
            root.addView(sv)
        }
    }

    private fun ViewGroup.MarginLayoutParams.setCellWidth() { // 为核心item设置宽度
        this.width = 60.dp
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * The stroke depends on the order of the checks. The selected swatch gets the 2dp highlight
     * border even when it is white, other white swatches get a 1dp border, and every other swatch
     * gets none. A 17dp radius on the 33dp view rounds it almost into a circle.
     */
    private fun BViewHolder.bindColorItem(selectColor: Int, item: Int) {
        val shapeView = (itemView as ViewGroup).getChildAt(0) as ShapeView
        shapeView.shapeDrawableBuilder.also {
            it.setSolidColor(item)
            it.setRadius(17.dp)
            if (selectColor == item) { // 当前背景颜色和选中的颜色一致
                it.setStrokeSize(2.dp)
                it.setStrokeColor(Color.parseColor("#336DF3"))
            } else if (item == Color.WHITE) { // 当前背景颜色是白色
                it.setStrokeSize(1.dp)
                it.setStrokeColor(Color.parseColor("#D2D2D2"))
            } else {
                it.setStrokeSize(0)
            }
            it.intoBackground()
        }
    }

}
