/*
 * Records microphone audio to an AAC file in an MPEG-4 container with MediaRecorder and reports to
 * one listener. start builds or reuses the recorder, prepares and starts it, and for any limit
 * other than -1 also starts a one-second timer whose completion calls end. cancel and end both go
 * through release, which stops and frees the recorder and drops it, so the next start configures a
 * new one. Each listener call carries an event code, elapsed seconds and a path.
 */
package com.weltetra.core.player

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import com.weltetra.network.Logs
import com.blankj.utilcode.util.PathUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import unnamed.ApiWrappers

class RecordUtils(val context: Context) {
    private var disposable: Disposable? = null //rx监听器，可手动解注册
    private var recorder: MediaRecorder? = null //录音对象
    private var recorderListener: ((Int, Long, String?) -> Unit)? = null //录音回调
    private var time: Long = 0
    private var path: String = ""

    /**
     * Emits take + 1 ticks one second apart, delivered on the main thread, and each adds a second
     * to time before completion calls end. Example: take 60 ticks at 1 to 61 seconds, reporting
     * PROGRESS 1 through 61 before end.
     */
    private fun interval(take: Int) {
        time = 0
        Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.computation())
            .take((take + 1).toLong()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : Observer<Long> {
                override fun onComplete() {
                    end()
                }

                override fun onNext(t: Long) {
                    time++
                    recorderListener?.invoke(PROGRESS, time, null)
                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * Builds and configures the recorder only when none exists, setting source, output format and
     * encoder before start sets the output file and prepares it.
     */
    @Suppress("DEPRECATED")
    private fun recorder(): MediaRecorder {
        if (recorder == null) {
            recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ApiWrappers.createMediaRecorder(context)
            } else {
                MediaRecorder()
            }
            // 监听器,error信息输出
            recorder?.setOnErrorListener { _, what: Int, extra: Int ->
                recorderListener?.invoke(ERROR, 0, null)
                Logs.w("RecordUtils", "what$what")
            }

            // These two info codes cancel the recording, which the listener sees as PAUSE rather
            // than END.
            recorder?.setOnInfoListener { _, what: Int, extra: Int ->
                if (what == 800 || what == 801) {
                    cancel() //已达各自极限了，这时应该怎么做
                }
                Logs.i("RecordUtils", "info what$what")
            }

            recorder?.setAudioSource(//设置音频源与音频封装格式
                MediaRecorder.AudioSource.MIC
            )
            recorder?.setOutputFormat(
                MediaRecorder.OutputFormat.MPEG_4
            )
            recorder?.setAudioEncoder(
                MediaRecorder.AudioEncoder.AAC
            )
        }
        return recorder!!
    }

    /**
     * 取消录音 并回调录音时长
     */
    fun cancel() {
        release()
        // The listener gets PAUSE with the seconds counted so far and the file path.
        recorderListener?.invoke(PAUSE, time, path)
    }

    /**
     * 结束录音
     */
    fun end() {
        // Because cancel runs first, listeners see PAUSE and then END; the second release finds no
        // recorder and only disposes the timer again.
        cancel()
        recorderListener?.invoke(END, time, path)
        release()
    }


    fun release(): String {
        // Disposes the timer and removes the error listener before stopping; the recorder is freed
        // even when stop throws, and exceptions are logged rather than rethrown. Returns the last
        // path.
        try {
            Logs.w("RecordUtils", "cancel $path")
            disposable?.dispose()
            recorder?.setOnErrorListener(null)
            try {
                recorder?.stop()
            } finally {
                recorder?.release()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logs.w("RecordUtils", "cancel $ex")
        }
        // A failed stop still releases the recorder, and it is dropped either way, so the next
        // recorder() call builds and configures a fresh one. Without a recorder nothing is done.
        recorder = null
        return path
    }

    /**
     * 开始录音
     *
     * @param path             文件名
     * @param max              录音最大录音时长
     * @param recorderListener 回调
     */
    fun start(
        path: String? = null,
        max: Int = -1,
        recorderListener: ((Int, Long, String?) -> Unit)
    ) {
        this.recorderListener = recorderListener
        // Without a path the file goes to the external-first files directory as record_ followed
        // by the current milliseconds and .m4a.
        this.path = path
            ?: (PathUtils.getFilesPathExternalFirst() + File.separator + "record_" + System.currentTimeMillis() + ".m4a")
        try {
            recorder().setOutputFile(this.path)
            recorder().prepare()
            recorder().start()
            // time is reset only inside interval, so with max -1 no PROGRESS events arrive and
            // later callbacks carry the time left from an earlier run.
            if (max != -1) {
                interval(max)
            }
            recorderListener.invoke(START, 0, path)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A failed start drops the recorder and reports ERROR with no path.
            recorder = null
            recorderListener.invoke(ERROR, 0, null)
            Logs.w("RecordUtils", "start $ex ${this.path}")
        }
    }


    companion object {
        const val END = 1 //结束
        const val PAUSE = 2 //暂停
        const val START = 3 //开始
        const val ERROR = -1 //出错
        const val PROGRESS = 0 //进度
    }
}
