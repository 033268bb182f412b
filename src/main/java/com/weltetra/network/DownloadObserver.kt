/*
 * Receives a downloaded response body, copies its bytes into the given file on an IO thread, and
 * reports progress, success or failure to subclass hooks on the Android main thread. The upstream
 * stream hands the body to onNext. onNext then starts an inner stream that emits FileTemp records:
 * action 0 for each progress step and action 1 once the copy ends. The inner observer turns these
 * records into onRequestProgress, onResponse or onException calls. Upstream errors go through
 * onError instead, which maps the exception type to an ExceptionReason.
 */
package com.weltetra.network

import com.google.gson.JsonParseException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import okhttp3.ResponseBody
import org.json.JSONException
import retrofit2.HttpException

/**
 * description 下载文件Observer
 */
abstract class DownloadObserver(val file: File) : Observer<ResponseBody> {

    /**
     * 请求失败处理
     */
    open fun onException(reason: ExceptionReason) {

    }

    /**
     * 进度回调
     */
    open fun onRequestProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {

    }

    /**
     * 下载成功回调
     * @param file 下载成功的文件
     */
    abstract fun onResponse(file: File?)

    /**
     * 失败或者错误方法 主动调用，更加详细的错误信息
     */
    override fun onError(e: Throwable) {
        // The checks run in order and the first match wins; for example, a SocketTimeoutException
        // is an InterruptedIOException, so it is reported as CONNECT_TIMEOUT.
        if (e is HttpException) {
            onException(ExceptionReason.BAD_NETWORK)
        } else if (e is ConnectException || e is UnknownHostException) {
            //  连接错误
            onException(ExceptionReason.CONNECT_ERROR)
        } else if (e is InterruptedIOException) {
            //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT)
        } else if (e is JsonParseException || e is JSONException || e is ParseException) {
            //   解析错误
            onException(ExceptionReason.PARSE_ERROR)
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR)
        }
    }

    /**
     * 请求完成
     */
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    /**
     * Returns at once while the copy runs on the IO scheduler, so the upstream onComplete can
     * arrive before the file is fully written.
     */
    override fun onNext(t: ResponseBody) {
        // 输入流写入文件
        Observable.create<FileTemp> { emitter ->
            val fileSize = t.contentLength()
            var fileSizeDownloaded: Long = 0
            val inputStream = t.byteStream()
            val outputStream = FileOutputStream(file)
            try {

            // Copies in chunks of up to 4096 bytes, with one progress record per read; when each
            // read fills the buffer, a 10000-byte body gives records at 0, 4096, 8192 and 10000.
            val fileReader = ByteArray(4096)

            emitter.onNext(FileTemp(0, null, fileSizeDownloaded, fileSize, false))

            while (true) {
                val read = inputStream.read(fileReader)

                if (read == -1) {
                    break
                }
                outputStream.write(fileReader, 0, read)

                fileSizeDownloaded += read.toLong()

                emitter.onNext(FileTemp(0, null, fileSizeDownloaded, fileSize, false))
            }

            // The finished record carries action 1 and done true, and is the only record that sets
            // the file.
            emitter.onNext(
                FileTemp(
                    1, file, inputStream.available().toLong(), fileSize, true
                )
            )

            emitter.onComplete()
            } finally {
                // Both streams are closed whether the loop ends normally or a read or write
                // throws; a thrown exception then reaches the inner onError.
                outputStream.close()
                inputStream.close()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FileTemp> {
                // Set once a non-progress record arrives, so a later error is not reported as a
                // second outcome.
                var isSuccess = false

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: FileTemp) {
                    if (t.action == 0) {
                        onRequestProgress(t.bytesWritten, t.contentLength, t.done)
                    } else {
                        isSuccess = true
                        if (t.action == 1) {
                            // Success is reported only if the target file exists after the copy;
                            // otherwise the outcome is PARSE_ERROR.
                            if (file.exists()) {
                                onResponse(file)
                            } else {
                                onException(ExceptionReason.PARSE_ERROR)
                            }
                        }else{
                            onException(ExceptionReason.PARSE_ERROR)
                        }
                    }
                }

                // Any failure during the copy, including one from opening the output file, is
                // reported as PARSE_ERROR.
                override fun onError(e: Throwable) {
                    if (!isSuccess) {
                        onException(ExceptionReason.PARSE_ERROR)
                    }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Carries one step of the copy from the IO thread to the main thread: action 0 means progress
     * and action 1 means finished.
     */
    data class FileTemp(
        val action: Int,
        val file: File?,
        val bytesWritten: Long,
        val contentLength: Long,
        val done: Boolean
    )
}
