/*
 * Rewrites each outgoing OkHttp request according to a comma-separated marker list carried in a
 * "host" header. Requests without that header pass through, gaining signed public headers only
 * when their URL starts with NetConfig's base URL, and a "download" marker just removes the
 * header. Otherwise the first marker may pick a base address from HOST_URL, POST and PUT bodies
 * are rebuilt as JSON or form bodies with common app and device fields, and GET and DELETE
 * requests either move to the chosen host or carry those fields in the query. The helpers read
 * NetConfig.instance on every call and keep no state of their own.
 */
package com.weltetra.network

import android.util.ArrayMap
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import java.util.Locale
import java.util.Objects
import java.util.UUID
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

class HostInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newBuilder = request.newBuilder()
        var url = request.url
        val method = request.method
        var body = request.body
        newBuilder.method(method, body)
        //查询header里是否有包含host
        val list = request.headers.values("host")
        // The "*" fallback is used when NetConfig has no instance; a real URL starts with its
        // scheme, so that fallback never matches and no public headers are added.
        if (list.isEmpty()) {
            //判断是否是公开的请求地址
            if (url.toString().startsWith(NetConfig.instance?.url() ?: "*")) {
                addPublicHeader(newBuilder)
            }
            return chain.proceed(newBuilder.build())
        }
        // Only the first header value is read, e.g. "key,json" gives ["key", "json"]: the first
        // entry is looked up in HOST_URL and the others act as flags; split does not trim, so
        // markers written with spaces around the commas are not matched.
        val hosts = list[0].split(",")
        //下载请求只移除host标记
        if (hosts.contains(DOWNLOAD)) {
            // Download requests lose only the marker header, so they are sent without signing,
            // public fields or host replacement.
            newBuilder.removeHeader(HOST)
            return chain.proceed(newBuilder.build())
        }

        //host为空
        newBuilder.removeHeader(HOST)
        if (hosts.isEmpty()) {
            if ("com" == url.pathSegments[0]) {
                addPublicHeader(newBuilder, hosts.contains(FORM))
            }
            return chain.proceed(request)
        }

        //获取指定的host
        val newHost = HOST_URL[hosts[0]]?.toHttpUrlOrNull()
        //没有找到指定的host，只添加公共请求头部
        if (newHost == null) {
            //添加公共请求头部
            addPublicHeader(newBuilder, hosts.contains(FORM))
        }

        // Methods other than POST, PUT, GET and DELETE are sent with only the marker removed, plus
        // public headers when no host entry matched.
        when (val lowerMethod = method.lowercase(Locale.getDefault()).trim().toString()) {
            "post", "put" -> {
                //通用JSON请求
                if (hosts.contains(ORIGINAL_JSON)) {
                    //有没有请求体
                    body = if (body != null) {//有
                        //兼容传入JsonBody
                        toJsonBody(body, false) ?: baseBody(false)
                    } else {//没有
                        baseBody(false)
                    }
                } else if (hosts.contains(JSON)) {
                    // In json mode FormBody fields become JSON, an existing JsonBody gets the
                    // public fields merged in, other bodies such as files pass through unchanged,
                    // and a missing body becomes JSON holding only the public fields.
                    if (body != null) {
                        //兼容传入JsonBody,但还是添加公共参数
                        body = toJsonBody(body) ?: baseBody()
                    } else {
                        //通用JSON请求
                        body = baseBody()
                    }
                } else {
                    //form表单格式的请求
                    body = addPublicValue(body, !hosts.contains(ORIGINAL))
                }

                //重新设置Method
                if (lowerMethod == "put") {
                    // Each branch above yields a non-null body (addPublicValue returns an empty
                    // FormBody even for null input), so the !! holds; the method is set again
                    // because the body object may have been replaced.
                    newBuilder.method("PUT", body!!)
                } else {
                    newBuilder.method("POST", body!!)
                }
                //替换为指定的host，路径以com开头时丢弃前面三级
                if (newHost != null) {
                    // Only scheme, host and port come from the HOST_URL entry; path and query of
                    // the original URL are kept.
                    val urlBuilder = url.newBuilder()
                    urlBuilder.scheme(newHost.scheme)
                    urlBuilder.host(newHost.host)
                    urlBuilder.port(newHost.port)
                    // OkHttp's pathSegments is never empty, so index 0 exists; a path like
                    // /com/a/b/v1/list becomes /v1/list after three removals.
                    if ("com" == url.pathSegments[0]) {
                        for (i in 0..2) {
                            urlBuilder.removePathSegment(0)
                        }
                    }
                    url = urlBuilder.build()
                    newBuilder.url(url)
                }

                return chain.proceed(newBuilder.build())
            }
            "get", "delete" -> {
                //替换为指定的host，路径以com开头时丢弃前面三级；没有指定host时添加公共参数
                if (newHost != null) {
                    val urlBuilder = url.newBuilder()
                    urlBuilder.scheme(newHost.scheme)
                    urlBuilder.host(newHost.host)
                    urlBuilder.port(newHost.port)
                    if ("com" == url.pathSegments[0]) {
                        for (i in 0..2) {
                            urlBuilder.removePathSegment(0)
                        }
                    }
                    url = urlBuilder.build()
                    newBuilder.url(url)
                } else {
                    // The public query fields are appended only when the URL's origin text appears
                    // in the configured base URL.
                    url = addPublicValue(url, url.encodedQuery)
                    newBuilder.url(url)
                }
                return chain.proceed(newBuilder.build())
            }
            else -> return chain.proceed(newBuilder.build())
        }
    }


    /**
     * Adds timestamp, nonce, appKey and an MD5 sign of appSecret + appKey + nonce + timestamp +
     * appSecret; if NetConfig has no instance the nullable parts join as the text "null". The JSON
     * Content-Type is skipped when form is true.
     */
    private fun addPublicHeader(builder: Request.Builder, form: Boolean = false) {
        //公共header
        val timeStamps = TimeUtils.getNowMills()
        // A new UUID per request, so two requests in the same millisecond still get different
        // signs.
        val nonce = UUID.randomUUID().toString()
        val step1=NetConfig.instance?.appSecret()+ (NetConfig.instance?.appKey())
        val step2= step1+nonce
        val step3=step2+timeStamps
        val step4=step3+ NetConfig.instance?.appSecret()
        builder.addHeader("timestamp", "$timeStamps")
        builder.addHeader("nonceStr", nonce)
        builder.addHeader("appKey", NetConfig.instance?.appKey() ?: "")
        builder.addHeader("sign", EncryptUtils.encryptMD5ToString(step4))
        if (!form) {
            builder.addHeader("Content-Type", "application/json")
        }
    }

    companion object {
        //这里填写你服务器的所有IP和host ,可以添加端口，具体查看Request
        val HOST_URL= ArrayMap<String, String>().apply {
            put("tianditu", "http://api.tianditu.gov.cn")
            put("ark", "https://ark.cn-beijing.volces.com")
        }

        //标记
        const val HOST = "host"
        /**
         * Marker values checked with exact, case-sensitive contains on the split header list.
         */
        const val DOWNLOAD = "download"
        const val ORIGINAL_JSON = "original_json"
        const val JSON = "json"
        const val FORM = "form"
        const val ORIGINAL = "original"
        //添加公共参数
        private fun addPublicValue(body: MultipartBody): MultipartBody {
            // The rebuilt body is always multipart/form-data with a new boundary; the original
            // parts keep their order and the public fields follow as text parts.
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)

            //原始参数
            for (part in body.parts) {
                builder.addPart(part)
            }
            //新增公共参数
            builder.addPart(header("appUniqueId"), PartUtils.toRequestBody(NetConfig.instance?.appId().toString()))
            builder.addPart(header("platformCode"), PartUtils.toRequestBody(NetConfig.instance?.platformCode().toString()))
            builder.addPart(header("appVersion"), PartUtils.toRequestBody(AppUtils.getAppVersionName()))
            builder.addPart(header("deviceCode"), PartUtils.toRequestBody(NetConfig.instance?.deviceCode().toString()))
            // customerId is sent only for a non-empty user id, so anonymous requests omit it.
            if (!StringUtils.isEmpty(NetConfig.instance?.userId()))
                builder.addPart(header("customerId"), PartUtils.toRequestBody(NetConfig.instance?.userId().toString()))
            return builder.build()
        }

        /**
         * Per-part headers naming the field; with no filename the server sees a plain text field.
         */
        private fun header(name: String): Headers {
            val builder = Headers.Builder()
            builder.add("Content-Disposition", "form-data; name=\"$name\"")
            builder.add("Content-Transfer-Encoding", "binary")
            return builder.build()
        }
    }

    /**
     * Multipart bodies with the flag set go to the multipart builder; any other non-form body,
     * including multipart without the flag, is returned as is; null or FormBody input yields a new
     * FormBody.
     */
    private fun addPublicValue(oldBody: RequestBody?, addPublicValue: Boolean): RequestBody? {
        if (oldBody is MultipartBody && addPublicValue) return addPublicValue(oldBody)
        val builder = FormBody.Builder()
        if (oldBody != null && oldBody !is FormBody) return oldBody
        //原始数据
        if (oldBody != null) {
            for (i in 0 until (oldBody as FormBody).size) {
                // Encoded names and values are copied with addEncoded so existing percent-escapes
                // are not encoded a second time.
                builder.addEncoded(oldBody.encodedName(i), oldBody.encodedValue(i))
            }
        }
        //使用公共参数或其余参数后面统一添加
        if (addPublicValue) {
            // These values are added as already encoded, so they are sent as given with no
            // percent-escaping.
            builder.addEncoded("appUniqueId", NetConfig.instance?.appId().toString())
            builder.addEncoded("platformCode", NetConfig.instance?.platformCode() ?: "")
            builder.addEncoded("appVersion", AppUtils.getAppVersionName())
            builder.addEncoded("deviceCode", NetConfig.instance?.deviceCode() ?: "")
            if(!StringUtils.isEmpty(NetConfig.instance?.userId())) {
                builder.addEncoded("customerId", NetConfig.instance?.userId() ?: "")
            }
        }
        return builder.build()
    }

    //用 scheme://host:port 和查询参数重建地址，属于公开服务器时追加公共参数
    private fun addPublicValue(url: HttpUrl, oldParams: String?): HttpUrl {
        val domain = (url.scheme + "://" + url.host + ":" + url.port).trim()
        var params = oldParams ?: ""
        // The match needs the configured URL to contain that exact origin text, port included.
        if ((NetConfig.instance?.url() ?: "*").contains(domain)) {
            params = addParams(params, "appUniqueId", NetConfig.instance?.appId())
            params = addParams(params, "platformCode", NetConfig.instance?.platformCode())
            params = addParams(params, "appVersion", AppUtils.getAppVersionName())
            params = addParams(params, "deviceCode", NetConfig.instance?.deviceCode())
            if (!StringUtils.isEmpty(NetConfig.instance?.userId()))
                params = addParams(params, "customerId", NetConfig.instance?.userId())
        }
        // With no prior query the result starts "?&appUniqueId=..."; with "p=1" it becomes
        // "p=1&appUniqueId=...&..."; toHttpUrl throws if the joined text is not a valid URL.
        return (domain + "?" + params).toHttpUrl()
    }

    /**
     * A null value becomes an empty value after "="; nothing here is URL-encoded.
     */
    private fun addParams(params: String, name: String, value: String?): String =
        params + "&" + name + "=" + (value ?: "" )//防止空参数

    /**
     * @param addPublicValue 使用Json可以添加公共参数
     */
    private fun baseBody(addPublicValue: Boolean = true): JsonBody {
        // With addPublicValue false the map stays empty, giving a JSON body with no fields.
        val params = ArrayMap<String, Any?>()
        if (addPublicValue) {
            params["appUniqueId"] = NetConfig.instance?.appId()
            params["platformCode"] = NetConfig.instance?.platformCode()
            params["appVersion"] = AppUtils.getAppVersionName()
            // deviceCode falls back to an empty string, while the other fields may hold null.
            params["deviceCode"] = NetConfig.instance?.deviceCode() ?: ""
            if (!StringUtils.isEmpty(NetConfig.instance?.userId()))
                params["customerId"] = NetConfig.instance?.userId()
        }
        return JsonBody.Builder(params).build()
    }

    /**
     * @param addPublicValue 添加公共参数
     */
    private fun toJsonBody(body: RequestBody?, addPublicValue: Boolean = true): RequestBody? {
        // Form names and values are copied decoded; caller-supplied appUniqueId and platformCode
        // are kept, while deviceCode, customerId and appVersion always overwrite.
        if (body is FormBody) {
            val params = ArrayMap<String, Any?>()
            for (i in 0 until body.size) {
                params[body.name(i)] = body.value(i)
            }
            if (addPublicValue) {
                if (!params.containsKey("appUniqueId")) {
                    params["appUniqueId"] = NetConfig.instance?.appId()
                }
                if (!params.containsKey("platformCode")) {
                    params["platformCode"] = NetConfig.instance?.platformCode()
                }
                params["deviceCode"] = NetConfig.instance?.deviceCode() ?: ""
                if (!StringUtils.isEmpty(NetConfig.instance?.userId()))
                    params["customerId"] = NetConfig.instance?.userId()
                params["appVersion"] = AppUtils.getAppVersionName()
            }
            return JsonBody.Builder(params).build()
        } else if (body != null && body.contentLength() == 0L) {
            return baseBody(addPublicValue)
        } else {
            //JSON请求
            if (body is JsonBody) {

                // An empty JSON string is treated like a missing body.
                if (StringUtils.isEmpty(body.json)) return baseBody(addPublicValue)
                // JSONObject throws a JSONException when the text is not a JSON object, e.g. an
                // array.
                val json = JSONObject(body.json)
                if (addPublicValue) {
                    JUtils.puts(json, arrayOf("appUniqueId"), NetConfig.instance?.appId())
                    JUtils.puts(json, arrayOf("platformCode"), NetConfig.instance?.platformCode())
                    JUtils.puts(json, arrayOf("appVersion"), AppUtils.getAppVersionName())
                    JUtils.puts(json, arrayOf("deviceCode"), NetConfig.instance?.deviceCode())
                    if (!StringUtils.isEmpty(NetConfig.instance?.userId()))
                        JUtils.puts(json, arrayOf("customerId"), NetConfig.instance?.userId())
                }
                // The edited object is written back as a new JsonBody, so the caller's body
                // instance is not reused.
                return JsonBody.Builder(Objects.requireNonNull(json.toString())).build()
            }
            //媒体格式的请求,可能是文件格式
            else
                return body
        }
    }
}
