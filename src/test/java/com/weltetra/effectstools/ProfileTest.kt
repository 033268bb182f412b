package com.weltetra.effectstools

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.weltetra.AppTestRunner
import com.weltetra.TestServer
import com.weltetra.standin.setVip
import com.weltetra.smsLogin
import com.weltetra.startedScreen
import com.weltetra.tap
import com.weltetra.toastText
import com.weltetra.core.AIGC
import com.weltetra.core.Bus
import com.weltetra.core.R as CR
import com.weltetra.core.WSClient
import com.weltetra.core.ui.AgentwebAct
import com.weltetra.core.widget.WActionBar
import com.weltetra.effectstools.ui.ProfileFrag
import com.weltetra.findText
import com.weltetra.network.NetConfig
import java.io.File
import java.net.URL
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Profile tab and the feedback, Settings and About screens opened from it; the agreements and the common
 * screens that WSClient.navigation opens.
 */
@RunWith(AppTestRunner::class)
class ProfileTest {

    /** Starts the app and consents to the privacy terms, which registers the device (initDevice). */
    private fun launch(): MainActivity {
        TestServer.server
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        NetConfig.instance!!.setWxAppId("") // Config outlives a test: wait for this launch's reply
        activity.tap("同意并继续")
        TestServer.waitFor { NetConfig.instance!!.weChatId().isNotEmpty() }
        return activity
    }

    private fun profileTab(): View {
        val activity = launch()
        EventBus.getDefault().post(Bus.ActionEvent(1, 3))
        TestServer.waitFor { activity.supportFragmentManager.fragments.any { it is ProfileFrag && it.isVisible } }
        return activity.supportFragmentManager.fragments.first { it is ProfileFrag }.requireView()
    }

    /** Taps the view and builds the screen that it started. */
    private fun open(view: View): Activity {
        view.performClick()
        return startedScreen<Activity>()
    }

    /** Taps the text, or the list row that holds it. */
    private fun Activity.tap(text: String) = window.decorView.findText(text)!!.tap()

    /** Logs in through the SMS screen (as LoginTest does); returns the phone number. */
    private fun login(): String {
        NetConfig.instance!!.logout()
        Nav.navigateCustom(2, null)
        val phone = smsLogin(startedScreen())
        TestServer.waitFor { NetConfig.instance?.isLogin() == true }
        return phone
    }

    @Test
    fun profileShowsTheMaskedPhoneTogglesItAndRefreshesTheVipLineAndPoints() {
        val tab = profileTab()
        val phone = login()
        val name = tab.findViewById<TextView>(R.id.name)!!
        val masked = phone.take(3) + "****" + phone.takeLast(4)
        TestServer.waitFor { name.text.toString() == masked }
        assertEquals("未开通会员", tab.findViewById<TextView>(R.id.time)!!.text.toString())
        assertFalse(tab.findViewById<View>(R.id.score)!!.isShown)
        name.performClick()
        assertEquals(phone, name.text.toString())
        name.performClick()
        assertEquals(masked, name.text.toString())
        // VIP granted on the server shows after a pull to refresh, with the points
        TestServer.server!!.setVip(NetConfig.instance!!.userId(), true)
        tab.findViewById<SmartRefreshLayout>(R.id.smart)!!.autoRefresh()
        TestServer.waitFor { tab.findViewById<View>(R.id.score)!!.isShown }
        assertTrue(tab.findViewById<TextView>(R.id.time)!!.text.startsWith("会员到期："))
        assertEquals("剩余积分:0", tab.findViewById<TextView>(R.id.score)!!.text.toString())
    }

    @Test
    fun loggedOutTheNameOpensLogin() {
        NetConfig.instance!!.logout()
        val tab = profileTab()
        tab.findViewById<View>(R.id.name)!!.performClick()
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getIntExtra("nav_type", 0))
    }

    @Test
    fun feedbackNeedsTextAndContactThenTheServerKeepsIt() {
        val screen = open(profileTab().findViewById<View>(R.id.opinion)!!)
        val submit = screen.findViewById<View>(CR.id.submit)!!
        submit.performClick()
        assertEquals("请输入反馈内容~", toastText())
        val message = "反馈${System.nanoTime()}"
        screen.findViewById<EditText>(CR.id.input)!!.setText(message)
        submit.performClick()
        assertEquals("请输入联系方式~", toastText())
        screen.findViewById<EditText>(CR.id.phone)!!.setText("13800001111")
        submit.performClick()
        TestServer.waitFor { screen.isFinishing }
        assertEquals("我们已收到您的反馈，感谢您的支持！", toastText())
        assertTrue(File("target/standin-test/feedback.jsonl").readText().contains(message))
    }

    @Test
    fun clearingTheCacheShowsTheFreedSize() {
        val settings = open(profileTab().findViewById<View>(R.id.setting)!!)
        File(PathUtils.getCachePathExternalFirst(), "cached.bin").writeBytes(ByteArray(3000))
        val size = FileUtils.getLength(PathUtils.getCachePathExternalFirst()) +
            FileUtils.getLength(PathUtils.getFilesPathExternalFirst())
        settings.findViewById<View>(R.id.btn6)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val text = "已清理缓存，共释放${ConvertUtils.byte2FitMemorySize(size)}"
        assertNotNull(text, settings.window.decorView.findText(text))
        assertFalse(File(PathUtils.getCachePathExternalFirst(), "cached.bin").exists())
    }

    @Test
    fun aboutShowsTheAppAndTheServersTextAndTheUpdateCheckSaysLatest() {
        val settings = open(profileTab().findViewById<View>(R.id.setting)!!)
        val about = open(settings.findViewById<View>(R.id.btn2)!!).window.decorView
        assertNotNull(about.findText("V 1.0.0"))
        assertNotNull(about.findText(RuntimeEnvironment.getApplication().getString(R.string.app_name)))
        val html = about.findViewById<TextView>(CR.id.html)!!
        TestServer.waitFor { html.text.startsWith("本应用提供图生视频") }
        about.findViewById<View>(CR.id.icon)!!.performClick()
        assertEquals("已经是最新版本~", toastText())
    }

    @Test
    fun aNewerVersionWithStrategyOneAsksForAForcedUpdate() {
        TestServer.server!!.setUpdate("9.9.9", 1)
        try {
            val settings = open(profileTab().findViewById<View>(R.id.setting)!!)
            settings.findViewById<View>(R.id.btn5)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val root = settings.window.decorView
            assertNotNull(root.findText("当前有新版本v9.9.9可用，是否更新？"))
            assertNotNull(root.findText("确定更新"))
            assertFalse(root.findViewById<View>(CR.id.cancel)!!.isShown)
        } finally {
            TestServer.server!!.setUpdate("1.0.0", 0)
        }
    }

    @Test
    fun theAgreementsOpenTheServersPagesInTheWebScreen() {
        launch()
        val pages = listOf(
            Triple("common/protocol", "用户协议", "user_agreement.html"),
            Triple("common/privacy", "隐私协议", "privacy.html"),
            Triple("common/vip_protocol", "会员服务协议", "vip_agreement.html"),
            Triple("common/sdk_protocol", "第三方SDK收集个人信息列表", "sdk_list.html"),
        )
        for ((route, title, page) in pages) {
            WSClient.navigation(route)
            val web = startedScreen<AgentwebAct>()
            assertEquals(title, web.findViewById<WActionBar>(CR.id.actionBar)!!.titleTv?.text.toString())
            val url = shadowOf(web.findViewById<View>(CR.id.webContent)!!.findWebView()!!).lastLoadedUrl
            assertEquals("${TestServer.url}pages/$page", url)
            assertTrue(URL(url).readText().contains("<title>$title"))
        }
    }

    private fun View.findWebView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.findWebView() }

    @Test
    fun theCollectedDataListOpensAGroupsDetails() {
        launch()
        WSClient.navigation("common/collect")
        startedScreen<Activity>().findViewById<View>(CR.id.devices)!!.performClick()
        val details = startedScreen<Activity>()
        assertEquals("设备属性信息", details.findViewById<TextView>(CR.id.title)!!.text.toString())
        details.tap("OAID")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(details.window.decorView.findText("使用目的:进行安全校验，保障服务安全稳定，数据统计分析\n使用场景:APP安全运行"))
    }

    @Test
    fun aReportNeedsATagThenTheServerKeepsIt() {
        launch()
        WSClient.navigation("common/report_title")
        startedScreen<Activity>().tap("涉嫌诈骗")
        val report = startedScreen<Activity>()
        assertNotNull(report.window.decorView.findText("举报理由：涉嫌诈骗"))
        val message = "举报${System.nanoTime()}"
        report.findViewById<EditText>(CR.id.input)!!.setText(message)
        report.findViewById<EditText>(CR.id.phone)!!.setText("13800001111")
        report.findViewById<View>(CR.id.submit)!!.performClick()
        assertEquals("请选择举报标签~", toastText())
        report.tap("杀猪盘")
        report.findViewById<View>(CR.id.submit)!!.performClick()
        TestServer.waitFor { report.isFinishing }
        assertTrue(File("target/standin-test/feedback.jsonl").readText().contains(message))
    }

    @Test
    fun thePrivacyCentreOpensTheCollectedDataListAndTheSdkList() {
        launch()
        WSClient.navigation("common/privacy_center")
        val centre = startedScreen<Activity>()
        centre.tap("个人信息收集清单")
        assertNotNull(startedScreen<Activity>().findViewById<View>(CR.id.devices))
        centre.tap("SDK共享清单")
        val web = startedScreen<AgentwebAct>()
        assertEquals("第三方SDK收集个人信息列表", web.findViewById<WActionBar>(CR.id.actionBar)!!.titleTv?.text.toString())
    }

    @Test
    fun theAiMarkGoesOffOnlyAfterConsent() {
        launch()
        WSClient.navigation("common/ai_setting")
        val screen = startedScreen<Activity>()
        val switch = screen.findViewById<CompoundButton>(CR.id.ai_switch)!!
        assertFalse(switch.isChecked)
        switch.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(CR.id.cancel)!!.performClick()
        assertFalse(switch.isChecked)
        assertTrue(AIGC.hasAiMark)
        switch.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        screen.tap("同意")
        assertFalse(AIGC.hasAiMark)
        switch.isChecked = false
        assertTrue(AIGC.hasAiMark)
    }
}
