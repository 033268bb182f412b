/*
 * Shows a bottom popup that offers two generation modes and reports which one the user taps. The
 * caller's selected index only sets the two check icons. Tapping a row runs that row's lambda,
 * while the dismiss button closes the popup without calling either. show inflates the binding and
 * hands its root and two lambdas to BottomPopup. configureContent then wires the binding once the
 * popup instance is available.
 */
package com.weltetra.effectstools.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.weltetra.core.WSUtils
import com.weltetra.core.ui.popup.BottomPopup
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.DialogModelPhotoPreviewBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

object ModelPhotoPreviewDialog {

    fun show(context: Context, selected: Int, onStandard: () -> Unit, onAdvanced: () -> Unit) {
        val binding = DialogModelPhotoPreviewBinding.inflate(LayoutInflater.from(context))
        WSUtils.applyNavigationBarInsets(binding.root)

        BottomPopup.show(
            context,
            binding.root,
            { xPopupBuilder ->
                setDismissCallback(xPopupBuilder)
            },
            { popup, view -> configureContent(binding, selected, onStandard, onAdvanced, popup, view) }
        )
    }

    private fun configureContent(
        binding: DialogModelPhotoPreviewBinding,
        selected: Int,
        onStandard: () -> Unit,
        onAdvanced: () -> Unit,
        popup: BottomPopup,
        view: View
    ) {
        binding.title.text = "生成模式"
        // A selected value of 0 checks the first row and 1 checks the second; any other value,
        // such as -1, leaves both unchecked.
        binding.selectIv.setImageResource(if (selected == 0) R.mipmap.ic_checked else R.mipmap.ic_uncheck)
        binding.select2Iv.setImageResource(if (selected == 1) R.mipmap.ic_checked else R.mipmap.ic_uncheck)

        binding.dismiss.setOnClickListener { endPopup(popup, it) }
        binding.standardRoot.setOnClickListener { onSelectStandard(binding, onStandard, popup, it) }
        binding.advancedRoot.setOnClickListener { onSelectAdvanced(binding, onAdvanced, popup, it) }
    }

    private fun endPopup(popup: BottomPopup, view: View) {
        popup.dismiss()
    }

    private fun onSelectStandard(
        binding: DialogModelPhotoPreviewBinding,
        onStandard: () -> Unit,
        popup: BottomPopup,
        view: View
    ) {
        // Marks this row checked, dismisses the popup, then runs onStandard. The caller learns the
        // choice only from which lambda runs, not from an index.
        binding.selectIv.setImageResource(R.mipmap.ic_checked)
        popup.dismiss()
        onStandard()
    }

    private fun onSelectAdvanced(
        binding: DialogModelPhotoPreviewBinding,
        onAdvanced: () -> Unit,
        popup: BottomPopup,
        view: View
    ) {
        binding.select2Iv.setImageResource(R.mipmap.ic_checked)
        popup.dismiss()
        onAdvanced()
    }

    private fun setDismissCallback(xPopupBuilder: XPopup.Builder) {
        // The registered onDismiss is empty, so closing the popup by any route runs no caller
        // code; only the row taps reach the lambdas.
        xPopupBuilder.setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView?) {
                // No additional action needed on dismiss
            }
        })
    }
}
