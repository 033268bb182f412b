/*
 * Shows the result image of a History task, lets the user hold a button to swap in the cover
 * image, and saves the result to device storage. All wiring happens in initView: the result image
 * is loaded once playerRoot has a width, the touch and save listeners are attached, and an Api
 * call fills isReviewStatus. On save, the value "true" in isReviewStatus downloads and copies at
 * once. Any other value goes through showAiAlert first, whose Boolean decides whether
 * TaskUtils.addAiMask is applied before the copy. One shared loading popup covers both the Api
 * call and the saves, so every path that shows it must dismiss it.
 */
package com.weltetra.effectstools.ui

import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.lifecycle.lifecycleScope

import com.weltetra.core.AIGC
import com.weltetra.core.GlideUtils
import com.weltetra.core.Router
import com.weltetra.core.RouterArg
import com.weltetra.core.databinding.DialogAiMarkBinding
import com.weltetra.core.gone
import com.weltetra.core.error
import com.weltetra.core.load
import com.weltetra.core.show
import com.weltetra.core.success
import com.weltetra.core.tip
import com.weltetra.core.visible
import com.weltetra.core.warn
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.popup.CenterPopup
import com.weltetra.effectstools.databinding.FragPhotoResultBinding
import com.weltetra.effectstools.model.Api
import com.weltetra.effectstools.model.History
import com.weltetra.effectstools.model.TaskUtils
import com.weltetra.network.MMKVUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import java.io.File

import kotlin.random.Random

import kotlinx.coroutines.launch

@Router(event = "图片结果", path = "")
class PhotoResultFrag : BaseFragment<FragPhotoResultBinding>() {
    /**
     * Filled through RouterArg before initView runs; when it is null, initView shows an error and
     * returns before any listener is attached.
     */
    @RouterArg
    var data: History? = null

    /**
     * Holds the raw data string from the Api call. Only the exact value "true" skips the watermark
     * dialog, and it stays empty if the call fails or has not returned yet.
     */
    private var isReviewStatus = ""
    /**
     * Created on first use with mContext and then reused, so the Api call and every save branch
     * share this one popup.
     */
    private val load: LoadingPopupView by lazy { mContext.load("保存中...", false) }

    override fun initView() {
        super.initView()
        try {
            if (data == null) {
                "未查找到任务~".error()
                return
            }
            viewBind.action.setTitle(data?.taskName)
            // Posting waits until playerRoot is laid out, so its width is real when
            // override(width, 0) sizes the image to the container width.
            viewBind.playerRoot.post {
                GlideUtils.load(viewBind.image, data?.resultData) {
                    RequestOptions().override(viewBind.playerRoot.width, 0)
                }
                viewBind.ai.visible()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "未查找到任务~".error()
        }
        // An empty coverUrl hides the hold button, because there is no cover image to show.
        if(data?.coverUrl!!.isEmpty()) {
            viewBind.originalIv.gone()
        } else {
            viewBind.originalIv.visible()
        }
        // show the original image while the button is held down
        viewBind.originalIv.setOnTouchListener { v, event ->
            when (event.action) {
                // Pressing swaps in the cover image and hides the ai badge; the listener returns
                // true so the later UP or CANCEL events still arrive here.
                MotionEvent.ACTION_DOWN -> {
                    GlideUtils.load(viewBind.image, data?.coverUrl)
                    viewBind.ai.gone()
                }

                // CANCEL is handled alongside UP so the result image and badge come back even when
                // the gesture is taken away, for example by a parent view.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    GlideUtils.load(viewBind.image, data?.resultData)
                    viewBind.ai.visible()
                }
            }
            true
        }
        // Runs in lifecycleScope so it is cancelled with the fragment; the loading popup is
        // dismissed on both the normal path and the exception path.
        lifecycleScope.launch {
            try {
                load.show()
                val resultWrapper = Api.get().reviewApp()
                load.dismiss()
                if(resultWrapper.success) {
                    isReviewStatus = resultWrapper.data
                } else {
                    resultWrapper.message.error()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                load.dismiss()
                (e.message?:"网络请求失败~").error()
            }

        }
        // Checks run in order: missing data, still running, failed, then an empty result string,
        // each stopping the save with its own message.
        viewBind.save.setOnClickListener {
            if (data == null) {
                return@setOnClickListener
            }
            if (data?.isRunnable() == true) {
                tip("任务进行中~")
                return@setOnClickListener
            }
            if (data?.isError() == true) {
                warn("任务处理失败~")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(data?.resultData)) {
                "保存失败~".error()
                return@setOnClickListener
            }
            if(isReviewStatus == "true") {
                lifecycleScope.launch {
                    load.show()
                    try {
                        // This path downloads under the bare taskId and copies the file as is,
                        // with no watermark step.
                        val file1 = TaskUtils.download(
                            data!!.taskId,
                            data!!.resultData ?: "",
                            false
                        )
                        // Only when FileUtils.p accepts the download is a copy tried; the file
                        // name for dst comes from FileUtils.l(file1).
                        if (FileUtils.isFileExists(file1)) {
                            val dst = File(PathUtils.getExternalDcimPath(), FileUtils.getFileName(file1))
                            if (FileUtils.copy(file1, dst)) {
                                FileUtils.notifySystemToScan(dst)
                                load.dismiss()
                                success("已保存到相册~")
                            } else {
                                // If the copy to the PathUtils.e() folder fails, the same file
                                // name is tried once more under PathUtils.c(); the save is
                                // reported as failed only when both attempts fail.
                                val dst = File(PathUtils.getExternalAppDcimPath(), FileUtils.getFileName(file1))
                                if (FileUtils.copy(file1, dst)) {
                                    FileUtils.notifySystemToScan(dst)
                                    load.dismiss()
                                    success("已保存到相册~")
                                } else {
                                    load.dismiss()
                                    warn("保存失败~")
                                }
                            }
                        } else {
                            load.dismiss()
                            warn("保存失败~")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        load.dismiss()
                        warn("保存失败~")
                    }
                }
                return@setOnClickListener
            }
            // Any other isReviewStatus value asks about the watermark first, and the callback
            // receives AIGC.hasAiMark as the choice.
            showAiAlert { ai ->
                lifecycleScope.launch {
                    load.show()
                    try {
                        // random suffix keeps each download under its own name
                        val file1 = TaskUtils.download(
                            data!!.taskId + Random.nextInt(1000, 10000),
                            data!!.resultData ?: "",
                            false
                        )
                        if (FileUtils.isFileExists(file1)) {
                            val dst = File(PathUtils.getExternalDcimPath(), FileUtils.getFileName(file1))
                            // When ai is true, the copy source is the result of
                            // TaskUtils.addAiMask(file1), while the destination name still comes
                            // from file1.
                            if (FileUtils.copy(if (ai) TaskUtils.addAiMask(file1) else file1, dst)) {
                                FileUtils.notifySystemToScan(dst)
                                load.dismiss()
                                success("已保存到相册~")
                            } else {
                                val dst = File(PathUtils.getExternalAppDcimPath(), FileUtils.getFileName(file1))
                                // This fallback calls addAiMask again on file1 and also passes dst
                                // to AIGC.image before FileUtils.r.
                                if (FileUtils.copy(if (ai) TaskUtils.addAiMask(file1) else file1, dst)) {
                                    AIGC.image(dst)
                                    FileUtils.notifySystemToScan(dst)
                                    load.dismiss()
                                    success("已保存到相册~")
                                } else {
                                    load.dismiss()
                                    warn("保存失败~")
                                }
                            }
                        } else {
                            load.dismiss()
                            warn("保存失败~")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        load.dismiss()
                        warn("保存失败~")
                    }
                }
            }
        }
    }

    /**
     * The dialog is skipped only when the watermark is on and the stored ignore_ai_alert flag is
     * true. Otherwise block runs from onDismiss, so it fires once however the popup closes, with
     * the hasAiMark value at that moment.
     */
    private fun showAiAlert(block: (Boolean) -> Unit) {
        if (AIGC.hasAiMark && MMKVUtils.bool("ignore_ai_alert", false)) {
            block(AIGC.hasAiMark)
            return
        }
        CenterPopup.show(mContext, DialogAiMarkBinding.inflate(LayoutInflater.from(mContext)).root, { builder ->
            // report the chosen watermark setting once the dialog closes
            builder.setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    block(AIGC.hasAiMark)
                }
            })
        }) { popup, view ->
            DialogAiMarkBinding.bind(view).apply {
                // Rebuilds the dialog from AIGC.hasAiMark: the radio and ignore views show only
                // while the mark is on, and the submit label and point text change with it.
                fun openState(binding: DialogAiMarkBinding) {
                    binding.point.show(true)
                    binding.radio.show(AIGC.hasAiMark)
                    binding.ignore.show(AIGC.hasAiMark)
                    binding.submit.text = if (AIGC.hasAiMark) {
                        "同意并继续"
                    } else {
                        "继续"
                    }
                    binding.point.text = if (!AIGC.hasAiMark) {
                        "根据您的请求，您可选择“含AI水印(标识)”和”不含AI水印(标识)”的图片，如您选择“不含AI水印”的图片，表明您同意以下标识义务和责任:您不得利用基于" + AppUtils.getAppName() + " AI功能制作、发布、传播虚假信息。您在任何场景下使用、发布或传播利用基于" + AppUtils.getAppName() + " AI功能制作的内容时，应当符合法律法规的要求，并以显著方式标识。"
                    } else {
                        "AI水印标示显示设置可在“我的-设置-偏好设置”页面设置"
                    }
                }

                point.text = if (!AIGC.hasAiMark) {
                    "根据您的请求，您可选择“含AI水印(标识)”和”不含AI水印(标识)”的图片，如您选择“不含AI水印”的图片，表明您同意以下标识义务和责任:您不得利用基于" + AppUtils.getAppName() + " AI功能制作、发布、传播虚假信息。您在任何场景下使用、发布或传播利用基于" + AppUtils.getAppName() + " AI功能制作的内容时，应当符合法律法规的要求，并以显著方式标识。"
                } else {
                    "AI水印标示显示设置可在“我的-设置-偏好设置”页面设置"
                }
                // The local copy starts from the stored flag; each tap flips it and saves it right
                // away, before the dialog closes.
                var isIgnore = MMKVUtils.bool("ignore_ai_alert", false)
                radio.isChecked = isIgnore
                aiSwitch.isChecked = AIGC.hasAiMark
                radio.setOnClickListener {
                    isIgnore = !isIgnore
                    MMKVUtils.put("ignore_ai_alert", isIgnore)
                    radio.isChecked = isIgnore
                }
                // The switch writes AIGC.hasAiMark directly. That global value is what onDismiss
                // hands to block, and openState redraws the dialog to match.
                aiSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    AIGC.hasAiMark = isChecked
                    openState(this)
                }
                openState(this)
                // Dismissing the popup is what triggers onDismiss and so starts the save.
                submit.setOnClickListener {
                    popup.dismiss()
                }
            }
        }

    }

    /**
     * Only forwards to the base class; no view state is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only forwards to the base class; a save already running in lifecycleScope is not stopped
     * here.
     */
    override fun onPause() {
        super.onPause()
    }
}
