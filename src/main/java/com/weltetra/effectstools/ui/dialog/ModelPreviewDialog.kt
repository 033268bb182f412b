/*
 * Shows a bottom popup that lists one or two generation modes built from SpentConfigBean entries
 * and reports which one the user picks. Entry 0 fills the standard row and entry 1 the advanced
 * row, each with its model name, tip and icon; selected only sets the check icons. show inflates
 * the binding and passes it to BottomPopup, and configureContent fills and wires it once the popup
 * exists. Each row tap marks its icon, dismisses the popup and then runs the matching caller
 * lambda.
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
import com.weltetra.effectstools.databinding.DialogModelPreviewBinding
import com.weltetra.effectstools.model.SpentConfigBean
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

object ModelPreviewDialog {

    fun show(
        context: Context,
        selected: Int,
        modelItem: List<SpentConfigBean>,
        onStandard: () -> Unit,
        onAdvanced: () -> Unit
    ) {
        val binding = DialogModelPreviewBinding.inflate(LayoutInflater.from(context))
        WSUtils.applyNavigationBarInsets(binding.root)

        BottomPopup.show(
            context,
            binding.root,
            { xPopupBuilder ->
                setDismissCallback(xPopupBuilder)
            },
            { popup, view -> configureContent(binding, selected, modelItem, onStandard, onAdvanced, popup, view) }
        )
    }

    private fun configureContent(
        binding: DialogModelPreviewBinding,
        selected: Int,
        modelItem: List<SpentConfigBean>,
        onStandard: () -> Unit,
        onAdvanced: () -> Unit,
        popup: BottomPopup,
        view: View
    ) {
        binding.title.text = "生成模式"
        // A selected value of 0 checks the standard row and 1 the advanced row; any other value
        // leaves both unchecked.
        binding.selectIv.setImageResource(if (selected == 0) R.mipmap.ic_checked else R.mipmap.ic_uncheck)
        binding.select2Iv.setImageResource(if (selected == 1) R.mipmap.ic_checked else R.mipmap.ic_uncheck)

        try {
            // An empty list hides both rows. For three or more entries no branch runs, so the rows
            // keep their inflated text and visibility, and entries past index 1 are never shown.
            when (modelItem.size) {
                0 -> {
                    binding.standardRoot.visibility = View.GONE
                    binding.advancedRoot.visibility = View.GONE
                }
                1 -> {
                    binding.standardTv.text = modelItem[0].model
                    binding.standardText.text = modelItem[0].tip
                    // The icon is loaded through GlideUtils only when StringUtils.b does not hold
                    // for it; otherwise the image view keeps its inflated content.
                    if (!StringUtils.isEmpty(modelItem[0].icon)) {
                        GlideUtils.load(binding.image, modelItem[0].icon)
                    }
                    binding.standardRoot.visibility = View.VISIBLE
                    // With a single entry the advanced row is set to GONE, so no row tap can reach
                    // onAdvanced.
                    binding.advancedRoot.visibility = View.GONE

                    // When StringUtils.b holds for the tip, the subtitle is hidden and the title
                    // gains CENTER_VERTICAL so it sits in the middle of the row. Reassigning
                    // layoutParams makes the view apply the changed rule. The cast requires the
                    // title's parent to be a RelativeLayout.
                    if (StringUtils.isEmpty(modelItem[0].tip)) {
                        binding.standardText.visibility = View.GONE
                        val layoutParams = binding.standardTv.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                        binding.standardTv.layoutParams = layoutParams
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

                    // Each row's tip is checked separately, so one row can show its subtitle while
                    // the other has a centred title.
                    if (StringUtils.isEmpty(modelItem[0].tip)) {
                        binding.standardText.visibility = View.GONE
                        val layoutParams = binding.standardTv.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                        binding.standardTv.layoutParams = layoutParams
                    }
                    if (StringUtils.isEmpty(modelItem[1].tip)) {
                        binding.advancedText.visibility = View.GONE
                        val layoutParams = binding.advancedTv.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                        binding.advancedTv.layoutParams = layoutParams
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception in the block, such as a failed layout-params cast, is only printed.
            // The listeners below are attached after the try, so the rows stay clickable even if
            // filling stopped partway.
            e.printStackTrace()
        }

        binding.dismiss.setOnClickListener { endPopup(popup, it) }
        binding.standardRoot.setOnClickListener { onSelectStandard(binding, onStandard, popup, it) }
        binding.advancedRoot.setOnClickListener { onSelectAdvanced(binding, onAdvanced, popup, it) }
    }

    private fun endPopup(popup: BottomPopup, view: View) {
        popup.dismiss()
    }

    private fun onSelectStandard(
        binding: DialogModelPreviewBinding,
        onStandard: () -> Unit,
        popup: BottomPopup,
        view: View
    ) {
        binding.selectIv.setImageResource(R.mipmap.ic_checked)
        popup.dismiss()
        onStandard()
    }

    private fun onSelectAdvanced(
        binding: DialogModelPreviewBinding,
        onAdvanced: () -> Unit,
        popup: BottomPopup,
        view: View
    ) {
        binding.select2Iv.setImageResource(R.mipmap.ic_checked)
        popup.dismiss()
        onAdvanced()
    }

    private fun setDismissCallback(xPopupBuilder: XPopup.Builder) {
        xPopupBuilder.setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView?) {
                // No additional action needed on dismiss
            }
        })
    }
}
