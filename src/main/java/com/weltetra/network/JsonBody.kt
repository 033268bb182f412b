/*
 * Wraps a prepared JSON string as an OkHttp request body typed application/json; charset=utf-8 and
 * writes it as UTF-8. Its Builder takes a raw string or a map: a set string wins, otherwise the
 * map is serialized via JUtils.GSON(), and with neither the body is an empty string.
 */
package com.weltetra.network

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

//用于通用JSON请求
class JsonBody(val json: String) : RequestBody() {

    override fun contentType(): MediaType? {
        return "application/json; charset=utf-8".toMediaType()
    }

    override fun writeTo(sink: BufferedSink) {
        sink.writeUtf8(json)
    }

    class Builder {
        private var json: String? = null
        private var map: Map<String,Any?>? = null

        constructor(json: String){
            this.json = json
        }
        constructor(map: Map<String, Any?>){
            this.map = map
        }
        fun build(): JsonBody{
            val json = this.json ?: (map?.let { JUtils.GSON().toJson(it) } ?: "")
            return JsonBody(json)
        }
    }
}
