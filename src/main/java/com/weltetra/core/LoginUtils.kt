/*
 * Runs user login through three routes (a one-key carrier login, an SMS code and WeChat
 * authorization), and each route reports its progress to a caller's listener as LoginState integer
 * codes. Each route sends a network request, and a successful response goes to handleLogin.
 * handleLogin parses UserInfo, stores the user id and userData, then refreshes through WSClient
 * before firing the stored callback and a LoginEvent. State lives in singleton fields: showLogin
 * sets loginCallback, and handleLogin consumes it once after login. doWxLogin sets
 * weiChatCodeListener, which fires when the app passes the SendAuth response to wxCodeHandle, so
 * doWxLogin must run first.
 */
package com.weltetra.core

import android.app.Activity
import androidx.annotation.IntDef
import com.weltetra.core.OnKeyLogin.OnKeyState
import com.weltetra.network.JUtils
import com.weltetra.network.NetConfig
import com.weltetra.network.NetworkClient
import com.weltetra.network.ResponseWrapper
import com.weltetra.network.get
import com.blankj.utilcode.util.StringUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.greenrobot.eventbus.EventBus

object LoginUtils {
    /**
     * Pending action that runs once after login succeeds. It is cleared after it runs, by
     * cancelLogin, or at once in showLogin when the user is already logged in.
     */
    var loginCallback: (() -> Unit)? = null
    var onKeyLogin: OnKeyLogin? = null
    /**
     * Holds only the listener from the latest doWxLogin. A second doWxLogin replaces it, so the
     * earlier listener never gets a result.
     */
    var weiChatCodeListener: ((Int, String?) -> Unit)? = null
    var toLogin: (() -> Unit)? = null
    var toVip: ((Int) -> Unit)? = null

    /** 取消登录 */
    fun cancelLogin() {
        loginCallback = null
    }

    /** 一键登录 */
    fun doOneKey(activity: Activity, loginListener: (Int, String?) -> Unit) {
        // With onKeyLogin null, nothing happens and loginListener is never called. BACK and
        // unknown codes fall through the when without any report.
        onKeyLogin?.showOneKeyLogin(activity) { code, token, carrier ->
            when (code) {
                OnKeyState.SUCCESS -> oneKey(token, carrier, loginListener)
                OnKeyState.INITERROR, OnKeyState.ERROR -> loginListener.invoke(
                    LoginState.LOGIN_AUTH_FAIL,
                    "获取手机号失败~"
                )
            }
        }
    }

    /** 一键登录 */
    fun oneKey(
        token: String?, carrier: String?,
        loginListener: (Int, String?) -> Unit
    ) {
        loginListener.invoke(LoginState.LOGIN_START, null)
        // An empty token or carrier reports LOGIN_FAIL right after LOGIN_START, with no LOGIN_END
        // after it.
        if (token.isNullOrEmpty() || carrier.isNullOrEmpty()) {
            loginListener.invoke(LoginState.LOGIN_FAIL, "获取token失败~")
            return
        }
        NetworkClient.api().onKeyLogin(token, carrier)
            .get(success = { data: String? -> handleLogin(data, loginListener) },
                error = { wrapper: ResponseWrapper ->
                    loginListener.invoke(LoginState.LOGIN_FAIL, wrapper.message)
                },
                end = { loginListener.invoke(LoginState.LOGIN_END, null) })
    }

    /** 短信登录 */
    fun smsLogin(
        phone: String, code: String,
        loginListener: (Int, String?) -> Unit
    ) {
        loginListener.invoke(LoginState.LOGIN_START, null)
        NetworkClient.api().loginBySms(phone, code)
            .get(success = { data: String? -> handleLogin(data, loginListener) },
                error = { wrapper: ResponseWrapper ->
                    loginListener.invoke(LoginState.LOGIN_FAIL, wrapper.message)
                },
                end = { loginListener.invoke(LoginState.LOGIN_END, null) })
    }

    /** 微信登录 */
    fun doWxLogin(api: IWXAPI, loginListener: (Int, String?) -> Unit) {
        // 授权成功后用code换取登录信息
        weiChatCodeListener = { code, authCode ->
            if (code == BaseResp.ErrCode.ERR_OK && !StringUtils.isEmpty(authCode)) {
                val wxApi = NetworkClient.api()
                wxApi.wechatLogin(authCode!!)
                    .get(success = { data: String? -> handleLogin(data, loginListener) },
                        error = { wrapper: ResponseWrapper ->
                            loginListener.invoke(LoginState.LOGIN_FAIL, wrapper.message)
                        },
                        end = { loginListener.invoke(LoginState.LOGIN_END, null) })
            } else {
                // ERR_USER_CANCEL maps to LOGIN_CANCEL. Any other code, and also ERR_OK with an
                // empty authCode, maps to LOGIN_AUTH_FAIL.
                loginListener.invoke(if (code == BaseResp.ErrCode.ERR_USER_CANCEL) LoginState.LOGIN_CANCEL else LoginState.LOGIN_AUTH_FAIL,
                    null)
            }
        }
        // The listener is registered before the request is sent, so a response that arrives
        // through wxCodeHandle finds it. LOGIN_START is reported after sendReq, whatever its
        // Boolean result.
        wxLogin(api)
        loginListener.invoke(LoginState.LOGIN_START, null)
    }

    /** 弹出登陆页（内部判断是否登陆） */
    fun showLogin(loginCallback: (() -> Unit)) {
        // Stored before the login check so that a login flow started through toLogin can run it
        // later in handleLogin.
        LoginUtils.loginCallback = loginCallback
        if (NetConfig.instance?.isLogin() == true) {
            //已登陆
            loginCallback()
            LoginUtils.loginCallback = null
            return
        }
        // If toLogin is null, the callback stays stored until a later login or cancelLogin.
        toLogin?.invoke()
    }

    /** 微信登录结果回调*/
    fun wxCodeHandle(resp: BaseResp?) {
        // Responses of any other BaseResp type are ignored.
        if (resp is SendAuth.Resp) {
            weiChatCodeListener?.invoke(resp.errCode, resp.code)
        }
    }

    /** 微信登录 */
    fun wxLogin(api: IWXAPI): Boolean {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        // Returns the SDK's sendReq result, which doWxLogin discards.
        return api.sendReq(req)
    }

    /** 注意判空 */
    private fun handleLogin(data: String?, loginListener: ((Int, String?) -> Unit)? = null) {
        val info = JUtils.parse<UserInfo>(data, UserInfo::class.java)
        // A parse that yields null info also counts as empty here. This case reports LOGIN_END
        // with a message rather than LOGIN_FAIL, and loginCallback stays stored.
        if (StringUtils.isEmpty(info?.customerId)) {
            loginListener?.invoke(LoginState.LOGIN_END, "未获取到登录信息~")
            return
        }
        // Past the check, info is non-null, because StringUtils.isEmpty treats null as empty.
        NetConfig.instance?.setUserId(info?.customerId ?: "")
        userData.value = info
        // Both branches do the same three things: run the stored callback once, post
        // LoginEvent(true), then report LOGIN_SUCCESS.
        WSClient.updateUserInfo(
            { _: String ->
                loginCallback?.invoke()
                loginCallback = null
                EventBus.getDefault().post(Bus.LoginEvent(true))
                loginListener?.invoke(LoginState.LOGIN_SUCCESS, null)
            }, { _: UserInfo ->
                loginCallback?.invoke()
                loginCallback = null
                EventBus.getDefault().post(Bus.LoginEvent(true))
                loginListener?.invoke(LoginState.LOGIN_SUCCESS, null)
            })
    }

    data class UserInfo(
        val customerId: String,
        val customerVipEndTime: String,
        val customerVipShow: String,
        val customerVipStatus: Boolean,
        val headimgurl: String?,
        val nickname: String,
        var score: Int = 0,
        var mobile: String? = null
    )

    /**
     * IntDef lets lint restrict Int values annotated with LoginState to these six constants.
     */
    @IntDef(
        LoginState.LOGIN_START,
        LoginState.LOGIN_SUCCESS,
        LoginState.LOGIN_FAIL,
        LoginState.LOGIN_CANCEL,
        LoginState.LOGIN_AUTH_FAIL,
        LoginState.LOGIN_END,
    )
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LoginState {
        companion object {
            const val LOGIN_START = 0
            const val LOGIN_SUCCESS = 1
            const val LOGIN_FAIL = 2
            const val LOGIN_CANCEL = 3
            const val LOGIN_AUTH_FAIL = 4
            const val LOGIN_END = 6
        }
    }
}
