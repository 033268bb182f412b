/*
 * Shows a bottom popup that previews an effect template and runs a caller-supplied action only
 * when the user confirms. The view binding is inflated first, then filled in the popup's setup
 * lambda with the title, cover image and button handlers. Pressing and holding the original-image
 * button swaps the cover for the template's original image until release.
 */
package com.weltetra.effectstools.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import com.weltetra.core.GlideUtils
import com.weltetra.core.WSUtils
import com.weltetra.core.gone
import com.weltetra.core.visible
import com.weltetra.core.ui.popup.BottomPopup
import com.weltetra.effectstools.databinding.DialogTempPhotoPreviewBinding
import com.weltetra.effectstools.model.EffectTemp
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

object TempPhotoPreviewDialog {
    fun show(context: Context, temp: EffectTemp, block: () -> Unit) {
        val binding = DialogTempPhotoPreviewBinding.inflate(LayoutInflater.from(context))
        BottomPopup.show(
            context,
            binding.root.apply {
                WSUtils.applyNavigationBarInsets(this)
            },
            {
                it.setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {}
                })
            }
        ) { popup, _ ->
            binding.title.text = temp.tplName
            binding.dismiss.setOnClickListener { popup.dismiss() }
            // The block runs only on confirm, after dismiss is requested; the dismiss button
            // closes the popup without ever calling it.
            binding.confirm.setOnClickListener {
                popup.dismiss()
                block.invoke()
            }
            GlideUtils.load(binding.image, temp.coverUrl)
            // An empty imageUrl hides the button, so no touch can load an empty address into the
            // image.
            if (temp.imageUrl.isEmpty()) {
                binding.originalIv.gone()
            } else {
                binding.originalIv.visible()
            }
            // Show the original image while pressed, the cover otherwise
            binding.originalIv.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> GlideUtils.load(binding.image, temp.imageUrl)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> GlideUtils.load(
                        binding.image,
                        temp.coverUrl
                    )
                }
                // Consuming the touch keeps later events coming to this listener, so ACTION_UP or
                // ACTION_CANCEL arrives and restores the cover.
                true
            }
        }
    }
}
