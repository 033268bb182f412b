package com.weltetra.network

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody as bodyOf

/**
 * Multipart pieces: a text part and a file part.
 */
object PartUtils {

    fun toRequestBody(text: String): RequestBody = text.bodyOf("text/plain".toMediaTypeOrNull())

    @JvmName("toRequestBodyOf")
    fun String.toRequestBody(): RequestBody = toRequestBody(this)

    /**
     * The file as the part of the given name, typed by its extension.
     */
    fun File.toRequestBody(name: String): MultipartBody.Part {
        val type = when (extension.lowercase()) {
            "png" -> "image/png"
            "mp4" -> "video/mp4"
            else -> "image/jpeg"
        }
        return MultipartBody.Part.createFormData(name, this.name, asRequestBody(type.toMediaTypeOrNull()))
    }
}
