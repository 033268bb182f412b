/*
 * Shows an effect template's cover image and lets the user pick one photo, by camera or gallery,
 * to send with the template prompt to TaskUtils.photo2Photo. The mutable path field ties the flow
 * together: one of four picker callbacks sets it, delete clears it, and make reads it. The buttons
 * switch between two states. Before a pick, submit is shown and delete, uploadPhoto and make are
 * hidden. After a pick, it is the reverse. Make is only reachable once a picker result has set
 * path.
 */
package com.weltetra.effectstools.ui

import android.view.MotionEvent
import android.view.View
import com.weltetra.core.GlideUtils.load
import com.weltetra.core.PhotoSelector
import com.weltetra.core.RouterArg
import com.weltetra.core.gone
import com.weltetra.core.load
import com.weltetra.core.toast
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.visible
import com.weltetra.effectstools.Config
import com.weltetra.effectstools.databinding.FragPhotoDetailsBinding
import com.weltetra.effectstools.model.EffectTemp
import com.weltetra.effectstools.model.TaskUtils
import com.weltetra.effectstools.ui.dialog.PhotoCameraDialog
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.impl.LoadingPopupView
import java.util.ArrayList

class PhotoDetailsFrag : BaseFragment<FragPhotoDetailsBinding>() {

    /**
     * Injected as a route argument; initView closes the host activity when it is null, so later
     * handlers dereference it with !!.
     */
    @RouterArg
    private var data: EffectTemp? = null

    /**
     * Built on first picker launch, so the permission dialog with this message is set up once and
     * reused for every camera or gallery request.
     */
    private val selector: PhotoSelector by lazy {
        PhotoSelector(this)
            .showPermissionDialog(
                true, "本次操作可能要获取您的'面部特征'用于生成视频服务，请确保照片已获得本人授权同意~"
            )
    }

    /**
     * Stays null until a picker result arrives, and is reset by delete.
     */
    private var path: String? = null

    override fun initView() {
        super.initView()
        if (data == null) {
            "获取数据失败".toast()
            activity?.finish()
            return
        }
        viewBind.action.setTitle(data?.tplName!!)

        // Posting defers loading until playerRoot has been laid out, so its width used in
        // loadCoverImage is the measured width rather than zero.
        viewBind.playerRoot.post {
            loadCoverImage()
        }

        // With an empty imageUrl there is nothing to preview on press, so the preview trigger is
        // hidden.
        if (data!!.imageUrl!!.isEmpty()) {
            viewBind.originalIv.gone()
        } else {
            viewBind.originalIv.visible()
        }

        // Consuming every event keeps the view receiving the UP or CANCEL that follows DOWN, which
        // is what restores the cover.
        viewBind.originalIv.setOnTouchListener { v, event ->
            onImageTouch(v, event)
            return@setOnTouchListener true
        }

        viewBind.submit.setOnClickListener {
            onSelectPhotoClick(it)
        }

        viewBind.delete.setOnClickListener {
            onDeleteClick(it)
        }

        viewBind.uploadPhoto.setOnClickListener {
            onTakePhotoClick(it)
        }

        viewBind.make.setOnClickListener {
            onPhotoToPhotoClick(it)
        }

    }

    /**
     * 选择照片，包含拍照和相册选择
     */
    private fun onSelectPhotoClick(v: View) {
        PhotoCameraDialog.show(requireActivity(), ::openGalleryFromDialog, ::openCameraFromDialog)
    }

    /**
     * 加载封面图
     */
    private fun loadCoverImage() {
        // The target width passed to Glide is playerRoot's measured width.
        load(viewBind.image, data?.coverUrl) {
            RequestOptions()
                .override(viewBind.playerRoot.width, 0)
        }
    }


    /**
     * Holding down swaps the main image to imageUrl; lifting or cancelling the gesture swaps it
     * back to coverUrl.
     */
    private fun onImageTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                load(viewBind.image, data?.imageUrl)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                load(viewBind.image, data?.coverUrl)
            }
        }
        return true
    }

    /**
     * 重新上传照片，包含拍照和相册选择
     */
    private fun onTakePhotoClick(v: View) {
        PhotoCameraDialog.show(requireActivity(), ::openGallery, ::launchCamera)
    }

    /**
     * 从弹框中调用拍照
     */
    private fun openCameraFromDialog() {
        // The selector is shared, so each launch first sets the listener that should receive this
        // particular result, replacing any earlier one.
        selector.setListener(::onCameraResultFromDialog).camera(1)
    }

    /**
     * 从弹框中调用相册
     */
    private fun openGalleryFromDialog() {
        selector.setListener(::onFirstGalleryResult).gallery(1, 1, false)
    }

    /**
     * 调出相机
     */
    private fun launchCamera() {
        selector.setListener(::onCameraResult).camera(1)
    }

    /**
     * 打开相册
     */
    private fun openGallery() {
        selector.setListener(::onSecondGalleryResult).gallery(1, 1, false)
    }

    /**
     * Stores the picked item's value as path, shows it in the main image and switches the buttons
     * to the selected state; the other three result handlers do exactly the same.
     */
    private fun onCameraResult(result: ArrayList<LocalMedia>) {
        path = result.first().availablePath
        load(viewBind.image, path)
        viewBind.originalIv.gone()
        viewBind.submit.gone()
        viewBind.delete.visible()
        viewBind.uploadPhoto.visible()
        viewBind.make.visible()
    }

    private fun onFirstGalleryResult(result: ArrayList<LocalMedia>) {
        path = result.first().availablePath
        load(viewBind.image, path)
        viewBind.originalIv.gone()
        viewBind.submit.gone()
        viewBind.delete.visible()
        viewBind.uploadPhoto.visible()
        viewBind.make.visible()
    }

    private fun onCameraResultFromDialog(result: ArrayList<LocalMedia>) {
        path = result.first().availablePath
        load(viewBind.image, path)
        viewBind.originalIv.gone()
        viewBind.submit.gone()
        viewBind.delete.visible()
        viewBind.uploadPhoto.visible()
        viewBind.make.visible()
    }

    private fun onSecondGalleryResult(result: ArrayList<LocalMedia>) {
        path = result.first().availablePath
        load(viewBind.image, path)
        viewBind.originalIv.gone()
        viewBind.submit.gone()
        viewBind.delete.visible()
        viewBind.uploadPhoto.visible()
        viewBind.make.visible()
    }

    /**
     * Returns to the state set up by initView, restoring the cover and the conditional preview
     * trigger, and clears path.
     */
    private fun onDeleteClick(v: View) {
        load(viewBind.image, data?.coverUrl)
        if (data!!.imageUrl!!.isEmpty()) {
            viewBind.originalIv.gone()
        } else {
            viewBind.originalIv.visible()
        }
        viewBind.delete.gone()
        viewBind.submit.visible()
        viewBind.uploadPhoto.gone()
        viewBind.make.gone()
        path = null
    }

    /**
     * Created on first use and reused for every make request.
     */
    private val load: LoadingPopupView by lazy {
        mContext.load("制作中...", false)
    }

    /**
     * path!! relies on make being visible only after a picker result has set path. Because
     * toString is called on data?.prompt, a null prompt is sent as the text "null".
     */
    private fun onPhotoToPhotoClick(v: View) {
        load.show()
        TaskUtils.photo2Photo(
            0, path!!, null, data?.prompt.toString(),
            "photoToPhoto", ::onPhotoToPhotoResult
        )
    }

    /**
     * On failure the popup is dismissed and msg and url are passed to Config.onTaskFailed.
     */
    private fun onPhotoToPhotoResult(success: Boolean, msg: String, url: String) {
        if (success) {
        } else {
            load.dismiss()
            Config.onTaskFailed(msg, url)
        }
    }

}
