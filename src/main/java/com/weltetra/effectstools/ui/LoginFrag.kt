/*
 * Login screen that offers phone, one-key and WeChat sign-in, with the visible options chosen by
 * NetworkClient.loginType. Taps reach onClick through @OnClick for the ids in clickIds. One-key
 * and WeChat results both go through handleLoginResult, which drives the loading popup, shows
 * toasts and closes the activity. isEvent returns true so onEvent also receives Bus.LoginEvent and
 * closes the activity after a successful login from elsewhere.
 */
package com.weltetra.effectstools.ui

import android.view.View
import com.weltetra.core.Bus
import com.weltetra.core.LoginUtils
import com.weltetra.core.OnClick
import com.weltetra.core.Router
import com.weltetra.core.WSClient
import com.weltetra.core.WSUtils
import com.weltetra.core.blockAgreement
import com.weltetra.core.error
import com.weltetra.core.show
import com.weltetra.core.success
import com.weltetra.core.visible
import com.weltetra.core.warn
import com.weltetra.core.ui.BaseFragment
import com.weltetra.effectstools.Nav
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.FragLoginBinding
import com.weltetra.network.NetworkClient
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.greenrobot.eventbus.Subscribe

//登入
@Router(event = "登录", path = "")
class LoginFrag : BaseFragment<FragLoginBinding>() {

    private val wxApi: IWXAPI by lazy {
        WSUtils.createWXApi(mContext)
    }

    private val load: LoadingPopupView by lazy {
        XPopup.Builder(context).asLoading()
    }

    /**
     * Code 0 shows loading, 1 reports success, 2 shows the given message or a generic failure, 3
     * means cancelled, 4 means WeChat authorization failed, and 6 only hides loading; every other
     * code is ignored.
     */
    private fun handleLoginResult(code: Int, msg: String?) {
        when (code) {
            0 -> {
                load.show()
            }
            1 -> {
                success("登录成功~")
                // The host activity is finished after 1000 ms, and activity?. skips this if the
                // fragment is detached by then.
                ThreadUtils.runOnUiThreadDelayed({
                    activity?.finish()
                }, 1000)
            }
            2 -> {
                load.dismiss()
                (msg ?: "登录失败~").error()
            }
            3 -> {
                load.dismiss()
                warn("取消登录~")
            }
            4 -> {
                load.dismiss()
                "微信授权失败~".error()
            }
            6 -> {
                load.dismiss()
            }
            else -> {}
        }
    }

    @OnClick
    private fun onClick(v: View) {
        when (v.id) {
            R.id.phone -> {
                // Phone login goes to another screen through Nav rather than through
                // handleLoginResult.
                Nav.navigateCustom(2, null)
            }
            R.id.onkey -> {
                LoginUtils.doOneKey(requireActivity()) { code, msg ->
                    handleLoginResult(code, msg)
                }
            }
            R.id.wx -> {
                // WeChat login starts only inside blockAgreement's callback, which first marks the
                // agreement box as checked.
                blockAgreement(mContext, viewBind.agree.isChecked) {
                    viewBind.agree.isChecked = true
                    LoginUtils.doWxLogin(wxApi) { code, msg ->
                        handleLoginResult(code, msg)
                    }
                }
            }
        }
    }

    /**
     * Lists exactly the ids handled in onClick; an id missing here never reaches onClick.
     */
    override fun clickIds(): IntArray {
        return intArrayOf(R.id.phone, R.id.onkey, R.id.wx)
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        with(WSClient) {
            viewBind.xieyi.policy(color = -16777216)
        }
    }

    @Subscribe
    fun onEvent(event: Bus.LoginEvent) {
        if (event.success) {
            // Same 1000 ms delayed finish as result code 1 in handleLoginResult.
            ThreadUtils.runOnUiThreadDelayed({
                activity?.finish()
            }, 1000)
        }
    }

    override fun isEvent(): Boolean {
        return true
    }

    override fun loadData() {
        super.loadData()
        // The first flag is unused; the wx flag toggles both the WeChat button and its icon, while
        // one-key uses show instead of visible.
        NetworkClient.loginType { _, onkey, wx, phone ->
            viewBind.wx.visible(wx)
            viewBind.iconWx.visible(wx)
            viewBind.phone.visible(phone)
            viewBind.onkey.show(onkey)
        }
    }

}
