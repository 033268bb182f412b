/*
 * Opens image, video, camera and crop flows through the PictureSelector library, bound to either
 * an Activity or a Fragment, and passes the chosen LocalMedia list to one listener. Callers chain
 * setListener, selectSave, showPermissionDialog and result before starting a flow, because the
 * flow methods read those fields. The saved or injected _result list becomes the preselected data
 * the next time a gallery flow starts. The crop, video and gallery flows share a permission
 * interceptor built on XXPermissions, which reads the dialog flag and message each time a
 * permission request runs. All flows use Luban compression and a sandbox copy engine except the
 * camera flow, and the video flow adds no compression.
 */
package com.weltetra.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.weltetra.core.permission.PermissionDescription
import com.weltetra.core.permission.PermissionInterceptor
import com.weltetra.core.ui.RecordAudioAct
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.luck.lib.camerax.SimpleCameraX
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionUtil
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * Each instance wraps one host and keeps its settings between flows, so calling a flow method
 * again reuses the listener, the saved result and the permission settings.
 */
class PhotoSelector {

    /**
     * Each constructor sets exactly one of act or frag. createSelector and the permission code use
     * act when it is present and otherwise force-unwrap frag.
     */
    private var act: Activity? = null
    private var frag: Fragment? = null
    /**
     * Receives the result list of each finished flow. Cancelling a flow never calls it.
     */
    private var _mediasListener: ((ArrayList<LocalMedia>) -> Unit)? = null
    /**
     * Filled from results when _isSaveResult is true, or set by result(). forResult hands the
     * selector a copy as preselected data. When it comes from a result, it is the same list object
     * the listener received.
     */
    private var _result: ArrayList<LocalMedia>? = null
    /**
     * Defaults to false, so results are forgotten unless selectSave(true) is called.
     */
    private var _isSaveResult: Boolean = false
    /**
     * Both values are read only when a permission request actually runs, so changing them between
     * flows affects the next prompt.
     */
    private var _showPermissionDialog = false
    private var _permissionMsg: String? = null

    /**
     * Writes uCrop keys straight into the option bundle. For example, buildOptions(1f, 1f, 800,
     * 800) asks for a 1:1 ratio, output at most 800×800, JPEG quality 50 and source bitmaps capped
     * at 8000.
     */
    private fun buildOptions(
        aspectW: Float,
        aspectH: Float,
        sizeW: Int,
        sizeH: Int
    ): UCrop.Options {
        val option = UCrop.Options()
        option.optionBundle.apply {
            putBoolean("com.yalantis.ucrop.isDragImages", true)
            putBoolean("com.yalantis.ucrop.DragSmoothToCenter", true)
            putInt("com.yalantis.ucrop.CompressionQuality", 50)
            putInt("com.yalantis.ucrop.MaxBitmapSize", 8000)
            putFloat("com.yalantis.ucrop.AspectRatioX", aspectW)
            putFloat("com.yalantis.ucrop.AspectRatioY", aspectH)
            putInt("com.yalantis.ucrop.MaxSizeX", sizeW)
            putInt("com.yalantis.ucrop.MaxSizeY", sizeH)
            putInt("com.yalantis.ucrop.StatusBarColor", Color.WHITE)
            putBoolean("com.yalantis.ucrop.isDarkStatusBarBlack", true)
        }
        return option
    }

    /**
     * Returns this so calls can chain. Passing null removes the listener.
     */
    fun setListener(mediasListener: ((medias: ArrayList<LocalMedia>) -> Unit)?) =
        this.also { _mediasListener = mediasListener }

    constructor(act: Activity) {
        this.act = act
    }

    constructor(frag: Fragment) {
        this.frag = frag
    }

    /**
     * 配置 是否保存选择结果
     * @param isSave false:不需要保存选择的结果
     */
    fun selectSave(isSave: Boolean) = this.also { _isSaveResult = isSave }

    /**
     * @param media 待操作的媒体 [LocalMedia]
     */
    fun remove(media: LocalMedia) {
        // Does nothing when no result was saved or injected. Otherwise the removed item is no
        // longer preselected next time, and it also disappears from the list the listener was
        // given.
        _result?.remove(media)
    }

    /**
     * @param option 裁剪配置 [UCrop.Options]
     * @return PhotoSelector
     */
    fun crop(option: UCrop.Options) = this.also {
        // Crop builds its own chain instead of using the forResult helper: a single image, with
        // crop, compress, sandbox and permission engines set inline. Because of this it ignores
        // any preselected _result.
        createSelector().openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .setMaxSelectNum(1)
            .isPreviewImage(true)
            .setImageEngine(PictureGlideEngine.createGlideEngine()) //设置自定义引擎
            .setCropEngine(CropFileEngine { fragment, srcUri, destinationUri, dataSource, reqcode ->
                UCrop.of(srcUri, destinationUri, dataSource)
                    .apply {
                        // uCrop calls the first overload to get a bitmap for the crop view, scaled
                        // down to maxWidth×maxHeight. It calls the second overload to fill
                        // ImageView thumbnails.
                        setImageEngine(object : UCropImageEngine {
                            override fun loadImage(
                                context: Context,
                                url: Uri,
                                maxWidth: Int,
                                maxHeight: Int,
                                call: UCropImageEngine.OnCallbackListener<Bitmap>?
                            ) {
                                Glide.with(context)
                                    .asBitmap()
                                    .load(url)
                                    .override(maxWidth, maxHeight)
                                    .into(object : CustomTarget<Bitmap>() {
                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap>?
                                        ) {
                                            call?.onCall(resource)
                                        }

                                        // Nothing needs clearing here, since the bitmap was
                                        // already handed to uCrop through call.
                                        override fun onLoadCleared(placeholder: Drawable?) {}
                                    })
                            }

                            override fun loadImage(context: Context?, url: String, imageView: ImageView) {
                                GlideUtils.load(imageView, url)
                            }
                        })
                        // Applies buildOptions output or the caller's options. The crop activity
                        // then starts with the Activity's context when there is one and returns
                        // its result to the selector's fragment under reqcode.
                        withOptions(option)
                    }
                    .start(act ?: fragment.requireContext(), fragment, reqcode)
            })
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context)
                    .load(source)
                    .ignoreBy(100)
                    .setCompressListener(object : OnNewCompressListener {
                        override fun onStart() {}

                        // ignoreBy(100) leaves small files uncompressed; Luban measures this
                        // threshold in kilobytes. Each source is reported back with its compressed
                        // path on success or null on error, so every file gets a callback.
                        override fun onSuccess(source: String, compressFile: File) {
                            call.onCallback(source, compressFile.absolutePath)
                        }

                        override fun onError(source: String, e: Throwable?) {
                            call.onCallback(source, null)
                        }
                    })
                    .launch()
            })
            .setSandboxFileEngine(UriToFileTransformEngine { context, srcPath, mineType, call ->
                val sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                // Copies the picked file into the app sandbox and reports the copied path together
                // with the original path.
                call?.onCallback(srcPath, sandboxPath)
            })
            .setPermissionsInterceptListener(createPermissionsInterceptor())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The list is saved only when selectSave(true) was called. A null list skips the
                // listener, but an empty list still reaches it.
                override fun onResult(resultList: ArrayList<LocalMedia>?) {
                    if (_isSaveResult) {
                        _result = resultList
                    }
                    resultList?.run {
                        _mediasListener?.invoke(this)
                    }
                }

                // Cancelling leaves _result and the listener untouched.
                override fun onCancel() {}
            })
    }

    /**
     * 裁剪图片
     * @param aspectW 非压缩输出结果的比例
     * @param aspectH 非压缩输出结果的比例
     * @param sizeW 自由裁剪情况下，裁剪输出结果的最大宽度
     * @param sizeH 自由裁剪情况下，裁剪输出结果的最大高度
     */
    fun crop(
        aspectW: Float,
        aspectH: Float,
        sizeW: Int,
        sizeH: Int
    ) = this.also { crop(buildOptions(aspectW, aspectH, sizeW, sizeH)) }

    /**
     * 自定义 图库选择
     * @param maxSelectNum 最大选择数
     * @param chooseMode   类型 [SelectMimeType]
     * @param isDisplayCamera 是否显示 拍摄 和相关按钮
     * @param build        额外配置
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun gallery(
        maxSelectNum: Int,
        chooseMode: Int? = null,
        isDisplayCamera: Boolean? = true,
        build: (PictureSelectionModel.() -> Unit)? = null
    ) = this.also {
        // A null chooseMode means images, and a null isDisplayCamera means the camera is shown.
        // build runs after setMaxSelectNum, so it can change that limit. The intercept listeners
        // and the settings in forResult are applied after build and replace any of the same
        // settings it made.
        createSelector().openGallery(chooseMode ?: SelectMimeType.ofImage())
            .isDisplayCamera(isDisplayCamera ?: true) //可选是否显示 拍摄和相关按钮
            .setMaxSelectNum(maxSelectNum)
            .apply { build?.invoke(this@apply) } //额外选项
            .setRecordAudioInterceptListener { fragment, requestCode ->
                fragment.startActivityForResult(
                    Intent(fragment.activity, RecordAudioAct::class.java),
                    requestCode
                )
            }
            .setCameraInterceptListener { fragment, cameraMode, requestCode ->
                val camera = SimpleCameraX.of()
                // This camera setup is repeated in vod and camera. Video records at 25 fps and 3 *
                // 1024 * 1024 = 3,145,728 bits per second into the sandbox folder. The camera
                // starts only while the fragment is attached to an activity; otherwise nothing
                // opens.
                camera.isAutoRotation(true)
                camera.setCameraMode(cameraMode)
                camera.setVideoFrameRate(25)
                camera.setVideoBitRate(3 * 1024 * 1024)
                camera.isDisplayRecordChangeTime(true)
                camera.isManualFocusCameraPreview(true)
                camera.isZoomCameraPreview(true)
                camera.setOutputPathDir(getSandboxPath())
                camera.setCameraMode(cameraMode)
                camera.setImageEngine { _, url, imageView -> GlideUtils.load(imageView, url) }
                fragment.activity?.let { camera.start(it, fragment, requestCode) }
            }
            .forResult()
    }

    /**
     * 相册 (允许一个 媒体)
     * @return PhotoSelector
     */
    fun gallery() = gallery(1)

    /**
     * 视频 图库
     * @param minSecond 当前未使用
     * @param isDisplayCamera 是否显示 拍摄 和相关按钮
     * @return PhotoSelector
     */
    fun vod(
        minSecond: Int? = null,
        isDisplayCamera: Boolean? = true
    ) = this.also {
        // Video selection is limited to one file of size 10 * 1024 = 10240 in the library's size
        // unit. This chain does not use forResult, so it sets no compress engine and no
        // preselection from _result.
        createSelector().openGallery(SelectMimeType.ofVideo())
            .setMaxSelectNum(1)
            .setSelectMaxFileSize(10 * 1024L) //视频文件大小限制
            .isDisplayCamera(isDisplayCamera ?: true) //可选是否显示 拍摄和相关按钮
            .isPreviewImage(true)
            .setImageEngine(PictureGlideEngine.createGlideEngine()) //设置自定义引擎
            .setSandboxFileEngine(UriToFileTransformEngine { context, srcPath, mineType, call ->
                val sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                call?.onCallback(srcPath, sandboxPath)
            })
            .setCameraInterceptListener { fragment, cameraMode, requestCode ->
                val camera = SimpleCameraX.of()
                // Same camera setup as in gallery; the video stream settings and output folder
                // match.
                camera.isAutoRotation(true)
                camera.setCameraMode(cameraMode)
                camera.setVideoFrameRate(25)
                camera.setVideoBitRate(3 * 1024 * 1024)
                camera.isDisplayRecordChangeTime(true)
                camera.isManualFocusCameraPreview(true)
                camera.isZoomCameraPreview(true)
                camera.setOutputPathDir(getSandboxPath())
                camera.setCameraMode(cameraMode)
                camera.setImageEngine { _, url, imageView -> GlideUtils.load(imageView, url) }
                fragment.activity?.let { camera.start(it, fragment, requestCode) }
            }
            .setPermissionsInterceptListener(createPermissionsInterceptor())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The result parameter is non-null here. Unlike the other flows, an empty list
                // does not reach the listener.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (_isSaveResult) {
                        _result = result
                    }
                    if (result.isNotEmpty()) _mediasListener?.invoke(result)
                }

                override fun onCancel() {}
            })
    }

    /**
     * 显示请示权限的弹窗提示用户
     * @param show true 显示， false 直接发起权限请求
     */
    fun showPermissionDialog(
        show: Boolean,
        msg: String? = null
    ) = this.also {
        // show decides whether PermissionDescription shows an explanation first. msg is the text
        // given to it, and null is passed as it is.
        _showPermissionDialog = show
        _permissionMsg = msg
    }

    /**
     * Sets the list that the next gallery flow preselects. forResult copies it, so the selector
     * never changes this list.
     */
    fun result(medias: ArrayList<LocalMedia>) =
        this.also { _result = medias }

    /**
     * 拍摄，先请求相机权限
     * @param chooseMode 类型 [SelectMimeType]
     * @return PhotoSelector
     */
    fun camera(chooseMode: Int? = 0) = this.also {
        (if (act != null) Permissions.get(act!!)
        else Permissions.get(frag!!))
            .permission(PermissionLists.getCameraPermission())
            .request { _, _ ->
                createSelector()
                    .openCamera(chooseMode ?: 0)
                    .setCameraInterceptListener { fragment, cameraMode, requestCode ->
                        val camera = SimpleCameraX.of()
                        // Reached only after the camera permission request calls back, and both of
                        // its arguments are ignored. This flow sets no permission interceptor,
                        // compression or sandbox engine.
                        camera.isAutoRotation(true)
                        camera.setCameraMode(cameraMode)
                        camera.setVideoFrameRate(25)
                        camera.setVideoBitRate(3 * 1024 * 1024)
                        camera.isDisplayRecordChangeTime(true)
                        camera.isManualFocusCameraPreview(true)
                        camera.isZoomCameraPreview(true)
                        camera.setOutputPathDir(getSandboxPath())
                        camera.setCameraMode(cameraMode)
                        camera.setImageEngine { _, url, imageView -> GlideUtils.load(imageView, url) }
                        fragment.activity?.let { camera.start(it, fragment, requestCode) }
                    }
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        // Camera results are never stored, even with selectSave(true). A null
                        // result skips the listener.
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            result?.let { _mediasListener?.invoke(it) }
                        }

                        override fun onCancel() {}
                    })
            }
    }

    /**
     * 沙盒目录，不存在时创建
     */
    fun getSandboxPath(): String {
        // Uses the app's internal files directory. A failed mkdirs is not checked, so the path is
        // returned anyway.
        val folder = File(PathUtils.getInternalAppFilesPath(), "Sandbox")
        if (!folder.exists()) folder.mkdirs()
        // The trailing separator lets the camera append file names directly.
        return folder.absolutePath + File.separator
    }

    /**
     * Shared tail for gallery: it sets preview, engines, preselection and the permission
     * interceptor, then starts the selector with the common result listener.
     */
    private fun PictureSelectionModel.forResult() {
        isPreviewImage(true)
        setImageEngine(PictureGlideEngine.createGlideEngine())
        // A copy is passed so that the selector's changes to the selection cannot alter _result.
        _result?.let { setSelectedData(ArrayList(it)) }
        setCompressEngine(CompressFileEngine { context, source, call ->
            Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {}

                    override fun onSuccess(source: String, compressFile: File) {
                        call.onCallback(source, compressFile.absolutePath)
                    }

                    override fun onError(source: String, e: Throwable?) {
                        call.onCallback(source, null)
                    }
                })
                .launch()
        })
        // Same sandbox copy engine as in crop and vod.
        setSandboxFileEngine(UriToFileTransformEngine { context, srcPath, mineType, call ->
            val sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
            call?.onCallback(srcPath, sandboxPath)
        })
        setPermissionsInterceptListener(createPermissionsInterceptor())
        forResult(createOnResultCallbackListener())
    }

    /**
     * Throws if both hosts are null, which the constructors prevent.
     */
    private fun createSelector(): PictureSelector {
        return if (act == null) PictureSelector.create(frag!!)
        else PictureSelector.create(act!!)
    }

    /**
     * One interceptor built per flow, so each flow routes the library's permission checks and
     * requests through XXPermissions.
     */
    private fun createPermissionsInterceptor(): OnPermissionsInterceptListener {
        return object : OnPermissionsInterceptListener {

            override fun hasPermissions(
                fragment: Fragment?,
                permissionArray: Array<out String>?
            ): Boolean {
                // A null permission array counts as already granted.
                if (permissionArray == null) return true
                val fragmentContext =
                    fragment?.context ?: ActivityUtils.getTopActivity()
                return PermissionUtil.hasPermissions(fragmentContext, *permissionArray)
            }

            override fun requestPermission(
                fragment: Fragment?,
                permissionArray: Array<out String>?,
                call: OnRequestPermissionListener?
            ) {
                // A null array becomes an empty one, so the request still runs and reports back.
                val ps = permissionArray?.map { it.toString() }?.toTypedArray() ?: arrayOf()
                (if (fragment != null) Permissions
                    .run {
                        // The fragment branch is used whenever the library supplies a fragment.
                        // Either branch reports granted only when deniedList is empty, and it
                        // passes back the original array, which may be null.
                        XXPermissions.with(fragment).interceptor(PermissionInterceptor())
                            .description(PermissionDescription(_showPermissionDialog, _permissionMsg))
                            .permissionArrays(ps)
                    }
                else Permissions
                    .run {
                        XXPermissions.with(act!!).interceptor(PermissionInterceptor())
                            .description(PermissionDescription(_showPermissionDialog, _permissionMsg))
                            .permissionArrays(ps)
                    })
                    .request { _, deniedList ->
                        call?.onCall(permissionArray, deniedList.isEmpty())
                    }
            }
        }
    }

    private fun createOnResultCallbackListener(): OnResultCallbackListener<LocalMedia> {
        return object : OnResultCallbackListener<LocalMedia> {
            /**
             * Save-then-notify logic shared by all gallery flows; it matches the inline listener
             * in crop.
             */
            override fun onResult(result: ArrayList<LocalMedia>?) {
                if (_isSaveResult) {
                    _result = result
                }
                result?.let {
                    _mediasListener?.invoke(it)
                }
            }

            /**
             * Cancelling leaves _result unchanged, so earlier preselection survives.
             */
            override fun onCancel() {}
        }
    }
}
