/*
 * Parses a response body into T with the given Gson adapter, closing the body afterwards and
 * rejecting input that has anything after the first JSON value.
 */
package com.weltetra.network

import com.google.gson.JsonIOException
import com.google.gson.Strictness
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import okhttp3.ResponseBody
import retrofit2.Converter

internal class GsonResponseBodyConverter<T> internal constructor(private val adapter: TypeAdapter<T>) :
    Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T {
        val gson = JUtils.GSON()
        val inStreamReader = value.charStream()
        val jsonReader = gson.newJsonReader(inStreamReader)

        // Puts the reader in Gson's LEGACY_STRICT mode instead of lenient parsing.
        jsonReader.strictness = Strictness.LEGACY_STRICT
        value.use {
            val result = adapter.read(jsonReader)
            // A body such as {"a":1}{"a":2} fails here, because a second value remains after the
            // first one is read.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        }
    }
}
