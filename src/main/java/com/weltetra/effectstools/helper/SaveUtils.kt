package com.weltetra.effectstools.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.TextView
import com.weltetra.core.SimpleCallback
import com.weltetra.effectstools.App
import com.weltetra.network.NetworkClient
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/** Runs block off the main thread; its result or error reaches callback on the main thread. */
fun <T> runSuspendCatching(callback: SimpleCallback<T>, block: suspend () -> T) {
    App.scope.launch {
        runCatching { withContext(Dispatchers.IO) { block() } }
            .onSuccess { callback.onSuccess(it) }
            .onFailure { callback.onFailure(it) }
    }
}

/**
 * Downloads the picture at url and saves it to the album. Returns the saved file's path, or null
 * when there is no url or the download is not a picture.
 */
suspend fun savePicture(url: String?): String? = withContext(Dispatchers.IO) {
    if (url.isNullOrEmpty()) return@withContext null
    val response = NetworkClient.api().download(url)
    if (!response.isSuccessful) throw IOException("下载图片失败!")
    val bitmap = response.body()?.byteStream()?.use { BitmapFactory.decodeStream(it) }
        ?: return@withContext null
    ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG, true)?.absolutePath
}

/** Copies the text shown to the clipboard. */
fun TextView.saveToClipboard() = ClipboardUtils.copyText(text)
