/*
 * Records audio from a single toggle button. The first tap requests the record-audio permission
 * and starts RecordUtils on a timestamped .m4a path. Its status callbacks then drive the timer
 * text, the blinking dot, the button icon and three wave views. When recording ends, recordEnd
 * scans the file into the media store, stores its path in the selector config's cameraPath,
 * returns it as the "output" extra with RESULT_OK and finishes the activity. isStart steers what
 * the button does next, and isSave decides whether onDestroy keeps or deletes outputFile.
 */
package com.weltetra.core.ui

import android.content.Intent
import android.view.View
import com.weltetra.core.Permissions
import com.weltetra.core.R
import com.weltetra.core.databinding.ActRecordAudioBinding
import com.weltetra.core.minSecSpan
import com.weltetra.core.player.RecordUtils
import com.weltetra.core.toast
import com.weltetra.network.Logs
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.StringUtils
import com.hjq.permissions.permission.PermissionLists
import com.luck.picture.lib.config.SelectorProviders
import java.io.File

class RecordAudioAct : BaseActivity<ActRecordAudioBinding>() {
    /**
     * Taken from the picture selector's shared provider; recordEnd writes the finished file's path
     * into its cameraPath.
     */
    private var selectorConfig = SelectorProviders.getInstance().getSelectorConfig()
    private val recordUtils by lazy {
        RecordUtils(this@RecordAudioAct)
    }
    /**
     * True while recording, so the next tap on the start button stops the recording instead of
     * requesting permission and starting.
     */
    private var isStart = false
    /**
     * Read in onDestroy to decide whether outputFile is kept; any stop sets it, and a new
     * recording clears it.
     */
    private var isSave = false

    /**
     * Set only when the recorder reports status 1 with a nonempty path.
     */
    private var outputFile: File? = null

    override fun initData() {
        super.initData()
        viewBind.start.setOnClickListener {
            if (!isStart) {
                val permissions = Permissions.get(this)
                permissions.permission(PermissionLists.getRecordAudioPermission())
                permissions.request { grantedList, _ ->
                    if (grantedList.isNotEmpty()) {
                        // The file name uses the current time in milliseconds, so each recording
                        // gets its own path under the external music folder.
                        recordUtils.start("${PathUtils.getExternalMusicPath()}${File.separator}record_${System.currentTimeMillis()}.m4a", 120) { status, duration, path ->
                            // -1 出错, 0 计时, 1 录制结束, 2 停止, 3 开始录制
                            when (status) {
                                -1 -> {
                                    isStart = false
                                    viewBind.time.text = "录制出错！"
                                    viewBind.point.visibility = View.GONE
                                    viewBind.start.setImageResource(R.drawable.ic_aud_start)
                                    viewBind.wave.stop()
                                    viewBind.wave1.stop()
                                    viewBind.wave2.stop()
                                }
                                0 -> {
                                    // Toggled on every timer tick, which makes the dot blink; a
                                    // null duration shows 00:00.
                                    viewBind.point.visibility = if (viewBind.point.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                                    viewBind.time.text = duration?.let { it.minSecSpan() } ?: "00:00"
                                }
                                // The recorder finished on its own: the file is kept, the UI
                                // resets and the result is handed back through recordEnd.
                                1 -> {
                                    if (!StringUtils.isEmpty(path)) {
                                        outputFile = File(path!!)
                                    }
                                    viewBind.point.visibility = View.GONE
                                    viewBind.start.setImageResource(R.drawable.ic_aud_start)
                                    isSave = true
                                    isStart = false
                                    recordEnd()
                                    viewBind.wave.stop()
                                    viewBind.wave1.stop()
                                    viewBind.wave2.stop()
                                }
                                // Only the visuals reset here; isStart and isSave stay as they
                                // were.
                                2 -> {
                                    viewBind.point.visibility = View.GONE
                                    viewBind.start.setImageResource(R.drawable.ic_aud_start)
                                    viewBind.wave.stop()
                                    viewBind.wave1.stop()
                                    viewBind.wave2.stop()
                                }
                                3 -> {
                                    isStart = true
                                    // Clearing isSave means a file left behind by closing
                                    // mid-recording is deleted in onDestroy.
                                    isSave = false
                                    viewBind.time.text = "00:00"
                                    viewBind.start.setImageResource(R.drawable.ic_aud_stop)
                                    viewBind.point.visibility = View.VISIBLE
                                    viewBind.wave.start()
                                    viewBind.wave1.start()
                                    viewBind.wave2.start()
                                }
                            }
                        }
                    } else {
                        "未正确授予录音权限~".toast()
                    }
                }
            } else {
                // Manual stop: the file is marked to keep, and recordEnd runs right after end(),
                // using whatever outputFile holds at that moment.
                viewBind.start.setImageResource(R.drawable.ic_aud_start)
                isSave = true
                recordUtils.end()
                recordEnd()
            }
        }
    }

    private fun recordEnd() {
        Logs.i(this@RecordAudioAct, "path:" + outputFile?.path)
        // The activity finishes either way. Only an existing file is scanned and returned with
        // RESULT_OK; otherwise a failure toast shows.
        if (outputFile?.exists() == true) {
            FileUtils.notifySystemToScan(outputFile)
            selectorConfig.cameraPath = outputFile?.path
            setResult(RESULT_OK, Intent().apply {
                putExtra("output", outputFile?.path)
            })
        } else {
            "录音失败~".toast()
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        recordUtils.release()
        // The recorder is released before the file check; a recording never marked as saved is
        // deleted.
        if (!isSave) {
            outputFile?.delete()
        }
    }
}
