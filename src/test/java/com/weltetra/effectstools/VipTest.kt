package com.weltetra.effectstools

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.tencent.mm.opensdk.modelpay.PayResp
import com.weltetra.AppTestRunner
import com.weltetra.TestServer
import com.weltetra.standin.setPaid
import com.weltetra.smsLogin
import com.weltetra.startedScreen
import com.weltetra.toastText
import com.weltetra.weChatAnswer
import com.weltetra.core.PayUtils
import com.weltetra.core.WSClient
import com.weltetra.core.userData
import com.weltetra.core.ui.CommonAct
import com.weltetra.core.wxapi.WXPayEntryActivity
import com.weltetra.effectstools.ui.VIPFrag
import com.weltetra.findText
import com.weltetra.network.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Buying VIP (WeChat Pay, checked by the server) from the Profile, and the ten-minute coupon. */
@RunWith(AppTestRunner::class)
class VipTest {

    private lateinit var main: MainActivity

    /** Starts the app and logs a new account in by SMS, as LoginTest does. */
    private fun startLoggedIn() {
        SPUtils.getInstance("").put("first_splash_xy", true)
        TestServer.server
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Nav.navigateCustom(2, null)
        val phone = smsLogin(startedScreen())
        TestServer.waitFor { userData.value?.mobile == phone }
    }

    /** The popup last shown over the screen. */
    private fun popup(screen: CommonAct): View =
        (screen.window.decorView as ViewGroup).let { it.getChildAt(it.childCount - 1) }

    /** Waits for the VIP page's packages, the price of the chosen one and the pay method ticked by default. */
    private fun vipPage(price: String): CommonAct {
        val vip = startedScreen<CommonAct>()
        TestServer.waitFor { vip.window.decorView.findText("¥$price 立即开启") != null }
        val weChatTick = (vip.findViewById<ViewGroup>(R.id.pay_type)!!.getChildAt(0) as ViewGroup).getChildAt(2)
        TestServer.waitFor {
            (weChatTick as ImageView).drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_checked
        }
        return vip
    }

    /** Taps the button and accepts the VIP agreement it asks for; the order goes out: its number and price. */
    private fun payAfterAgreement(vip: CommonAct, submit: View): Array<String> {
        submit.performClick()
        TestServer.waitFor { popup(vip).findViewById<View>(R.id.confirm) != null }
        popup(vip).findViewById<View>(R.id.confirm)!!.performClick()
        TestServer.waitFor { TestServer.server!!.lastOrder(userData.value!!.customerId) != null }
        return TestServer.server!!.lastOrder(userData.value!!.customerId)
    }

    /** WeChat's answer to the payment the app asked it for, as it reaches the app's entry activity. */
    private fun weChatAnswers(code: Int) {
        TestServer.waitFor { PayUtils.weiChatPayListener != null }
        Robolectric.buildActivity(WXPayEntryActivity::class.java,
            weChatAnswer(PayResp().apply { errCode = code }, "WXPayEntryActivity")).setup()
    }

    @Test
    fun aPaidOrderFromTheProfileShowsTheVipLineAndPoints() {
        startLoggedIn()
        main.findViewById<ViewGroup>(R.id.menu)!!.getChildAt(3).performClick()
        TestServer.waitFor { main.window.decorView.findText("未开通会员") != null }
        main.findViewById<View>(R.id.open)!!.performClick()
        val vip = vipPage("39")
        val page = vip.window.decorView
        // the server's packages, its default one chosen (its tag shows), both pay methods, the note and agreements
        assertEquals(3, vip.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        assertNotNull(page.findText("推荐"))
        assertNull(page.findText("尝鲜"))
        assertNotNull(page.findText("微信支付"))
        assertNotNull(page.findText("支付宝支付"))
        val binding = (vip.supportFragmentManager.fragments.single() as VIPFrag).viewBind
        TestServer.waitFor { binding.note.text.startsWith("温馨提示") }
        assertTrue(binding.xieyi.text.contains("《会员服务协议》"))
        val (orderSn, price) = payAfterAgreement(vip, vip.findViewById(R.id.submit)!!)
        assertEquals("39.9", price)
        // billing marks the order paid; WeChat says so; the server confirms it and the page closes
        assertTrue(TestServer.server!!.setPaid(orderSn))
        weChatAnswers(0)
        TestServer.waitFor { vip.isFinishing }
        TestServer.waitFor { main.window.decorView.findText("剩余积分:1000") != null }
        assertTrue(userData.value!!.customerVipShow.startsWith("会员到期："))
        assertNotNull(main.window.decorView.findText(userData.value!!.customerVipShow))
    }

    @Test
    fun aPaymentTheServerHasNotSeenLeavesTheUserWithoutVip() {
        startLoggedIn()
        WSClient.navigation("common/vip")
        val vip = vipPage("39")
        payAfterAgreement(vip, vip.findViewById(R.id.submit)!!)
        weChatAnswers(0)
        TestServer.waitFor { vip.isFinishing }
        assertEquals("验证失败！", toastText())
        assertFalse(userData.value!!.customerVipStatus)
    }

    @Test
    fun theCouponOfferedOnLeavingCountsDownAndBuysAtTheLowerPrice() {
        startLoggedIn()
        WSClient.navigation("common/vip")
        val vip = vipPage("39")
        assertEquals(View.GONE, vip.findViewById<View>(R.id.coupons_price)!!.visibility)
        // leaving is held back by the coupon; claiming it keeps its end ten minutes ahead
        vip.onBackPressedDispatcher.onBackPressed()
        popup(vip).findViewById<View>(R.id.confirm)!!.performClick()
        assertFalse(vip.isFinishing)
        TestServer.waitFor { MMKVUtils.long_("vip_coupon_time") > 0 }
        val left = MMKVUtils.long_("vip_coupon_time") * 10 - System.currentTimeMillis()
        assertTrue(left in 590_000L..600_000L)
        // the coupon product counts down at its lower price
        TestServer.waitFor { vip.window.decorView.findText("¥29 立即开启") != null }
        assertNotNull(vip.window.decorView.findText("已减¥10"))
        val item = vip.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(1)
        TestServer.waitFor { item.findViewById<TextView>(R.id.note)!!.text.matches(Regex("0[89]:\\d\\d:\\d\\d后失效")) }
        // leaving again offers to buy with it: the order goes out at the coupon price
        vip.onBackPressedDispatcher.onBackPressed()
        val (_, price) = payAfterAgreement(vip, popup(vip).findViewById(R.id.submit)!!)
        assertEquals("29.9", price)
        // cancelled in WeChat: the page closes and the coupon is spent
        weChatAnswers(-2)
        TestServer.waitFor { vip.isFinishing }
        assertEquals(0L, MMKVUtils.long_("vip_coupon_time"))
    }
}
