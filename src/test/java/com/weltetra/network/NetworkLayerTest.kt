package com.weltetra.network

import android.app.Application
import com.blankj.utilcode.util.EncryptUtils
import com.tencent.mmkv.MMKV
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkLayerTest {

    private class TestConfig : NetConfig() {
        override fun platformCode() = "local"
        override fun appId() = "app-1"
        override fun appKey() = "key-1"
        override fun appSecret() = "secret-1"
        override fun aesKey() = "0123456789abcdef"
        override fun aesIv() = "fedcba9876543210"
        override fun url() = "http://127.0.0.1:1/"
    }

    private lateinit var sent: Request

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        NetConfig.instance = TestConfig().apply { setUserId("u-7") }
    }

    private fun send(request: Request): Request {
        OkHttpClient.Builder().addInterceptor(HostInterceptor()).addInterceptor(Interceptor { chain ->
            sent = chain.request()
            Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }).build().newCall(request).execute().close()
        return sent
    }

    private fun bodyText(request: Request) = Buffer().also { request.body!!.writeTo(it) }.readUtf8()

    @Test
    fun formBodyBecomesSignedJsonWithPublicFields() {
        val request = send(Request.Builder().url("http://127.0.0.1:1/user/mobileLogin").header("host", "json")
            .post(FormBody.Builder().add("mobile", "13800000000").add("page", "1").build()).build())
        assertEquals(null, request.header("host"))
        val nonce = request.header("nonceStr")!!
        val time = request.header("timestamp")!!
        assertEquals("key-1", request.header("appKey"))
        assertEquals(EncryptUtils.encryptMD5ToString("secret-1key-1$nonce${time}secret-1"), request.header("sign"))
        val json = JSONObject(bodyText(request))
        assertEquals("13800000000", json.getString("mobile"))
        assertEquals("1", json.get("page"))
        assertEquals("app-1", json.getString("appUniqueId"))
        assertEquals("local", json.getString("platformCode"))
        assertEquals("u-7", json.getString("customerId"))
        assertTrue(json.has("appVersion") && json.has("deviceCode"))
    }

    @Test
    fun emptyJsonBodyCarriesOnlyPublicFieldsAndNoCustomerWhenLoggedOut() {
        NetConfig.instance!!.logout()
        val request = send(Request.Builder().url("http://127.0.0.1:1/user/loginTypes").header("host", "json")
            .post(ByteArray(0).toRequestBody(null)).build())
        val json = JSONObject(bodyText(request))
        assertEquals("app-1", json.getString("appUniqueId"))
        assertFalse(json.has("customerId"))
    }

    @Test
    fun multipartBodyIsExtendedWithPublicParts() {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("prompt", "a cat").build()
        val request = send(Request.Builder().url("http://127.0.0.1:1/ability/photoToVideo").header("host", "form")
            .post(body).build())
        assertEquals(null, request.header("Content-Type"))
        val text = bodyText(request)
        for (name in listOf("prompt", "appUniqueId", "platformCode", "appVersion", "deviceCode", "customerId")) {
            assertTrue(name, text.contains("name=\"$name\""))
        }
        assertTrue(text.contains("u-7"))
    }

    private fun convert(text: String) = ResponseConverter().convert(text.toResponseBody("application/json".toMediaType()))

    @Test
    fun replyCodesDataDecryptionAndEmptyBody() {
        assertTrue(convert("""{"code":0,"message":"ok","data":{"a":1}}""").success)
        val ok200 = convert("""{"code":200,"message":"ok","data":{"a":1}}""")
        assertTrue(ok200.success)
        assertEquals(1, JSONObject(ok200.data).getInt("a"))
        assertFalse(convert("""{"code":110,"message":"no","data":""}""").success)

        val secret = Encrypt.encryptAES("[1,2,3]")!!
        val decrypted = convert("""{"code":0,"message":"ok","data":"$secret"}""")
        assertEquals("[1,2,3]", decrypted.data)
        // data that is not encrypted stays as it is
        assertEquals("42", convert("""{"code":0,"message":"ok","data":42}""").data)

        val empty = convert("")
        assertFalse(empty.success)
        assertEquals(ExceptionReason.PARSE_ERROR.code, empty.code)
    }

    @Test
    fun code109LogsTheUserOutAndReachesNoCallback() {
        var reached = false
        val observer = object : DefaultObserver() {
            override fun onResponseNext(t: ResponseWrapper) {
                reached = true
            }
        }
        observer.onNext(ResponseWrapper(200, "ok").apply { success = true })
        assertTrue(reached)
        reached = false
        observer.onNext(ResponseWrapper(109, "logged out"))
        assertFalse(reached)
        assertFalse(NetConfig.instance!!.isLogin())
    }
}
