package com.weltetra.core

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.tencent.mmkv.MMKV
import com.weltetra.TestServer
import com.weltetra.core.task.PreTask
import com.weltetra.core.task.TaskManager
import com.weltetra.core.vip.VipViewModel
import com.weltetra.network.MMKVUtils
import com.weltetra.network.NetConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreRulesTest {

    class ArgsFragment : Fragment() {
        @RouterArg("nav_type")
        var type = 0

        @RouterArg
        var path: String? = null

        @RouterArg
        var absent = "kept"
    }

    class Clicks(private val id: Int) : ClickListener {
        val clicked = ArrayList<View>()
        override fun clickIds() = intArrayOf(id, 12345)
        override fun clickView(): Array<out View?> = emptyArray()

        @OnClick
        fun onClick(view: View) {
            clicked.add(view)
        }
    }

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
    fun routeArgumentsFillAnnotatedFieldsAndClicksReachTheAnnotatedMethod() {
        val fragment = ArgsFragment::class.java.instance<ArgsFragment>(mapOf("nav_type" to 5, "path" to "/a.jpg"))
        WRouter.inject(fragment)
        assertEquals(5, fragment.type)
        assertEquals("/a.jpg", fragment.path)
        assertEquals("kept", fragment.absent)

        val root = FrameLayout(app)
        val button = View(app).apply { id = View.generateViewId() }
        root.addView(button)
        val clicks = Clicks(button.id)
        ClickBind.bind(clicks, root)
        button.performClick()
        assertEquals(listOf(button), clicks.clicked)
    }

    @Test
    fun aPermissionRequestCallsBackWithWhatWasGranted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        var granted: List<IPermission>? = null
        var all = false
        with(Permissions) {
            Permissions.get(activity).permissions(PermissionLists.getCameraPermission())
                .req(grantedList = { granted = it }) { all = true }
        }
        TestServer.waitFor { granted != null }
        assertEquals(Manifest.permission.CAMERA, granted!!.single().getPermissionName())
        assertTrue(all)
    }

    @Test
    fun preTasksWaitForPrivacyConsent() {
        var ran = 0
        val manager = TaskManager().app(app).addPerTask(object : PreTask(false) {
            override fun doTask(app: Application) {
                ran++
                isDone = true
            }
        })
        manager.start()
        assertEquals(0, ran)
        manager.preTaskEnable(true)
        assertEquals(1, ran)
    }

    @Test
    fun couponLastsTenMinutes() {
        val states = ArrayList<Int>()
        val coupon = CouponUtils(app, couponListener = { state, _ -> states.add(state) })
        assertFalse(coupon.isHasCoupon())
        coupon.doGetCoupon()
        assertTrue(coupon.isHasCoupon())
        assertEquals(CouponUtils.State.START, states.first())
        // ten minutes, counted in hundredths of a second
        assertTrue(coupon.endTime() in 59_000L..60_000L)
        // a coupon whose end has passed is gone, for this page and the next
        MMKVUtils.put("vip_coupon_time", System.currentTimeMillis() / 10 - 1)
        assertFalse(coupon.isHasCoupon())
        assertFalse(CouponUtils(app, couponListener = { _, _ -> }).isHasCoupon())
        coupon.destroy()
    }

    @Test
    fun vipProductsComeWithTheDefaultSelectedAndTheCouponPrice() {
        TestServer.server
        val model = VipViewModel()
        var failed = false
        model.loadData(true) { failed = true }
        TestServer.waitFor { model.vipLiveData.value != null || failed }
        assertFalse(failed)
        assertEquals("vip_month", model.selected?.goodsProductId)
        // the first product with a real discount carries the coupon
        assertEquals("vip_month", model.couponItem()?.goodsProductId)
        assertEquals(10, model.couponPrice())
        assertNull(VipViewModel().couponPrice())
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
