/*
 * Opens HTTP requests that expect a text/event-stream response, in two ways. A suspend call
 * returns an open reader, and an AsyncTask-based call pushes each stream line to a listener.
 * createConnection picks a body encoding (JSON, URL-encoded form or multipart) from isForm and the
 * keys of params, then writes the body and hands back the unread connection. connect first adds
 * NetConfig-derived signing headers and identity fields when the url starts with the configured
 * base. RequestTask reads the stream on a background thread and reports closing or failure in
 * onPostExecute.
 */
package com.weltetra.network

import android.os.AsyncTask

import androidx.collection.ArrayMap

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

@Suppress("unused")
object SseClient {
    /**
     * Computed once when the object is initialised, so every multipart request in the process
     * shares it. The Content-Type header and the part separators must use this same value.
     */
    private val boundary = "*****" + System.currentTimeMillis() + "*****"
    const val JSONBODY = "jsonBody"

    /**
     * Chosen per request inside createConnection, never passed in by callers.
     */
    enum class ContentType {
        JSON,       // number of values 必须为1 且key=jsonBody
        FORM,
        MULTIPART,  // 普通字段、可选的 jsonBody(type=application/json; charset=utf-8) 及一个 File(type=application/octet-stream)
    }

    /**
     * Sends the whole request body and closes the output stream. It returns a connection whose
     * response has not yet been read, so callers must read responseCode or a stream themselves.
     */
    private fun createConnection(
        url: String,
        params: Map<String, Any>?,
        header: Map<String, String>?,
        isForm: Boolean = false,
        method: String = "POST"
    ): HttpURLConnection {
        val url = URL(url)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.connectTimeout = 30000
        // A read timeout of zero means reads wait indefinitely, which lets a long-lived event
        // stream stay open between events.
        connection.readTimeout = 0
        connection.setRequestProperty("Accept", "text/event-stream")
        // Caller headers are set after Accept, so a caller can replace it.
        header?.forEach { connection.setRequestProperty(it.key, it.value) }

        connection.doOutput = true

        // Examples: {jsonBody:"{..}"} with isForm false gives JSON, {jsonBody, a} gives MULTIPART,
        // and isForm true gives FORM whatever the keys. Null params gives MULTIPART because the
        // size check is null, not 1.
        val type = if (!isForm && params?.size == 1 && params.containsKey(JSONBODY)) {
            ContentType.JSON
        } else if (isForm) {
            ContentType.FORM
        } else {
            ContentType.MULTIPART
        }

        when (type) {
            ContentType.MULTIPART -> connection.setRequestProperty(
                "Content-Type",
                "multipart/form-data; boundary=$boundary"
            )

            ContentType.FORM -> connection.setRequestProperty(
                "Content-Type",
                "application/x-www-form-urlencoded; charset=utf-8"
            )

            ContentType.JSON -> connection.setRequestProperty(
                "Content-Type",
                "application/json; charset=utf-8"
            )
        }
        // The output stream is opened even when params is null, so such a request goes out with an
        // empty body.
        val outputStream = connection.outputStream

        if (params != null) {
            when (type) {
                ContentType.MULTIPART -> handleMultipartRequest(params, outputStream)
                ContentType.FORM -> handleFormRequest(params, outputStream)
                ContentType.JSON -> {
                    // Whatever object sits under jsonBody is sent as its toString() text.
                    val json = params[JSONBODY].toString()
                    val dataBytes = json.toByteArray()
                    outputStream.write(dataBytes)
                    outputStream.flush()
                }
            }
        }
        outputStream.close()
        return connection
    }

    /**
     * Writes key=value pairs joined by '&', URL-encoding only the values in UTF-8. File values and
     * jsonBody are dropped, so {a:"x y", b:1} becomes a=x+y&b=1.
     */
    private fun handleFormRequest(params: Map<String, Any>, outputStream: OutputStream) {
        // Add parameters to request body
        val paramsString = params.entries
            .filter { it.value !is File && it.key != JSONBODY }
            .joinToString("&") { entry ->
                "${entry.key}=${URLEncoder.encode(entry.value.toString(), "UTF-8")}"
            }

        Logs.i("Sse", "params:$paramsString")

        val writer = OutputStreamWriter(outputStream.buffered())
        writer.write(paramsString)
        writer.flush()
        writer.close()
    }

    /**
     * Writes one text part per entry, then a data part when jsonBody exists. After that comes one
     * file part for the first File value, and finally the closing boundary.
     */
    private fun handleMultipartRequest(params: Map<String, Any>, outputStream: OutputStream) {
        // Text from the PrintWriter and raw file bytes share this buffered stream. The writer is
        // flushed before bytes are written directly, which keeps the headers ahead of the file
        // data.
        val bufferedOutputStream = outputStream.buffered()
        val writer = PrintWriter(bufferedOutputStream)

        // Add parameters to request body
        params.forEach { (key, value) ->
            writer.append("--$boundary").append("\r\n")
            // Every entry is written as a text part through toString(), including jsonBody and
            // File values.
            writer.append("Content-Disposition: form-data; name=\"$key\"").append("\r\n")
            writer.append("\r\n")
            writer.append(value.toString()).append("\r\n")
            writer.flush()
        }

        //json body
        if (params.containsKey(JSONBODY)) {
            writer.append("--$boundary").append("\r\n")
            // The JSON text is sent again as a separate part named data with a JSON content type.
            writer.append("Content-Disposition: form-data; name=\"data\"").append("\r\n")
            writer.append("Content-Type: application/json; charset=utf-8").append("\r\n")
            writer.append("\r\n")
            writer.append(params[JSONBODY].toString()).append("\r\n")
            writer.flush()
        }

        // Add file to request body
        params.entries.find { it.value is File }?.let { (key, value) ->
            val file = value as File
            writer.append("--$boundary").append("\r\n")
            // Only the first File value found gets a file part; any later File values appear only
            // as text parts.
            writer.append("Content-Disposition: form-data; name=\"$key\"; filename=\"${FileUtils.getFileName(file)}\"")
                .append("\r\n")
            writer.append("Content-Type: application/octet-stream").append("\r\n")
            writer.append("Content-Transfer-Encoding: binary").append("\r\n")
            writer.append("\r\n")
            writer.flush()

            FileInputStream(file).use { inputStream ->
                val buffer = ByteArray(4096)
                var bytesRead: Int
                // Copies the file in 4096-byte chunks until read returns -1 at end of file.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    bufferedOutputStream.write(buffer, 0, bytesRead)
                }
            }
            // The file bytes are flushed before the writer appends the closing CRLF, so that CRLF
            // lands after the file data.
            bufferedOutputStream.flush()
            writer.append("\r\n")
        }

        // End request
        writer.append("--$boundary--").append("\r\n")
        // Closing the writer also closes the buffered stream and the connection's output stream
        // beneath it.
        writer.close()
    }

    /**
     * Runs on the IO dispatcher and returns a BufferedReader over a 200 response body. Any other
     * status code is thrown as NetException.
     */
    suspend fun connect(
        url: String,
        params: Map<String, Any>? = null,
        header: Map<String, String>? = null,
        isForm: Boolean = false,
        method: String = "POST"
    ) = withContext(Dispatchers.IO) {
        var h = header
        // Copies params into a mutable map so the added fields never modify the caller's map.
        val p = ArrayMap<String, Any?>().apply { if (params != null) putAll(params) }
        // Only a url that starts with the configured one gets the extra headers and fields, so a
        // url that extends the configured base with a path matches. With no NetConfig instance the
        // configured string is "null".
        if (url.startsWith("${NetConfig.instance?.url()}")) {
            // Signed headers are generated only when the caller passes no header map. A
            // caller-supplied map replaces them entirely.
            if (h == null) {
                val timestamp = System.currentTimeMillis()
                val nonceStr = UUID.randomUUID().toString()
                val app_Key = NetConfig.instance?.appKey() ?: ""
                val time_Stamp = timestamp.toString()
                val nonce_Str = nonceStr
                // The sign is the MD5 of appSecret + appKey + nonce + timestamp + appSecret, so
                // the server needs the same nonce and timestamp sent in the headers.
                val sign =
                    EncryptUtils.encryptMD5ToString(NetConfig.instance?.appSecret() + NetConfig.instance?.appKey() + nonce_Str + timestamp + NetConfig.instance?.appSecret())
                h = mapOf(
                    "timestamp" to time_Stamp,
                    "nonceStr" to nonce_Str,
                    "appKey" to app_Key,
                    "sign" to sign
                )
            }
            // The identity fields go inside the JSON text when jsonBody exists and are otherwise
            // added as top-level params. Keys the caller already supplied are never overwritten.
            if (p.containsKey(JSONBODY)) {
                try {
                    // The value must be a String holding a JSON object. A cast failure or a parse
                    // error both end up as NetException 415.
                    val json = JSONObject(p[JSONBODY] as String)
                    if (!json.has("appUniqueId")) json.put("appUniqueId", NetConfig.instance?.appId())
                    if (!json.has("deviceCode")) json.put("deviceCode", NetConfig.instance?.deviceCode())
                    if (!json.has("platformCode")) json.put("platformCode", NetConfig.instance?.platformCode())
                    if (!json.has("appVersion")) json.put("appVersion", AppUtils.getAppVersionName())
                    // When NetConfig has no user id, the device's unique id is used as customerId.
                    if (!json.has("customerId")) json.put("customerId", NetConfig.instance?.userId() ?: DeviceUtils.getUniqueDeviceId())
                    p[JSONBODY] = json.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw NetException(415, "参数格式错误~", e)
                }
            } else {
                if (!p.containsKey("appUniqueId")) p["appUniqueId"] = NetConfig.instance?.appId()
                if (!p.containsKey("deviceCode")) p["deviceCode"] = NetConfig.instance?.deviceCode()
                if (!p.containsKey("platformCode")) p["platformCode"] = NetConfig.instance?.platformCode()
                if (!p.containsKey("appVersion")) p["appVersion"] = AppUtils.getAppVersionName()
                if (!p.containsKey("customerId")) p["customerId"] = NetConfig.instance?.userId() ?: DeviceUtils.getUniqueDeviceId()
            }
        }
        // The cast is unchecked, and values set from NetConfig may be null.
        @Suppress("UNCHECKED_CAST")
        val connection = createConnection(url, p as Map<String, Any>, h, isForm, method)
        // Reading responseCode blocks until the status line arrives.
        val responseCode = connection.responseCode
        if (responseCode != HttpURLConnection.HTTP_OK){
            connection.disconnect()
            throw NetException(responseCode,connection.responseMessage)
        }
        val inputStream = connection.inputStream
        // The reader is returned open, and nothing in this method closes it or the connection.
        BufferedReader(InputStreamReader(inputStream))
    }

    fun get(
        url: String,
        params: Map<String, Any>? = null,
        header: Map<String, String>? = null,
        isForm: Boolean = false,
        method: String = "POST",
        listener: EventSourceListener
    ) {
        // Queues the task on AsyncTask's default executor and returns at once; results arrive
        // through the listener.
        RequestTask(url, params, header, isForm, method, listener).execute()
    }

    /**
     * All callbacks default to doing nothing, so a subclass overrides only the ones it needs.
     */
    abstract class EventSourceListener {
        open fun onOpen(task: RequestTask){

        }
        open fun onEvent(task: RequestTask,data: String){

        }

        open fun onClosed(task: RequestTask){

        }

        open fun onFailure(task: RequestTask,t: Throwable){

        }

    }

    /**
     * Does the network work in doInBackground. onPostExecute then reports the outcome through the
     * listener.
     */
    class RequestTask(
        private val url: String,
        private val params: Map<String, Any>? = null,
        private val header: Map<String, String>? = null,
        private val isForm: Boolean = false,
        private val method: String = "POST",
        private val listener: EventSourceListener
    ) : AsyncTask<Void, Void, String?>() {
        /**
         * Set on the background thread and read in onPostExecute to decide between onFailure and
         * onClosed.
         */
        private var exception: Exception? = null

        /**
         * Exceptions are stored instead of thrown, and the result is always null.
         */
        override fun doInBackground(vararg voids: Void?): String? {
            try {
                connection()
            } catch (e: Exception) {
                exception = e
            }
            return null
        }

        /**
         * Exactly one of onFailure or onClosed is called per task.
         */
        override fun onPostExecute(result: String?) {
            if (exception != null) {
                listener.onFailure(this,exception!!)
            } else {
                listener.onClosed(this)
            }
        }

        private fun connection(){
            val connection = createConnection(url, params, header, isForm, method)
            // onOpen runs on the background thread and only after the request body has been sent.
            listener.onOpen(this)
            try {
                val responseCode = connection.responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    connection.inputStream.use { inputStream ->
                        processSseStream(inputStream)
                    }
                } else {
                    // When the server gives no error stream, the message falls back to an empty
                    // string.
                    val errorMessage = connection.errorStream?.bufferedReader().use { reader ->
                        reader?.readText()
                    } ?: ""
                    // Stored so that onPostExecute reports it to onFailure on the main thread.
                    exception = Exception(errorMessage)
                }
            } finally {
                // Disconnect runs after both a finished stream and a failure.
                connection.disconnect()
            }
        }

        private fun processSseStream(inputStream: InputStream) {
            val reader = BufferedReader(InputStreamReader(inputStream))
            while (true){
                // Ends when readLine returns null at the end of the stream.
                val line = reader.readLine() ?: break
                // Blank lines that separate events are skipped. Every other line goes out raw with
                // any field prefix, so "data: hi" reaches onEvent as "data: hi".
                if (line.isEmpty()) continue
                listener.onEvent(this,line)
            }
        }

    }

}
