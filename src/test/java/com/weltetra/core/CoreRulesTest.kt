package com.weltetra.core

import android.app.Application
import com.tencent.mmkv.MMKV
import com.weltetra.TestServer
import com.weltetra.network.NetConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreRulesTest {

    private class TestConfig : NetConfig() {
        override fun platformCode() = "local"
        override fun appId() = System.getProperty("app.id")!!
        override fun appKey() = System.getProperty("app.key")!!
        override fun appSecret() = System.getProperty("app.secret")!!
        override fun aesKey() = System.getProperty("aes.key")!!
        override fun aesIv() = System.getProperty("aes.iv")!!
        override fun url() = TestServer.url
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MMKV.initialize(app)
        NetConfig.instance = TestConfig()
    }

    @Test
    fun aLoginReplyWithoutACustomerIdKeepsNoUser() {
        val results = ArrayList<Pair<Int, String?>>()
        val handleLogin = LoginUtils::class.java
            .getDeclaredMethod("handleLogin", String::class.java, Function2::class.java).apply { isAccessible = true }
        handleLogin.invoke(LoginUtils, "{\"nickname\":\"x\"}", { code: Int, msg: String? -> results.add(code to msg) })
        assertEquals(listOf(LoginUtils.LoginState.LOGIN_END to "未获取到登录信息~"), results)
        assertFalse(NetConfig.instance!!.isLogin())
    }
}
