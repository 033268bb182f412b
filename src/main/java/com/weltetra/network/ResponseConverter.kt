/*
 * Turns a Retrofit response body into a ResponseWrapper, filling code, message, data and success
 * from the JSON. An empty or literal "null" body yields a PROXY or PARSE_ERROR failure. Otherwise
 * the generic code/message/data shape is read first, then non-JSON data is decrypted, and two
 * other shapes keyed by status may overwrite the fields. The optional static handler sees each
 * non-empty result last.
 */
package com.weltetra.network

import com.blankj.utilcode.util.StringUtils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

/**
 * 统一转化响应数据
 */
class ResponseConverter : Converter<ResponseBody, ResponseWrapper> {

    companion object {
        /**
         * Returns the shared instance, creating it on the first call.
         */
        fun newInstance(): ResponseConverter {
            if (instance == null) {
                instance = ResponseConverter()
            }
            return instance!!
        }

        var instance: ResponseConverter? = null

        /**
         * Optional hook called with the raw body text and the finished wrapper for every non-empty
         * body.
         */
        var responseConverterHandle: ((String, Any) -> Unit)? = null
    }

    override fun convert(value: ResponseBody): ResponseWrapper {
        val responseWrapper = ResponseWrapper()
        val response = value.string()
        // The body text is read once by string(). An empty or "null" body never reaches JSON
        // parsing, and its code and message come from ExceptionReason.
        if (StringUtils.isEmpty(response) || response == "null") {
            if (AntiPacketSniffer.isBeingSniffed()) {
                responseWrapper.code = ExceptionReason.PROXY.code
                responseWrapper.message = ExceptionReason.PROXY.msg
                responseWrapper.success = false
            } else {
                responseWrapper.code = ExceptionReason.PARSE_ERROR.code
                responseWrapper.message = ExceptionReason.PARSE_ERROR.msg
                responseWrapper.success = false
            }
        } else {
            responseWrapper.responseData = response
            val jsonObject = JSONObject(response)
            responseWrapper.code = JUtils.getJNum(jsonObject, "code")
            responseWrapper.message = JUtils.getJStr(jsonObject, "message")
            responseWrapper.data = if (jsonObject.has("data") == true) JUtils.getJStr(
                jsonObject,
                "data"
            )!! else ""
            // Both 0 and 200 count as success, e.g. {"code":200,"message":"ok"} gives success true
            // and data "".
            responseWrapper.success =
                responseWrapper.code == 0 || responseWrapper.code == 200
            // Plain JSON data is kept as is, anything else is treated as encrypted
            if (!StringUtils.isEmpty(responseWrapper.data) && responseWrapper.data != "null" && !responseWrapper.data.startsWith("{")) {
                // If decryption throws, the undecrypted data string is kept and only a warning is
                // logged.
                try {
                    val dataStr = JUtils.getJStr(jsonObject, "data")
                    responseWrapper.data = Encrypt.decrypt(
                        dataStr,
                        NetConfig.instance?.aesKey() ?: "",
                        NetConfig.instance?.aesIv() ?: ""
                    )
                } catch (e: Exception) {
                    Logs.w("Http", "decrypt err:${e.message}")
                }
            }
            // A body with both status and pois replaces the earlier fields. Code comes from
            // status.infocode (0 if absent), data comes from pois, success holds only when code is
            // 1000, and message comes from status.cndesc with a fallback text.
            if (jsonObject.has("status") && jsonObject.has("pois")){
                responseWrapper.code = JUtils.parse(jsonObject.toString(), Int::class.javaObjectType, "status", "infocode")?:0;
                responseWrapper.data = JUtils.getJStr(jsonObject, "pois")!!
                responseWrapper.success = responseWrapper.code == 1000
                responseWrapper.message = JUtils.parse(jsonObject.toString(), String::class.java, "status", "cndesc")?:"网络链接出错~";
            }
            // A body with status and result uses the numeric status as code and result as data,
            // with success only for 0. This check runs after the pois check, so a body with all
            // three keys ends with these values.
            if (jsonObject.has("status") && jsonObject.has("result")) {
                responseWrapper.code = JUtils.getJNum(jsonObject, "status")
                responseWrapper.data = JUtils.getJStr(jsonObject, "result")!!
                responseWrapper.success = responseWrapper.code == 0
            }
            // Runs after all overrides, so the hook sees the final code, data and success.
            responseConverterHandle?.invoke(response, responseWrapper)
        }
        return responseWrapper
    }
}
