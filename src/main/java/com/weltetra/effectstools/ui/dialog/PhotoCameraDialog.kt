/*
 * Shows a bottom sheet offering album, camera and cancel choices. show inflates the layout, pads
 * it for the navigation bar and passes it to BottomPopup.show, whose fourth lambda gives
 * bindContent the popup so each button can close it. The album and take-photo buttons dismiss the
 * popup and then run block or block2; cancel only dismisses.
 */
package com.weltetra.effectstools.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.weltetra.core.WSUtils
import com.weltetra.core.ui.popup.BottomPopup
import com.weltetra.effectstools.databinding.DialogPhotoCarmeBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 拍照/相册选择
 */
object PhotoCameraDialog {

    /** 显示拍照/相册选择弹窗 */
    fun show(context: Context, block: () -> Unit, block2: () -> Unit) {
        val binding = DialogPhotoCarmeBinding.inflate(LayoutInflater.from(context))
        WSUtils.applyNavigationBarInsets(binding.root)

        BottomPopup.show(
            context,
            binding.root,
            { configurePopup(it) },
            { popup, view -> bindContent(binding, block, block2, popup, view) }
        )
    }

    private fun configurePopup(builder: XPopup.Builder) {
        builder.setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView) {
            }
        })
    }

    /**
     * block arrives as album and block2 as camera, so the argument order in show decides which
     * button runs which callback.
     */
    private fun bindContent(
        binding: DialogPhotoCarmeBinding,
        album: () -> Unit,
        camera: () -> Unit,
        popup: BottomPopup,
        popupView: View
    ) {
        binding.cancel.setOnClickListener {
            onCancelClick(popup)
        }

        binding.album.setOnClickListener {
            onAlbumClick(popup, album)
        }

        binding.takePhoto.setOnClickListener {
            onTakePhotoClick(popup, camera)
        }
    }

    /** 取消按钮点击 */
    private fun onCancelClick(popup: BottomPopup) {
        popup.dismiss()
    }

    /** 相册选择点击 */
    private fun onAlbumClick(popup: BottomPopup, album: () -> Unit) {
        // Dismiss is called before the callback, so the popup is closed first whichever choice is
        // made.
        popup.dismiss()
        album.invoke()
    }

    /** 拍照点击 */
    private fun onTakePhotoClick(popup: BottomPopup, camera: () -> Unit) {
        popup.dismiss()
        camera.invoke()
    }
}
