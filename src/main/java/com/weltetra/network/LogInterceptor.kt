/*
 * Logs each HTTP exchange through Logs after the call has returned, and only while Logs.debug is
 * set. intercept lets the request proceed first and then copies the buffered response body. It
 * prints the method, URL, headers and the request body built by getRequestParams. It then prints
 * either the raw response text or, when RetrofitUtils.isEncrypt is on, the code, message and a
 * decoded data field. The response is returned unchanged whether or not logging succeeds.
 */
package com.weltetra.network

import com.weltetra.network.JUtils.asString
import com.weltetra.network.JUtils.getJNum
import com.weltetra.network.JUtils.getJStr
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.nio.charset.Charset
import java.util.Locale

class LogInterceptor : Interceptor {

    /**
     * Renders the request body as text for the log; a null body yields an empty string, and on any
     * exception the trace is printed and whatever was appended so far is returned.
     */
    private fun getRequestParams(request: Request): String {
        val builder = StringBuilder()
        try {
            when (val d = request.body) {
                is MultipartBody -> {   //上传文件
                    builder.append("files:\n")
                    if (d.parts.isEmpty()) builder.append("null")
                    else d.parts.forEach { part ->
                        var parms = ""
                        // Values of one header are joined with ', ', the 'form-data; ' prefix is
                        // stripped, and separate headers are joined by '--body:'.
                        part.headers?.toMultimap()?.mapValues { it.value.joinToString(", ") }?.let {
                            parms = it.values.map { v ->
                                v.replace("form-data; ", "")
                            }.joinToString("--body:")
                            builder.append(parms)
                        }
                        // Parts whose header text mentions file get only their headers logged, so
                        // file contents are not dumped into the log.
                        if (!parms.contains("file")) {
                            builder.append(part.body.asString().replace("binary", ""))
                        }
                        builder.append("\n")
                    }
                }
                else -> {
                    d?.let {
                        val buffer = Buffer()
                        it.writeTo(buffer)
                        val contentType: MediaType? = it.contentType()
                        // Uses the body's declared charset, falling back to UTF-8 when there is no
                        // content type or it names no charset.
                        val charset: Charset =
                            contentType?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")
                        builder.append(buffer.readString(buffer.size, charset))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return builder.toString()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.method.lowercase(Locale.getDefault()).trim()
        val url = request.url
        val date = TimeUtils.getNowString()
        // date is taken before proceeding, so the start line shows when the request was sent and
        // the end line shows when logging finished.
        val response = chain.proceed(request)
        if (Logs.debug) {
            try {
                val body = response.body!!

                val source = body.source()
                // Forces the whole body into the source's buffer; reading from a clone leaves the
                // original bytes unconsumed for the caller.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer.clone()
                val charset: Charset = Charset.forName("UTF-8")
                val result = buffer.readString(buffer.size, charset)
                Logs.i("Http", "\u250c----------------------------------------start-${date}--------------------------------------------------\u2510")
                Logs.i("Http", "$method url:$url")
                Logs.i("Http", "header: ${request.headers}")
                Logs.i("Http", "body: ${getRequestParams(request)}")
                Logs.i("Http", "-------------------------------------------------------------------------------------------------------------------------------")
                if (RetrofitUtils.isEncrypt) {
                    JSONObject(result).let {
                        val code = it.getJNum("code")
                        val message = it.getJStr("message")
                        var data = it.getJStr("data")
                        // Missing or literal null data prints as empty; text not starting with {
                        // goes through Encrypt.decode and stays as-is if decoding throws.
                        if (StringUtils.isEmpty(data) || data == "null") data = "empty"
                        else if (!data.startsWith("{")) {
                            try {
                                data = Encrypt.decode(data)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        Logs.i("Http", "code:$code message:$message data:$data")
                    }
                } else {
                    Logs.i("Http", "data:$result")
                }
                Logs.i("Http", "\u2514----------------------------------------end-${TimeUtils.getNowString()}--------------------------------------------------\u2518")
            } catch (e: Exception) {
                Logs.w("Http", "$method url:$url")
                Logs.w("Http", e.localizedMessage.toString())
            }
        }

        return response
    }
}
