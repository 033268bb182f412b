/*
 * Shows a bottom sheet where the user picks a generation mode from one SpentConfigBean's
 * time_list. show inflates the layout, pads it for the navigation bar and hands it to
 * BottomPopup.show together with configurePopup for the builder and bindContent for the popup.
 * bindContent fills the rows from time_list, marks the row matching type and wires the clicks.
 * Choosing a row dismisses the popup, then runs block for the first entry or block2 for the
 * second.
 */
package com.weltetra.effectstools.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.weltetra.core.WSUtils
import com.weltetra.core.ui.popup.BottomPopup
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.DialogModelVideoMinBinding
import com.weltetra.effectstools.model.SpentConfigBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 普通模式选择，视频简单
 */
object ModelVideoMinDialog {

    /** 显示视频模式简单选择 Dialog */
    fun show(
        context: Context,
        type: Int,
        modelItem: SpentConfigBean,
        block: () -> Unit,
        block2: () -> Unit
    ) {
        val binding = DialogModelVideoMinBinding.inflate(LayoutInflater.from(context))
        WSUtils.applyNavigationBarInsets(binding.root)

        // The third lambda calls configurePopup with the XPopup.Builder. The fourth gets the
        // BottomPopup and a View, which lets bindContent dismiss the popup from its click handlers.
        BottomPopup.show(
            context,
            binding.root,
            { configurePopup(it) },
            { popup, view -> bindContent(binding, type, modelItem, block, block2, popup, view) }
        )
    }

    private fun configurePopup(builder: XPopup.Builder) {
        builder.setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView) {
            }
        })
    }

    private fun bindContent(
        binding: DialogModelVideoMinBinding,
        type: Int,
        modelItem: SpentConfigBean,
        standardClick: () -> Unit,
        advancedClick: () -> Unit,
        popup: BottomPopup,
        popupView: View
    ) {
        binding.title.text = "生成模式"

        // type 0 checks the first row and 1 checks the second; any other value leaves both
        // unchecked.
        binding.selectIv.setImageResource(if (type == 0) R.mipmap.ic_checked else R.mipmap.ic_uncheck)
        binding.select2Iv.setImageResource(if (type == 1) R.mipmap.ic_checked else R.mipmap.ic_uncheck)

        try {
            val standardData = modelItem.time_list
            // Only the first two entries are used. One entry hides the advanced row, while two or
            // more fill both rows, so a list of three shows entries 0 and 1 and ignores entry 2.
            when (standardData.size) {
                0 -> {
                    binding.standardRoot.visibility = View.GONE
                    binding.advancedRoot.visibility = View.GONE
                }
                1 -> {
                    binding.standardTv.text = standardData[0].name
                    binding.standardText.text = standardData[0].scoreLabel
                    binding.standardRoot.visibility = View.VISIBLE
                    binding.advancedRoot.visibility = View.GONE
                }
                else -> {
                    binding.standardTv.text = standardData[0].name
                    binding.standardText.text = standardData[0].scoreLabel
                    binding.advancedTv.text = standardData[1].name
                    binding.advancedText.text = standardData[1].scoreLabel
                    binding.standardRoot.visibility = View.VISIBLE
                    binding.advancedRoot.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            // An empty time_list hides both rows above. Any exception here is only
            // printed, so the rows keep what the layout set before the failing line, and the click
            // listeners below are still attached.
            e.printStackTrace()
        }

        binding.dismiss.setOnClickListener {
            onDismissClick(popup)
        }

        binding.standardRoot.setOnClickListener {
            onStandardClick(binding, popup, standardClick)
        }

        binding.advancedRoot.setOnClickListener {
            onAdvancedClick(binding, popup, advancedClick)
        }
    }

    /** 关闭弹窗 */
    private fun onDismissClick(popup: BottomPopup) {
        popup.dismiss()
    }

    /** 标准模式点击 */
    private fun onStandardClick(
        binding: DialogModelVideoMinBinding,
        popup: BottomPopup,
        standardClick: () -> Unit
    ) {
        // Only the tapped row's mark changes; the other row's icon is left as it was.
        binding.selectIv.setImageResource(R.mipmap.ic_checked)
        popup.dismiss()
        standardClick.invoke()
    }

    /** 高级模式点击 */
    private fun onAdvancedClick(
        binding: DialogModelVideoMinBinding,
        popup: BottomPopup,
        advancedClick: () -> Unit
    ) {
        binding.select2Iv.setImageResource(R.mipmap.ic_checked)
        popup.dismiss()
        advancedClick.invoke()
    }
}
