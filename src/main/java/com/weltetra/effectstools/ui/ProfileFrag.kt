/*
 * Shows the user's profile page and sends its taps to other screens. initData observes the user
 * data and redraws the header through showLogin or showLogoff, depending on Config's login state.
 * The pull-to-refresh set up in initView asks WSClient to reload that data, and any result comes
 * back through the same observer. The phone number stored by showLogin is reused by the name
 * click, which flips the name view's selected state between two renderings of that number.
 */
package com.weltetra.effectstools.ui

import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.weltetra.core.GlideUtils
import com.weltetra.core.LoginUtils.UserInfo
import com.weltetra.core.OnClick
import com.weltetra.core.WSClient
import com.weltetra.core.empty
import com.weltetra.core.gone
import com.weltetra.core.getDp
import com.weltetra.core.getUserData
import com.weltetra.core.phoneName
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.visible
import com.weltetra.core.warn
import com.weltetra.effectstools.Config
import com.weltetra.effectstools.Nav
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.FragProfileBinding
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProfileFrag : BaseFragment<FragProfileBinding>() {

    /**
     * Mobile number from the latest showLogin call. It stays null until then, and the name click
     * changes nothing while it is empty.
     */
    private var phone: String? = null

    /**
     * Handles taps on the ids returned by clickIds, one branch per id. The login branch only
     * navigates when no user is logged in.
     */
    @OnClick
    private fun onClick(view: View) {
        when (view.id) {
            R.id.login -> {
                //登录&未登录
                if (Config.instance.isLogin()) {

                } else WSClient.navigation("common/login")
            }
            R.id.history -> {
                Nav.navigateCustom(12, null)
            }
            R.id.setting -> {
                //设置
                Nav.navigateCustom(11, null)
            }
            R.id.opinion -> {
                //意见反馈
                WSClient.navigation("common/opinion")
            }
            R.id.vip, R.id.open -> {
                //开通会员
                WSClient.navigation("common/vip")
            }
            R.id.name -> {
                //手机号
                if (!Config.instance.isLogin()) {
                    WSClient.navigation("common/login")
                } else {
                    // With no stored number there is nothing to toggle, so the selected state is
                    // left unchanged.
                    if (phone.empty()) return
                    view.isSelected = !view.isSelected
                    // The flipped selected flag is passed to phoneName, so each tap switches the
                    // text between its two forms, and the icon below follows the same flag.
                    viewBind.name.text = phone?.let { it.phoneName(view.isSelected) }
                    // mutate gives this view its own drawable state, so changes made through
                    // setDrawable don't spread to other users of the same resource.
                    viewBind.name.setDrawable(
                        viewBind.name.resources.getDrawable(if (view.isSelected) R.drawable.ic_phone_show else R.drawable.ic_phone_hide)
                            .mutate())
                }
            }
        }
    }


    /**
     * Fills the header for a logged-in user. It shows the avatar, or the default image when the
     * URL is empty, then the phone number, or the nickname when there is no number, then the
     * membership line and points.
     */
    private fun showLogin(userInfo: UserInfo) {
        if (userInfo.headimgurl.empty()) {
            GlideUtils.load(viewBind.avatar, null)
            viewBind.avatar.setImageResource(R.drawable.ic_avatar_def)
        } else GlideUtils.load(viewBind.avatar, userInfo.headimgurl)
        this.phone = userInfo.mobile

        // Uses the name view's current selected flag, which initView sets to true, so a fresh
        // login shows the number in the form that matches the show icon.
        viewBind.name.text = if (phone.empty()) {
            userInfo.nickname
        } else {
            phone!!.phoneName(viewBind.name.isSelected)
        }
        viewBind.name.setShowState(!phone.empty())
        viewBind.name.setDrawable(
            viewBind.name.resources.getDrawable(if (viewBind.name.isSelected) R.drawable.ic_phone_show else R.drawable.ic_phone_hide)
                .mutate())
        viewBind.time.visible()
        viewBind.time.text =
            if (userInfo.customerVipStatus) userInfo.customerVipShow else "未开通会员"
        viewBind.time.setShowState(userInfo.customerVipStatus)
        // Member text gets a 22dp left padding; non-members get none.
        viewBind.time.setPadding(if (userInfo.customerVipStatus) getDp(22) else 0, 0, 0, 0)
        viewBind.score.text = "剩余积分:${userInfo.score}"
        // Points are shown only for members.
        viewBind.score.visible(userInfo.customerVipStatus)
    }

    /**
     * Resets the header to the logged-out state and removes the membership and points lines from
     * the layout.
     */
    private fun showLogoff() {
        GlideUtils.load(viewBind.avatar, null)
        viewBind.avatar.setImageResource(R.drawable.ic_avatar_def)
        viewBind.name.text = "点击登录"
        viewBind.name.setShowState(false)
        viewBind.time.gone()
        viewBind.score.gone()
    }

    override fun clickIds(): IntArray {
        return intArrayOf(
            R.id.login,
            R.id.history,
            R.id.setting,
            R.id.opinion,
            R.id.name,
            R.id.vip,
            R.id.open
        )
    }

    override fun initData() {
        super.initData()
        // The logged-out check comes first, whatever data arrives. A null userInfo while logged in
        // leaves the header as it was.
        getUserData().observe(this) { userInfo ->
            //用户信息变化时刷新界面
            if (!Config.instance.isLogin()) {
                showLogoff()
            } else if (userInfo != null) {
                showLogin(userInfo)
            }
        }
    }

    override fun initView() {
        super.initView()
        BarUtils.addMarginTopEqualStatusBarHeight(viewBind.avatar)
        //修改图标大小
        viewBind.history.titleView().icon.updateLayoutParams {
            height = getDp(31)
            width = getDp(31)
        }
        viewBind.setting.titleView().icon.updateLayoutParams {
            height = getDp(31)
            width = getDp(31)
        }
        viewBind.opinion.titleView().icon.updateLayoutParams {
            height = getDp(31)
            width = getDp(31)
        }
        // The failure and success callbacks both end the refresh animation, so it stops whichever
        // outcome WSClient reports.
        viewBind.smart.setOnRefreshListener {
            //下拉刷新用户信息
            WSClient.updateUserInfo({ msg ->
                //刷新失败时也结束刷新
                warn(msg)
                viewBind.smart.finishRefresh()
            }, {
                viewBind.smart.finishRefresh()
            })
            // When logged out, the refresh is also ended after 500 ms from the fragment's
            // lifecycleScope, so the delayed call is cancelled if that lifecycle ends first.
            if (!Config.instance.isLogin()) {
                //未登录时延迟结束刷新
                lifecycleScope.launch {
                    delay(500)
                    viewBind.smart.finishRefresh()
                }
            }
        }
        // Starts with the name selected, which showLogin uses to pick the first phone rendering
        // and icon.
        viewBind.name.isSelected = true
    }
}
