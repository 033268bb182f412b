/*
 * Runs a login screen that signs in with a phone number and an SMS code. Clicks go to onClick. The
 * get-code button asks the server for a code and then runs a 60-second countdown on its own label.
 * The login button is gated by blockAgreement on the agreement checkbox; it checks both fields and
 * passes them to LoginUtils.smsLogin. The login callback drives handleLoginResult, which shows or
 * hides a lazily built loading popup and finishes the activity one second after success. The
 * countdown subscription is kept so onDestroy can stop it.
 */
package com.weltetra.effectstools.ui

import android.graphics.Color
import android.view.View
import com.weltetra.core.LoginUtils
import com.weltetra.core.OnClick
import com.weltetra.core.Router
import com.weltetra.core.WSClient
import com.weltetra.core.blockAgreement
import com.weltetra.core.error
import com.weltetra.core.load
import com.weltetra.core.success
import com.weltetra.core.toast
import com.weltetra.core.warn
import com.weltetra.core.ui.BaseFragment
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.FragSmsBinding
import com.weltetra.network.get
import com.weltetra.network.NetworkClient
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.impl.LoadingPopupView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 短信登录
 */
@Router(
    event = "短信登录",
    path = ""
)
class SmsFrag : BaseFragment<FragSmsBinding>() {
    /**
     * Holds the countdown subscription so onDestroy can dispose it.
     */
    private var disposable: Disposable? = null

    // Ticks once a second: code 0 reports the remaining time, code 1 signals the end of the countdown
    private fun interval(codeListener: (Int, String?) -> Unit) {
        // The first tick fires at once, and take(60) stops after values 0 to 59, so the label runs
        // from 60s (next 0) down to 1s (next 59). The tick for 59 then also fires code 1, which
        // resets the button.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
            .take(60)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { next ->
                codeListener(0, "${60 - next}s")
                if (next == 59L || next == 60L) {
                    codeListener(1, null)
                }
            }
    }

    @OnClick
    private fun onClick(v: View) {
        // Handles the ids returned by clickIds.
        when (v.id) {
            R.id.get_code -> {
                val phone = viewBind.phone.text.toString()
                if (StringUtils.isEmpty(phone)) {
                    "请输入手机号~".toast()
                    return
                }
                // The button is disabled before the request so repeated taps cannot send several
                // codes. It is enabled again only by the error callback or by the end of the
                // countdown.
                v.isEnabled = false
                NetworkClient.api().sendCode(phone)
                    .get<String>(this, error = {
                        it.toast()
                        v.isEnabled = true
                    }) {
                        // Switches the label to a fixed colour value while counting down. Code 1
                        // restores colorAccent.
                        viewBind.getCode.setTextColor(-3222310)
                        interval { code, text ->
                            when (code) {
                                // Shows the fixed prefix followed by the remaining time, such as
                                // 45s.
                                0 -> viewBind.getCode.text = "重新获取$text"
                                1 -> {
                                    viewBind.getCode.setTextColor(mContext.getColor(R.color.colorAccent))
                                    viewBind.getCode.text = "获取验证码"
                                    v.isEnabled = true
                                }
                            }
                        }
                    }
            }
            // The block ticks the agreement checkbox before checking the fields, so the box stays
            // checked once the block has run.
            R.id.login -> blockAgreement(mContext, viewBind.agree.isChecked) {
                viewBind.agree.isChecked = true
                val phone = viewBind.phone.text.toString()
                if (StringUtils.isEmpty(phone)) {
                    "请输入手机号~".toast()
                    // Returns only from the lambda, so no login call is made when the phone field
                    // is empty.
                    return@blockAgreement
                }
                val sms = viewBind.code.text.toString()
                if (StringUtils.isEmpty(sms)) {
                    "请输入验证码~".toast()
                    return@blockAgreement
                }
                // smsLogin may call back several times with progress codes. Each one goes to
                // handleLoginResult.
                LoginUtils.smsLogin(phone, sms) { code, msg ->
                    handleLoginResult(code, msg)
                }
            }
        }
    }

    /**
     * Built on first use, which may be a dismiss call for codes 2, 3, 4 or 6 even if show never
     * ran.
     */
    private val load: LoadingPopupView by lazy { mContext.load("登录中...") }

    // 0 loading, 1 success, 2 failure, 3 cancelled, 4 WeChat authorization failed, 6 hide loading
    private fun handleLoginResult(code: Int, msg: String?) {
        when (code) {
            0 -> load.show()
            1 -> {
                success("登录成功~")
                // The delay lets the success message stay visible before the activity closes. The
                // safe call skips finishing if the fragment is already detached.
                ThreadUtils.runOnUiThreadDelayed({ activity?.finish() }, 1000L)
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
            // Any other code, such as 5, is ignored.
            6 -> load.dismiss()
        }
    }

    override fun clickIds(): IntArray = intArrayOf(R.id.login, R.id.get_code)

    override fun initView() {
        // Styles the xieyi view through WSClient's policy extension, with black text.
        with(WSClient) { viewBind.xieyi.policy(color = Color.BLACK) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops further ticks, so the callback cannot write to the views after the
        // fragment is destroyed.
        disposable?.dispose()
    }
}
