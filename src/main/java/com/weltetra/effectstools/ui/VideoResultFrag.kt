/*
 * Shows the result of one History task received as a router argument, and saves a finished video
 * to the gallery. loadData picks one of three layouts from the task state. A running task shows a
 * loading view over a blurred cover, a failed task shows the error view over the blurred cover,
 * and a finished task plays resultData in an EPlayer. The save button checks the same states in
 * the same order, then downloads the result on lifecycleScope and copies it into a DCIM folder.
 */
package com.weltetra.effectstools.ui

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import com.weltetra.core.GlideUtils
import com.weltetra.core.Router
import com.weltetra.core.RouterArg
import com.weltetra.core.error
import com.weltetra.core.gone
import com.weltetra.core.invisible
import com.weltetra.core.load
import com.weltetra.core.success
import com.weltetra.core.tip
import com.weltetra.core.visible
import com.weltetra.core.warn
import com.weltetra.core.ui.BaseFragment
import com.weltetra.effectstools.databinding.FragVideoResultBinding
import com.weltetra.effectstools.model.History
import com.weltetra.effectstools.model.TaskUtils
import com.weltetra.wslib.exo.EPlayer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.impl.LoadingPopupView
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.launch
import java.io.File

@Router(event = "视频结果", path = "")
class VideoResultFrag : BaseFragment<FragVideoResultBinding>() {

    /**
     * Filled in through the router. When it is null, loadData reports the task as not found and
     * stops, and the save button does nothing.
     */
    @RouterArg
    @JvmField
    var data: History? = null

    /**
     * Lazy, so the player exists only once a finished task is loaded or the player view is tapped.
     * The listener shows the play overlay whenever playback stops and hides it while playing.
     */
    private val player: EPlayer by lazy {
        EPlayer(viewBind!!.player, true)
            .apply {
                this.exoPlayer.addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        super.onIsPlayingChanged(isPlaying)
                        viewBind!!.play.visible(!isPlaying)
                    }
                })
            }
    }

    /**
     * One popup is shared by every save attempt, so each exit from the save coroutine has to
     * dismiss it.
     */
    val load: LoadingPopupView by lazy {
        mContext.load("保存中...", false)
    }

    override fun initView() {
        super.initView()
        // A download starts only after the running, error and empty-result cases are ruled out, in
        // that order.
        viewBind!!.save.setOnClickListener {
            if (data != null) {
                if (data!!.isRunnable()) {
                    tip("任务进行中~")
                    return@setOnClickListener
                } else if (data?.isError() == true) {
                    warn("任务处理失败~")
                    return@setOnClickListener
                } else {
                    if (StringUtils.isEmpty(data?.resultData)) {
                        "保存失败~".error()
                        return@setOnClickListener
                    }
                    lifecycleScope.launch {//主线程
                        load.show()
                        try {

                            // 下载
                            val content: File = TaskUtils.download(
                                data!!.taskId,
                                data!!.resultData ?: "",
                                true
                            )
                            // 复制到相册
                            if (FileUtils.isFileExists(content)) {
                                // The copy goes first to the public DCIM path. If that copy
                                // returns false, it falls back to the app's own DCIM path below. A
                                // successful copy is scanned so the system gallery lists the file.
                                val to = File(PathUtils.getExternalDcimPath(), FileUtils.getFileName(content))
                                if (FileUtils.copy(content, to)) {
                                    FileUtils.notifySystemToScan(to)
                                    load.dismiss()
                                    success("已保存到相册~")
                                    return@launch
                                }
                                val to2 = File(PathUtils.getExternalAppDcimPath(), FileUtils.getFileName(content))
                                if (FileUtils.copy(content, to2)) {
                                    FileUtils.notifySystemToScan(to2)
                                    load.dismiss()
                                    success("已保存到相册~")
                                    return@launch
                                }
                            }

                            // Reached when the downloaded file does not exist or both copies fail.
                            load.dismiss()
                            warn("保存失败~")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            load.dismiss()
                            warn("保存失败~")
                        }
                    }
                }
            }
        }
        viewBind!!.player.setOnClickListener {
            // A tap toggles playback based on exoPlayer.isPlaying. Only the pause branch also sets
            // paused.
            if (player.exoPlayer.isPlaying) {
                player.paused = true
                player.pause2()
            } else {
                player.play2()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        try {
            if (data == null) {
                "未查找到任务~".error()
                return
            }

            viewBind!!.action.setTitle(data?.taskName)

            // Uses the same state order as the save button, so a task that is neither running nor
            // failed counts as finished.
            if (data?.isRunnable() == true) {
                // 未完成
                viewBind!!.player.invisible()
                viewBind!!.ai.gone()
                viewBind!!.error.gone()
                viewBind!!.load.visible()
                if (!StringUtils.isEmpty(data?.coverUrl)) {
                    GlideUtils.load(viewBind!!.preview, data?.coverUrl) {
                        // The cover is blurred so it reads as a placeholder rather than the
                        // result.
                        val blurTransformation = BlurTransformation()
                        RequestOptions().transform(blurTransformation)
                    }
                }
            } else if (data?.isError() == true) {
                // 错误
                if (!StringUtils.isEmpty(data?.coverUrl)) {
                    GlideUtils.load(viewBind!!.preview, data?.coverUrl) {
                        val blurTransformation = BlurTransformation()
                        RequestOptions().transform(blurTransformation)
                    }
                }
                viewBind!!.ai.gone()
                viewBind!!.load.gone()
                viewBind!!.error.visible()
            } else {
                // 完成
                viewBind!!.ai.visible()
                // If a finished task has no resultData, the non-null assertion throws here. The
                // catch below then shows the not-found error instead of the finished layout.
                player.playUrl(data?.resultData!!, true)
                viewBind!!.player.visible()
                viewBind!!.load.gone()
                viewBind!!.error.gone()
                // The preview is hidden only in this branch, because the other two branches draw
                // the blurred cover into it.
                viewBind!!.preview.gone()
                viewBind!!.play.visible()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "未查找到任务~".error()
        }
    }
}
