/*
 * Shows a bottom popup with an instruction image and two action buttons, and hands the user's
 * choice back to the caller. show inflates the binding and passes its root to BottomPopup with two
 * lambdas. The first registers a popup callback on the XPopup builder. The second receives the
 * BottomPopup instance and fills the content, which is why the listeners that dismiss the popup
 * are wired there and not in show. Each action button dismisses the popup first and then runs the
 * caller's lambda.
 */
package com.weltetra.effectstools.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.weltetra.core.WSUtils
import com.weltetra.core.ui.popup.BottomPopup
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.DialogInstructionsPreviewBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

object InstructionsPreviewDialog {

    fun show(context: Context, type: Int, onTakePhoto: () -> Unit, onAlbum: () -> Unit) {
        // type: 0 - dance, otherwise song
        val binding = DialogInstructionsPreviewBinding.inflate(LayoutInflater.from(context))

        WSUtils.applyNavigationBarInsets(binding.root)

        BottomPopup.show(
            context,
            binding.root,
            { xPopupBuilder ->
                setDismissCallback(xPopupBuilder)
            },
            { popup, view -> configureContent(binding, type, onAlbum, onTakePhoto, popup, view) }
        )
    }

    private fun configureContent(
        binding: DialogInstructionsPreviewBinding,
        type: Int,
        onAlbum: () -> Unit,
        onTakePhoto: () -> Unit,
        popup: BottomPopup,
        view: View
    ) {
        binding.title.text = "使用须知"
        // A type of 0 picks the dance image; any other value, including negative ones, picks the
        // song image.
        binding.image.setImageResource(
            if (type == 0) R.mipmap.ic_use_dance else R.mipmap.ic_use_song
        )
        binding.dismiss.setOnClickListener { endPopup(popup, it) }
        binding.album.setOnClickListener { onSelectAlbum(onAlbum, popup, it) }
        // Both handlers dismiss before calling the caller's lambda, so the popup is already
        // dismissed even if that lambda throws.
        binding.takePhoto.setOnClickListener { onSelectCamera(onTakePhoto, popup, it) }
    }

    private fun endPopup(popup: BottomPopup, view: View) {
        popup.dismiss()
    }

    private fun onSelectAlbum(onAlbum: () -> Unit, popup: BottomPopup, view: View) {
        popup.dismiss()
        onAlbum()
    }

    private fun onSelectCamera(onTakePhoto: () -> Unit, popup: BottomPopup, view: View) {
        popup.dismiss()
        onTakePhoto()
    }

    private fun setDismissCallback(xPopupBuilder: XPopup.Builder) {
        xPopupBuilder.setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView?) {
                // No additional action needed on dismiss
            }
        })
    }
}
