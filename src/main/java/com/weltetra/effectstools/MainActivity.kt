/*
 * Hosts the app's single screen and chooses at startup between a privacy splash and the main
 * tabbed content. The system splash stays up until initView sets toNext. The content view is then
 * filled by loadMain if privacy was already accepted, or by loadSplash, whose privacy dialog calls
 * loadMain on acceptance and exits the app on refusal. A back-press callback turns one press into
 * a hint and a quick second press into sending the task to the background, and bus events with
 * action 1 switch the selected bottom tab.
 */
package com.weltetra.effectstools

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.updateLayoutParams
import com.weltetra.core.Bus
import com.weltetra.core.WSClient
import com.weltetra.core.dp
import com.weltetra.core.tip
import com.weltetra.core.ui.FLActivity
import com.weltetra.core.ui.popup.Alert
import com.weltetra.core.widget.PicMenu
import com.weltetra.effectstools.databinding.PageMainBinding
import com.weltetra.effectstools.databinding.PageSplashBinding
import com.weltetra.effectstools.ui.HomeFrag
import com.weltetra.effectstools.ui.ProfileFrag
import com.weltetra.effectstools.ui.ToolsFrag
import com.weltetra.effectstools.ui.VideoFrag
import com.weltetra.network.NetworkClient
import org.greenrobot.eventbus.Subscribe

class MainActivity : FLActivity() {
    /**
     * Lazily inflated once, so loadMain and onEvent always work on the same binding.
     */
    private val mainViewBind by lazy { PageMainBinding.inflate(LayoutInflater.from(this)) }
    /**
     * Time in milliseconds of the last hinted back press; because it starts at 0, the first press
     * always shows the hint.
     */
    private var lastTime = 0L
    private var toNext = false

    override fun initData() {
        super.initData()
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A second press within 1000 ms moves the task to the background rather than
                    // finishing it. For example, a press at t=0 hints, one at t=800 backgrounds
                    // the app, and one at t=1500 hints again and restarts the window.
                    if (System.currentTimeMillis() - lastTime < 1000L) {
                        moveTaskToBack(true)
                    } else {
                        tip("再按一次退出~")
                        lastTime = System.currentTimeMillis()
                    }
                }
            }
        )
    }

    override fun initObj() {
        super.initObj()
        // The system splash stays visible while toNext is false, and initView flips it.
        installSplashScreen().setKeepOnScreenCondition { !toNext }
    }

    override fun initView() {
        super.initView()
        toNext = true
        if (WSClient.isAllowPrivacy()) loadMain()
        else loadSplash()
    }

    fun loadMain() { //加载内容页
        NetworkClient.log("enter_main_view")
        // Clearing first leaves only this page in contentView, whether or not the splash was
        // showing.
        contentView.removeAllViews()
        contentView.addView(mainViewBind.root)
        // The list order maps menu positions to fragments, which are hosted in R.id.container
        // through the activity's fragment manager.
        mainViewBind.menu.bind(
            listOf(HomeFrag(), VideoFrag(), ToolsFrag(), ProfileFrag()),
            supportFragmentManager, id = R.id.container
        )
        mainViewBind.menu.initViewListener = { _, menu, _ ->
            if (menu is PicMenu) {
                menu.viewBind().pic.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = 5.dp
                }
                menu.viewBind().text.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = 2.dp
                }
            }
        }
    }

    fun loadSplash() { //加载闪屏页
        val splashViewBind = PageSplashBinding.inflate(LayoutInflater.from(this))
        contentView.removeAllViews()
        contentView.addView(splashViewBind.root)
        Alert.showPrivacy(
            this,
            builderListener = {
                // the privacy popup can't be dismissed by back press or outside touch
                it.dismissOnBackPressed(false)
                it.dismissOnTouchOutside(false)
                it.enableDrag(false)
            },
            action = { if (it) loadMain() else App.instance.exit(true) }
        )
    }

    override fun isEvent(): Boolean = true

    @Subscribe
    fun onEvent(event: Bus.ActionEvent) {
        when (event.action) {
            1 -> {
                // The payload must be an Int, because the cast throws otherwise.
                mainViewBind.menu.selChange(event.any as Int)
            }
        }
    }
}
