package com.weltetra.effectstools

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.weltetra.AppTestRunner
import com.weltetra.TestServer
import com.weltetra.findText
import com.weltetra.toastText
import com.weltetra.core.Bus
import com.weltetra.core.WSClient
import com.weltetra.effectstools.ui.HomeFrag
import com.weltetra.effectstools.ui.ProfileFrag
import com.weltetra.effectstools.ui.ToolsFrag
import com.weltetra.effectstools.ui.VideoFrag
import com.weltetra.network.NetConfig
import java.security.Permission
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app's start, as Android starts it, against the server stand-in. */
@RunWith(AppTestRunner::class)
class AppStartTest {

    private fun launch(): MainActivity {
        TestServer.server
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun root(activity: MainActivity) = activity.window.decorView

    private fun shown(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.fragments.firstOrNull { it.isVisible && it.view?.isShown == true }

    @Test
    fun firstLaunchAsksForPrivacyConsentThenShowsTheTabsAndRegistersTheDevice() {
        val activity = launch()
        assertNotNull(root(activity).findText("不同意"))
        assertNull(root(activity).findText("首页"))
        root(activity).findText("同意并继续")!!.performClick()
        TestServer.waitFor { root(activity).findText("首页") != null }
        assertNull(root(activity).findText("不同意"))
        for (tab in listOf("视频", "工具", "我的")) assertNotNull(tab, root(activity).findText(tab))
        assertTrue(shown(activity) is HomeFrag)
        assertTrue(WSClient.isAllowPrivacy())
        // after consent the device is registered and the server's config is kept
        TestServer.waitFor { NetConfig.instance?.weChatId()?.isNotEmpty() == true }
        assertEquals("wx00standin00000", NetConfig.instance?.weChatId())
        assertNotNull(WSClient.scoreConfig())
        // the Home tab's categories come from the server
        TestServer.waitFor { root(activity).findText("热门") != null }
    }

    @Test
    fun laterLaunchesGoStraightToTheTabsAndEventsSwitchThem() {
        SPUtils.getInstance("").put("first_splash_xy", true)
        val activity = launch()
        assertNull(root(activity).findText("不同意"))
        assertNotNull(root(activity).findText("首页"))
        val tabs = listOf(HomeFrag::class, VideoFrag::class, ToolsFrag::class, ProfileFrag::class)
        for (index in listOf(2, 1, 3, 0)) {
            EventBus.getDefault().post(Bus.ActionEvent(1, index))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tabs[index], shown(activity)!!::class)
        }
    }

    @Test
    fun refusingConsentClosesTheApp() {
        val activity = launch()
        val exits = ArrayList<Int>()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission?) {}
            override fun checkExit(status: Int) {
                exits.add(status)
                throw SecurityException("exit")
            }
        })
        try {
            runCatching { root(activity).findText("不同意")!!.performClick() }
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals(listOf(0), exits)
        assertTrue(activity.isFinishing)
        assertFalse(WSClient.isAllowPrivacy())
    }

    @Test
    fun backTwiceWithinASecondMovesTheTaskBack() {
        SPUtils.getInstance("").put("first_splash_xy", true)
        val activity = launch()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("再按一次退出~", toastText())
        assertFalse(shadowOf(activity).isTaskMovedToBack)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(shadowOf(activity).isTaskMovedToBack)
        assertFalse(activity.isFinishing)
    }
}
