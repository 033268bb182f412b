/*
 * Supplies Retrofit's body converters. Request bodies are serialized with the shared Gson from
 * JUtils, and a response declared as exactly ResponseWrapper goes to ResponseConverter. Any other
 * response type is parsed by a Gson adapter for that type. create always returns the same
 * instance.
 */
package com.weltetra.network

import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class ConverterFactory : Converter.Factory() {

  override fun requestBodyConverter(
      type: Type,
      parameterAnnotations: Array<Annotation>,
      methodAnnotations: Array<Annotation>,
      retrofit: Retrofit,
  ): Converter<*, RequestBody> {
    val adapter: TypeAdapter<*> = JUtils.GSON().getAdapter(TypeToken.get(type))
    return GsonRequestBodyConverter(adapter)
  }

  override fun responseBodyConverter(
      type: Type,
      annotations: Array<Annotation>,
      retrofit: Retrofit,
  ): Converter<ResponseBody, *> {
    // Only an exact class match counts, so a subclass of ResponseWrapper is parsed by Gson
    // instead.
    if (type == ResponseWrapper::class.java) {
      return ResponseConverter.newInstance()
    }
    val adapter = JUtils.GSON().getAdapter(TypeToken.get(type))
    return GsonResponseBodyConverter(adapter)
  }

  companion object {
    private val INSTANCE = ConverterFactory()

    fun create(): ConverterFactory {
      return INSTANCE
    }
  }
}
