/*
 * Downloads each URL in turn into the app's external download folder as a timestamped .mp4, moves
 * it to the external movies folder, asks the system to scan it and appends the final path to the
 * receiver list, or null when the response fails, has no body or throws. After every URL it calls
 * reportSaveResult, which stays silent until the list holds one entry per URL.
 */
package com.weltetra.effectstools.helper

import com.weltetra.network.NetworkClient
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import java.io.File
import java.io.FileOutputStream

internal suspend fun java.util.ArrayList<String?>.downloadVods(urls: List<String?>) {
    urls.forEach { url ->
        try {
            val response = NetworkClient.api().download(
                url ?: ""
            )
            if (!response.raw().isSuccessful) {
                add(null)
            } else {
                response.body()?.run body@{
                    val file = File(
                        PathUtils.getExternalAppDownloadPath(), "VOD${System.currentTimeMillis()}.mp4"
                    )
                    byteStream().use { stream ->
                        FileOutputStream(file).use { stream.copyTo(it) }
                    }
                    val desFile = File(
                        PathUtils.getExternalMoviesPath(), FileUtils.getFileName(
                            file
                        )
                    )
                    // When the move fails, the file stays in the download folder and that path is
                    // scanned and recorded instead.
                    val isCopy = if (file.isDirectory) {
                        FileUtils.moveDir(file, desFile, null)
                    } else {
                        FileUtils.moveFile(file, desFile, null)
                    }
                    FileUtils.notifySystemToScan(if (isCopy) desFile else file)
                    add(
                        if (isCopy) desFile.absolutePath else file.absolutePath
                    )
                } ?: add(null)
            }
            ExtractResultHelper.VodPageHelper.reportSaveResult(this, urls)
        } catch (e: Exception) {
            e.printStackTrace()
            add(null)
            ExtractResultHelper.VodPageHelper.reportSaveResult(this, urls)
        }
    }
}
