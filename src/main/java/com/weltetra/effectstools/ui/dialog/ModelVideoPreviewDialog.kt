/*
 * Shows a bottom sheet where the user picks between one or two generation modes, each given as a
 * SpentConfigBean with a model name, a tip and an optional icon. show inflates the layout, pads it
 * for the navigation bar and passes it to BottomPopup.show with configurePopup and bindContent.
 * bindContent fills each row from the matching list entry, loads icons through GlideUtils, marks
 * the row selected by type and wires the clicks. Picking a row sets its check mark, dismisses the
 * popup and then runs block for the first row or block2 for the second.
 */
package com.weltetra.effectstools.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.weltetra.core.GlideUtils
import com.weltetra.core.WSUtils
import com.weltetra.core.ui.popup.BottomPopup
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.DialogModelVideoPreviewBinding
import com.weltetra.effectstools.model.SpentConfigBean
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 视频模式预览选择
 */
object ModelVideoPreviewDialog {

    /** 显示视频模式预览选择 Dialog */
    fun show(
        context: Context,
        type: Int,
        modelItem: List<SpentConfigBean>,
        block: () -> Unit,
        block2: () -> Unit
    ) {
        val binding = DialogModelVideoPreviewBinding.inflate(LayoutInflater.from(context))
        WSUtils.applyNavigationBarInsets(binding.root)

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
        binding: DialogModelVideoPreviewBinding,
        type: Int,
        modelItem: List<SpentConfigBean>,
        standardClick: () -> Unit,
        advancedClick: () -> Unit,
        popup: BottomPopup,
        popupView: View
    ) {
        binding.title.text = "生成模式"

        // type 0 checks the first row and 1 checks the second; other values leave both unchecked.
        binding.selectIv.setImageResource(if (type == 0) R.mipmap.ic_checked else R.mipmap.ic_uncheck)
        binding.select2Iv.setImageResource(if (type == 1) R.mipmap.ic_checked else R.mipmap.ic_uncheck)

        try {
            // An empty list hides both rows. Three or more entries match no branch, so texts,
            // icons and visibilities stay as the inflated layout sets them.
            when (modelItem.size) {
                0 -> {
                    binding.standardRoot.visibility = View.GONE
                    binding.advancedRoot.visibility = View.GONE
                }
                1 -> {
                    binding.standardTv.text = modelItem[0].model
                    binding.standardText.text = modelItem[0].tip
                    // The icon is loaded only when StringUtils.b returns false for it; otherwise
                    // the image view keeps its layout drawable.
                    if (!StringUtils.isEmpty(modelItem[0].icon)) {
                        GlideUtils.load(binding.image, modelItem[0].icon)
                    }
                    binding.standardRoot.visibility = View.VISIBLE
                    binding.advancedRoot.visibility = View.GONE

                    // When StringUtils.b returns true for the tip, the tip line is hidden and the
                    // title gets CENTER_VERTICAL so it is centred in the row on its own.
                    if (StringUtils.isEmpty(modelItem[0].tip)) {
                        binding.standardText.visibility = View.GONE
                        val params = binding.standardTv.layoutParams as RelativeLayout.LayoutParams
                        params.addRule(RelativeLayout.CENTER_VERTICAL)
                        // Setting the changed params back on the view makes it request a new
                        // layout, so the added rule takes effect.
                        binding.standardTv.layoutParams = params
                    }
                }
                2 -> {
                    binding.standardTv.text = modelItem[0].model
                    binding.standardText.text = modelItem[0].tip
                    binding.advancedTv.text = modelItem[1].model
                    binding.advancedText.text = modelItem[1].tip
                    if (!StringUtils.isEmpty(modelItem[0].icon)) {
                        GlideUtils.load(binding.image, modelItem[0].icon)
                    }
                    if (!StringUtils.isEmpty(modelItem[1].icon)) {
                        GlideUtils.load(binding.image2, modelItem[1].icon)
                    }

                    binding.standardRoot.visibility = View.VISIBLE
                    binding.advancedRoot.visibility = View.VISIBLE

                    if (StringUtils.isEmpty(modelItem[0].tip)) {
                        binding.standardText.visibility = View.GONE
                        val params = binding.standardTv.layoutParams as RelativeLayout.LayoutParams
                        params.addRule(RelativeLayout.CENTER_VERTICAL)
                        binding.standardTv.layoutParams = params
                    }

                    // Each row's tip is checked on its own, so an empty second tip hides only the
                    // advanced tip line.
                    if (StringUtils.isEmpty(modelItem[1].tip)) {
                        binding.advancedText.visibility = View.GONE
                        val params =
                            binding.advancedTv.layoutParams as RelativeLayout.LayoutParams
                        params.addRule(RelativeLayout.CENTER_VERTICAL)
                        binding.advancedTv.layoutParams = params
                    }
                }
            }
        } catch (e: Exception) {
            // Failures such as a layout-param cast that does not match are only printed. Fields
            // set before the failure keep their values, and the click listeners below are still
            // attached.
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
        binding: DialogModelVideoPreviewBinding,
        popup: BottomPopup,
        standardClick: () -> Unit
    ) {
        binding.selectIv.setImageResource(R.mipmap.ic_checked)
        popup.dismiss()
        standardClick.invoke()
    }

    /** 高级模式点击 */
    private fun onAdvancedClick(
        binding: DialogModelVideoPreviewBinding,
        popup: BottomPopup,
        advancedClick: () -> Unit
    ) {
        // The callback runs after dismiss has been called, so the popup is closed first on every
        // row choice.
        binding.select2Iv.setImageResource(R.mipmap.ic_checked)
        popup.dismiss()
        advancedClick.invoke()
    }
}
