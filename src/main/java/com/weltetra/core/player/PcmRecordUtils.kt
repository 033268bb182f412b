/*
 * Records raw PCM from the microphone through one shared AudioRecord and joins the pieces into a
 * single WAV file. start asks for the record-audio permission. It then builds the recorder and
 * launches a writer thread that copies each read buffer into a numbered chunk file in a
 * per-recording directory. pause and resume end and begin chunks, and every resume opens the next
 * chunk. stop waits for the writer, then writes a 44-byte RIFF header followed by all chunks in
 * order to the target path, and release deletes the chunk directory and returns the state to free.
 * Progress and errors go to the listener passed to start.
 */
package com.weltetra.core.player

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.weltetra.core.Permissions
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.hjq.permissions.permission.PermissionLists
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * 使用单利的方式，进行录音波数据录
 */
object PcmRecordUtils {
    @Target(AnnotationTarget.FIELD)
    @Retention(
        AnnotationRetention.RUNTIME
    )
    /**
     * Integer codes used both for the stored state and for listener events; STATUS_BUFFER is only
     * sent with each block of audio and never stored in state.
     */
    annotation class State {
        companion object {
            const val STATUS_FREE = 0
            const val STATUS_READY = 1
            const val STATUS_START = 2
            const val STATUS_PAUSE = 3
            const val STATUS_STOP = 4
            const val STATUS_BUFFER = 5
            const val STATUS_ERROR = -1
        }
    }

    /**
     * Recording parameters handed straight to AudioRecord; the WAV header takes its channel count
     * and sample rate from here but always declares 16 bits per sample.
     */
    data class Config(
        val source: Int = MediaRecorder.AudioSource.MIC, // 录音来源,一般为mic
        val rate: Int = 16000, // 录音的采样频率
        val channel: Int = AudioFormat.CHANNEL_IN_MONO, // 录制单声道
        val encoding: Int = AudioFormat.ENCODING_PCM_16BIT // 录制格式
    )

    /**
     * Chunk files in recording order; synthesis concatenates them in exactly this order.
     */
    private val chunkFiles = ArrayList<File>()
    private var audioRecord: AudioRecord? = null

    /**
     * Written by both the writer thread and the caller's thread; the writer loop ends only because
     * a change made by pause is visible to it.
     */
    @Volatile
    private var state: Int = 0
    private var recordConfig = Config()
    private var writerThread: Thread? = null
    private var path: String? = null
    private var directory: String? = null
    private var bufferSize: Int = 0

    /**
     * Called from the writer thread for start and buffer events and from the caller's thread for
     * the other events.
     */
    private var _stateListener: ((Int, Any?) -> Unit)? = null

    /**
     * Number of the chunk being written; start and release reset it to 0.
     */
    private var chunkIndex = 0

    /**
     * Sums the chunk sizes, builds the header from them and writes the header plus every chunk to
     * path; any exception or a header that is not 44 bytes gives false. Example: one mono chunk of
     * 64000 bytes at 16000 Hz gives ChunkSize 64036, data size 64000, BlockAlign 2 and 32000 bytes
     * per second.
     */
    private fun synthesis(): Boolean {
        var totalAudioLen = 0
        chunkFiles.forEach { totalAudioLen += it.length().toInt() }
        return try {
            val header = Header()
            header.fileLength = totalAudioLen + (44 - 8) // ChunkSize
            header.FmtHdrLeth = 16
            header.BitsPerSample = 16 // 代表1个样本是由16bit组成的
            // Counting the set bits of the channel mask gives 1 for CHANNEL_IN_MONO and 2 for
            // CHANNEL_IN_STEREO.
            header.Channels = Integer.bitCount(recordConfig.channel).toShort()
            header.FormatTag = 0x0001
            header.SamplesPerSec = recordConfig.rate
            // Channels * 16 bits / 8 gives bytes per frame, and that times the rate gives bytes per second.
            header.BlockAlign = (header.Channels * header.BitsPerSample / 8).toShort()
            header.AvgBytesPerSec = header.BlockAlign * header.SamplesPerSec
            header.DataHdrLeth = totalAudioLen
            val h = header.getHeader()
            if (h.size != 44) {
                return false
            }
            val bufferArray = ByteArray(4096)
            // Opening the stream replaces any existing file at path.
            BufferedOutputStream(FileOutputStream(this.path)).use { bos ->
                bos.write(h, 0, h.size)
                chunkFiles.forEach {
                    BufferedInputStream(FileInputStream(it)).use { bis ->
                        var size = bis.read(bufferArray)
                        while (size != -1) {
                            bos.write(bufferArray, 0, size)
                            size = bis.read(bufferArray)
                        }
                    }
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Fields of the 44-byte RIFF/WAVE header, emitted by getHeader in declaration order.
     */
    class Header {
        val fileID = charArrayOf('R', 'I', 'F', 'F')
        var fileLength: Int = 0
        var wavTag = charArrayOf('W', 'A', 'V', 'E')
        var FmtHdrID = charArrayOf('f', 'm', 't', ' ')
        var FmtHdrLeth: Int = 0
        var FormatTag: Short = 0
        var Channels: Short = 0
        var SamplesPerSec: Int = 0
        var AvgBytesPerSec: Int = 0
        var BlockAlign: Short = 0
        var BitsPerSample: Short = 0
        var DataHdrID = charArrayOf('d', 'a', 't', 'a')
        var DataHdrLeth: Int = 0
        /**
         * Writes each char as one byte, keeping the low 8 bits of its code.
         */
        private fun writeChar(bos: ByteArrayOutputStream, id: CharArray) {
            for (i in id.indices) {
                bos.write(id[i].code)
            }
        }

        /**
         * Little-endian: buf[0] gets the lowest byte, so 16000 (0x3E80) becomes 80 3E 00 00.
         */
        private fun writeInt(bos: ByteArrayOutputStream, n: Int) {
            val buf = ByteArray(4)
            buf[3] = (n shr 24).toByte()
            buf[2] = (n shl 8 shr 24).toByte()
            buf[1] = (n shl 16 shr 24).toByte()
            buf[0] = (n shl 24 shr 24).toByte()
            bos.write(buf)
        }

        /**
         * Keeps only the low two bytes of s, low byte first, so 1 becomes 01 00.
         */
        private fun writeShort(bos: ByteArrayOutputStream, s: Int) {
            val buf = ByteArray(2)
            buf[1] = (s shl 16 shr 24).toByte()
            buf[0] = (s shl 24 shr 24).toByte()
            bos.write(buf)
        }

        /**
         * The three tag-and-size pairs (12 bytes), the format body (24 bytes) and the data tag
         * with its size (8 bytes) add up to 44 bytes.
         */
        fun getHeader(): ByteArray {
            val bos = ByteArrayOutputStream()
            writeChar(bos, fileID)
            writeInt(bos, fileLength)
            writeChar(bos, wavTag)
            writeChar(bos, FmtHdrID)
            writeInt(bos, FmtHdrLeth)
            writeShort(bos, FormatTag.toInt())
            writeShort(bos, Channels.toInt())
            writeInt(bos, SamplesPerSec)
            writeInt(bos, AvgBytesPerSec)
            writeShort(bos, BlockAlign.toInt())
            writeShort(bos, BitsPerSample.toInt())
            writeChar(bos, DataHdrID)
            writeInt(bos, DataHdrLeth)
            bos.flush()
            val r = bos.toByteArray()
            bos.close()
            return r
        }
    }

    /**
     * Body of the writer thread. From resume the state is still PAUSE, so the index advances and a
     * new chunk is opened; a first start finds FREE and writes temp0.pcm. Every buffer event
     * passes the same array, which the next read overwrites. An exception is logged and closes the
     * chunk.
     */
    private fun writeDataTOFile() {
        val audioData = ByteArray(bufferSize)
        var fos: FileOutputStream? = null
        try {
            var f = File(directory, "temp$chunkIndex.pcm")
            if (state == State.STATUS_PAUSE) {
                chunkIndex++
                f = File(directory, "temp$chunkIndex.pcm")
            }
            chunkFiles.add(f)
            fos = FileOutputStream(f)
            // Until this line runs on the writer thread, pause still sees the earlier state.
            state = State.STATUS_START
            _stateListener?.invoke(State.STATUS_START, "start")
            while (state == State.STATUS_START) {
                val read = audioRecord!!.read(audioData, 0, bufferSize)
                if (read > 0) {
                    fos.write(audioData, 0, read)
                    _stateListener?.invoke(State.STATUS_BUFFER, audioData)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AudioRecorder", e.message ?: "")
        } finally {
            fos?.close()
        }
    }

    /**
     * Stops only a running recording; a second pause returns silently and any other state reports
     * an error and changes nothing. Setting PAUSE also ends the writer loop, which closes the
     * current chunk.
     */
    fun pause() {
        when (state) {
            State.STATUS_PAUSE -> return
            State.STATUS_START -> (audioRecord?.stop())
            else -> {
                (_stateListener?.invoke(State.STATUS_ERROR, "无效操作"))
                return
            }
        }
        state = State.STATUS_PAUSE
        (_stateListener?.invoke(State.STATUS_PAUSE, "已暂停任务"))
    }

    /**
     * Stops a running recording, frees the AudioRecord, deletes the chunk directory with its files
     * and resets all fields so start accepts a new recording.
     */
    fun release() {
        if (state == State.STATUS_START) pause()
        audioRecord?.release()
        audioRecord = null
        FileUtils.delete(directory)
        chunkFiles.clear()
        chunkIndex = 0
        state = State.STATUS_FREE
        directory = null
        path = null
    }

    /**
     * Restarts the kept AudioRecord under a new writer thread, which finds PAUSE and moves on to
     * the next chunk file.
     */
    fun resume() {
        if (state != State.STATUS_PAUSE) {
            (_stateListener?.invoke(State.STATUS_ERROR, "无效操作"))
        } else {
            audioRecord?.startRecording()
            writerThread = Thread { writeDataTOFile() }.also { it.start() }
        }
    }

    fun start(
        context: Context,
        path: String,
        config: Config,
        stateListener: (Int, Any?) -> Unit
    ) {
        // Runs in the permission callback; the minimum buffer size serves both as the recorder's
        // buffer and as the size of each read.
        fun doStart() {
            bufferSize =
                AudioRecord.getMinBufferSize(
                    config.rate,
                    config.channel,
                    config.encoding
                )
            audioRecord = AudioRecord(
                config.source,
                config.rate,
                config.channel,
                config.encoding, bufferSize
            )
            audioRecord?.startRecording()
            chunkFiles.clear()
            // 每次录音的分段文件放在以目标文件名命名的目录中
            val file = File(PathUtils.getFilesPathExternalFirst(), FileUtils.getFileNameNoExtension(this.path))
            file.mkdirs()
            directory = file.absolutePath
            chunkIndex = 0
            writerThread = Thread { writeDataTOFile() }.also { it.start() }
        }

        // The listener is replaced before the busy check, so even a rejected call redirects later
        // events to the new listener.
        _stateListener = stateListener
        if (state != State.STATUS_FREE) (stateListener.invoke(
            State.STATUS_ERROR,
            "任务正在运行中。。。"
        )).also { return }
        // Only a LifecycleOwner context gets automatic cleanup: on destroy the recording is
        // released and the observer removes itself.
        if (context as? LifecycleOwner != null) {
            (context as LifecycleOwner).lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    release()
                    owner.lifecycle.removeObserver(this)
                }
            })
        }
        this.path = path
        this.recordConfig = config
        val permissions = Permissions.get(context)
        permissions.permission(PermissionLists.getRecordAudioPermission())
        // Any granted entry counts as success; an empty list reports an error and leaves the state
        // FREE.
        permissions.request { grantedList, _ ->
            if (grantedList.isNotEmpty()) {
                doStart()
            } else stateListener.invoke(
                State.STATUS_ERROR,
                "未正确授予权限~"
            )
        }
    }

    /**
     * The order matters: pause ends the loop, and join waits until the last chunk is closed before
     * synthesis reads it. The join is skipped on the writer thread itself, where it would never
     * return. After the result event, release deletes the chunks.
     */
    fun stop() {
        pause()
        val writer = writerThread
        if (writer != null && writer != Thread.currentThread()) writer.join()
        audioRecord?.release()
        audioRecord = null
        if (synthesis()) {
            this.state = State.STATUS_FREE
            (this._stateListener?.invoke(State.STATUS_FREE, path))
        } else {
            this.state = State.STATUS_FREE
            (this._stateListener?.invoke(State.STATUS_ERROR, "音频合成失败~"))
        }
        release()
    }
}
