/*
 * Builds the app's shared Retrofit/OkHttp stack and the JSON request bodies sent through it.
 * okHttp() assembles a client from the flags on this object, retrofit() wraps a client with
 * adapters and a converter, and defRetrofit joins the two once, lazily, for api(). json() adds the
 * app id, platform code and, when present, user id to a payload before jsonBody() serializes it
 * with Gson.
 */
package com.weltetra.network

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object RetrofitUtils {
    /*
            1. [isEncrypt] 是否开启参数加密，默认true
            2. [allowAccessProxy] 是否允许访问代理，默认true
            3. [isAntiPacketSniffer] 是否开启防抓包检测，默认true
     */
    var isEncrypt = true
    var allowAccessProxy = true
    /**
     * Read only inside okHttp(), so changing it after a client is built does not affect that
     * client.
     */
    var isAntiPacketSniffer = true

    /**
     * Read once, when this object is first touched; later changes in storage are not seen unless
     * this is reassigned.
     */
    var allowPrivacy: Boolean = SPUtils.getInstance("").getBoolean("DoPreTask", false)

    /**
     * Built on the first api() call with the NetConfig URL at that moment; with no NetConfig the
     * empty URL makes toHttpUrl throw IllegalArgumentException.
     */
    private val defRetrofit by lazy {
        retrofit(NetConfig.instance?.url() ?: "", okHttp())
    }

    /*************************************************************************************************************/

    /**
     * 获取api接口
     *
     * @param tClass Class<T>
     * @return T
     */
    fun <T> api(tClass: Class<T>): T {
        return defRetrofit.create(tClass)
    }

    /**
     * 构造请求体
     *
     * @param any Map<String, Any?>?
     * @return RequestBody
     */
    fun json(any: Any): RequestBody {
        if (any is MutableMap<*, *>) {
            // Unchecked cast: keys are assumed to be Strings, and the caller's map is changed in
            // place.
            val localMap = any as MutableMap<String, Any>
            // Throws NullPointerException when NetConfig has no instance or returns a null appId.
            localMap["appUniqueId"] = NetConfig.instance?.appId() ?: throw NullPointerException()
            localMap["platformCode"] = NetConfig.instance?.platformCode() ?: throw NullPointerException()
            // userId is added only when it is non-empty, so anonymous requests omit the key.
            if (!StringUtils.isEmpty(NetConfig.instance?.userId())) {
                localMap["userId"] = NetConfig.instance?.userId() ?: throw NullPointerException()
            }
            return jsonBody(any)
        } else if (any is JSONObject) {
            any.put("appUniqueId", NetConfig.instance?.appId())
            any.put("platformCode", NetConfig.instance?.platformCode())
            if (!StringUtils.isEmpty(NetConfig.instance?.userId())) {
                any.put("userId", NetConfig.instance?.userId())
            }
        }
        // JSONObject arrives here already changed by put(); any other type is serialized
        // unchanged.
        return jsonBody(any)
    }

    /**
     * 构造请求体
     *
     * @param any Map<String, Any>?
     * @return RequestBody
     */
    fun jsonBody(any: Any): RequestBody {
        return JUtils.exposeGson().toJson(any)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * 获取okHttp
     *
     * @return OkHttpClient
     */
    fun okHttp(okhttpListener: ((client: OkHttpClient.Builder) -> Unit)? = null): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(HostInterceptor())
        builder.addInterceptor(LogInterceptor())
        //超时时间设置
        builder.callTimeout(30 * 1000L, TimeUnit.MILLISECONDS) //设置调用超时时间
        builder.connectTimeout(120 * 1000L, TimeUnit.MILLISECONDS) //设置连接超时时间
        builder.readTimeout(120 * 1000L, TimeUnit.MILLISECONDS) //设置读取超时时间
        // 连接失败重试
        builder.retryOnConnectionFailure(true)

        // 防抓包
        if (isAntiPacketSniffer) {
            // Application interceptors run in the order added, so the host and log interceptors
            // run before this check.
            builder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // On detection the request is never sent; callers get a made-up 200 with an
                    // empty text body.
                    if (AntiPacketSniffer.isBeingSniffed()) {
                        return Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("检测到抓包")
                            .body("".toResponseBody("text/plain".toMediaTypeOrNull()))
                            .build()
                    }
                    return chain.proceed(chain.request())
                }
            })
        }

        // 代理
        if (!Logs.debug) {
            // In OkHttp an explicit proxy takes precedence over the selector; both are set to
            // direct connections.
            builder.proxy(Proxy.NO_PROXY)
            builder.proxySelector(object : ProxySelector() {
                override fun select(uri: URI?): List<Proxy> {
                    return Collections.singletonList(Proxy.NO_PROXY)
                }

                override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
            })
        }

        if (Logs.debug) {
            // Every logged line, headers and bodies included, is passed through URL decoding, not
            // only URLs.
            val decodedLogger = HttpLoggingInterceptor.Logger { logDecodedUrl(it) }
            // 日志拦截器
            val logger: HttpLoggingInterceptor = HttpLoggingInterceptor(decodedLogger).setLevel(HttpLoggingInterceptor.Level.NONE)
            // BODY logs headers and full bodies; it replaces the NONE level set just above.
            logger.setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.addInterceptor(logger)
        }
        // Runs after all defaults, so the callback can override them or add interceptors that run
        // last.
        okhttpListener?.invoke(builder)
        return builder.build()
    }

    /**
     * Retrofit
     *
     * @param baseUrl String
     * @param okHttpClient OkHttpClient
     * @return Retrofit
     */
    fun retrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
        // Retrofit tries call adapter factories in the order added, so RxJava3 return types match
        // before coroutine ones.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl.toHttpUrl())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create()) //Rsjava3
            .addConverterFactory(ConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory()) //kotlin协程
            .build()
    }

    // 日志打印解码URL，避免出现中文、特殊字符解析的乱码
    fun logDecodedUrl(url: String) {
        try {
            // Decodes "+" as a space, e.g. "a%20b+c" becomes "a b c"; a malformed "%" sequence
            // throws, and the raw text is logged below.
            val decode = URLDecoder.decode(url, "utf-8")
            Logs.d("Http", decode)
        } catch (e: Exception) {
            Logs.e("Http", "${e.message} $url")
        }
    }
}
