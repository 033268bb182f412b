/*
 * Shows a bottom popup with a horizontal row of three mode images and lets the user pick one
 * before confirming. The selection is tracked as a list position in a local variable that the bind
 * lambda also reads. After a tap, the previous and new cells are re-bound so the border moves.
 * Confirm closes the popup and passes that position to the callback, while Cancel closes it
 * without calling back.
 */
package com.weltetra.effectstools.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.core.attach
import com.weltetra.core.dp
import com.weltetra.core.shape.view.ShapeView
import com.weltetra.core.ui.BHQuickAdapter
import com.weltetra.core.ui.BViewHolder
import com.weltetra.core.ui.popup.BottomPopup
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.DialogSelectModeBinding

object SelectModeDialog {
    fun show(context: Context, mode: Int, callback: (Int) -> Unit) {
        val binding = DialogSelectModeBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(context)) as DialogSelectModeBinding

        BottomPopup.show(context, binding.root) { popup, view ->
            popup.setupView(mode, callback, context, view)
        }
    }

    private fun BottomPopup.setupView(mode: Int, callback: (Int) -> Unit, context: Context, view: View) {
        val binding = DialogSelectModeBinding.bind(view)
        // The mode is treated as an index into the image list below. Both the initial mode and the
        // value reported back are positions 0 to 2, not drawable ids.
        var current = mode
        binding.cancel.setOnClickListener { // when cancel clicked
            dismiss()
        }
        binding.confirm.setOnClickListener { // when confirm clicked
            dismiss()
            callback(current)
        }

        val adapter = BHQuickAdapter<Int>(
            view = { context.createModeCell() },
            layoutParams = { params -> params.setCellWidth() },
            bindListener = { holder, position, item ->
                holder.bindModeItem(current, position, item)
            }
        )
        adapter.attach(binding.recyclerView, LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        adapter.submitList(
            listOf(
                R.drawable.ic_mark_mode1,
                R.drawable.ic_mark_mode2,
                R.drawable.ic_mark_mode3,
            )
        )
        adapter.setOnItemClickListener { adapter, _, position ->
            val newPos = current
            if (newPos == position) {
                return@setOnItemClickListener
            }
            current = position
            adapter.notifyItemChanged(newPos)
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * The FrameLayout holds the image at index 0 and a ShapeView of the same size at index 1,
     * layered on top of it. bindModeItem looks both up by these indexes, so the add order must
     * stay as it is.
     */
    private fun Context.createModeCell(): View {
        return FrameLayout(this).also { root ->
            val dummy = ImageView(this)
            dummy.layoutParams = FrameLayout.LayoutParams(83.dp, 83.dp).also {
                it.gravity = Gravity.CENTER
            }
            root.addView(dummy)

            val sv = ShapeView(this)
            sv.layoutParams = FrameLayout.LayoutParams(83.dp, 83.dp).also {
                it.gravity = Gravity.CENTER
            }
            root.addView(sv)
        }
    }

    private fun ViewGroup.MarginLayoutParams.setCellWidth() { // 为核心item设置宽度
        this.width = 110.dp
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun BViewHolder.bindModeItem(selectMode: Int, position: Int, item: Int) {
        val ivDummy = (itemView as ViewGroup).getChildAt(0) as ImageView
        ivDummy.setImageResource(item)
        val shapeView = (itemView as ViewGroup).getChildAt(1) as ShapeView
        shapeView.shapeDrawableBuilder.also {
            it.setRadius(6.dp)
            it.setStrokeColor(Color.parseColor("#336DF3"))
            // Only the cell at the selected position gets a 2dp stroke; the others get width 0, so
            // no border shows.
            it.setStrokeSize(if (selectMode == position) 2.dp else 0)
            it.intoBackground()
        }
    }

}
