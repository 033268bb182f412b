package com.weltetra.effectstools

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import com.weltetra.AppTestRunner
import com.weltetra.TestServer
import com.weltetra.smsLogin
import com.weltetra.startedScreen
import com.weltetra.toastText
import com.weltetra.weChatAnswer
import com.weltetra.core.WSClient
import com.weltetra.core.ui.CommonAct
import com.weltetra.core.wxapi.WXEntryActivity
import com.weltetra.core.widget.ImageSwitch
import com.weltetra.network.NetConfig
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Logging in one-key, with WeChat and with an SMS code (from the routes that open the
 * login screens), out again, and deleting the account. */
@RunWith(AppTestRunner::class)
class LoginTest {

    /** Starts the app logged out and opens the login screen of the route (1 the ways, 2 SMS). */
    private fun openLoginScreen(route: Int): CommonAct {
        SPUtils.getInstance("").put("first_splash_xy", true)
        TestServer.server
        Robolectric.buildActivity(MainActivity::class.java).setup()
        NetConfig.instance!!.logout()
        Nav.navigateCustom(route, null)
        return startedScreen()
    }

    /** Taps the button, confirms the popup it opens and waits for the screen to close. */
    private fun confirmAndClose(screen: CommonAct, button: Int) {
        screen.findViewById<View>(button)!!.performClick()
        TestServer.waitFor { screen.window.decorView.findViewById<View>(com.weltetra.core.R.id.confirm) != null }
        screen.window.decorView.findViewById<View>(com.weltetra.core.R.id.confirm)!!.performClick()
        TestServer.waitFor { screen.isFinishing }
    }

    private fun login(code: (String) -> String): CommonAct {
        val screen = openLoginScreen(2)
        smsLogin(screen, code)
        return screen
    }

    @Test
    fun theCodeFromTheServerLogsInAndClosesTheScreen() {
        val screen = login { it }
        TestServer.waitFor { NetConfig.instance?.isLogin() == true }
        TestServer.waitFor { screen.isFinishing }
    }

    @Test
    fun settingsLogOutAfterConfirmation() {
        login { it }
        TestServer.waitFor { NetConfig.instance?.isLogin() == true }
        Nav.navigateCustom(11, null)
        confirmAndClose(startedScreen(), R.id.btn7)
        assertFalse(NetConfig.instance!!.isLogin())
    }

    @Test
    fun deletingTheAccountLogsOutAndClosesTheScreen() {
        login { it }
        TestServer.waitFor { NetConfig.instance?.isLogin() == true }
        WSClient.navigation("common/logoff")
        confirmAndClose(startedScreen(), com.weltetra.core.R.id.submit)
        assertFalse(NetConfig.instance!!.isLogin())
    }

    @Test
    fun aWrongCodeShowsTheServersMessage() {
        val screen = login { if (it == "000000") "111111" else "000000" }
        TestServer.waitFor { toastText()?.contains("验证码") == true }
        assertFalse(NetConfig.instance?.isLogin() == true)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun weChatsAnswerLogsIn() {
        val screen = openLoginScreen(1)
        screen.findViewById<ImageSwitch>(R.id.agree)!!.isChecked = true
        screen.findViewById<View>(R.id.wx)!!.performClick()
        assertTrue(toastText()!!.contains("未检测到微信"))
        val answer = SendAuth.Resp().apply { code = "wx-code-${(1000..9999).random()}" }
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswer(answer, "WXEntryActivity")).setup()
        TestServer.waitFor { NetConfig.instance?.isLogin() == true }
        TestServer.waitFor { screen.isFinishing }
    }

    @Test
    fun oneKeyUnavailableLeavesTheOtherWays() {
        val screen = openLoginScreen(1)
        screen.findViewById<View>(R.id.onkey)!!.performClick()
        TestServer.waitFor { toastText() != null }
        assertFalse(screen.isFinishing)
        screen.findViewById<View>(R.id.phone)!!.performClick()
        assertNotNull(startedScreen<CommonAct>().findViewById<View>(R.id.get_code))
    }
}
