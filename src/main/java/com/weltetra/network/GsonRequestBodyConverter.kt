/*
 * Serialises a Retrofit request value to JSON text with the given Gson adapter, then wraps that
 * text in a request body built by JsonBody.
 */
package com.weltetra.network

import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter

//  将 Retrofit 的请求方法应用于请求体的转换器
internal class GsonRequestBodyConverter<T> internal constructor(private val adapter: TypeAdapter<T>) :
    Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), Charsets.UTF_8)
        val jsonWriter = JUtils.GSON().newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the OutputStreamWriter into the buffer; reading before this could miss
        // characters still held in the writer.
        jsonWriter.close()
        return JsonBody.Builder(String(buffer.readByteArray(buffer.size), Charsets.UTF_8)).build()
    }
}
