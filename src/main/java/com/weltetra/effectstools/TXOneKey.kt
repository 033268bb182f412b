/*
 * Drives the carrier one-key login through the login SDK's OneKeyLoginManager. showOneKeyLogin
 * calls preLogin, which initialises the SDK through onKeyInit and pre-logs in unless isPreLogin is
 * already set, handing its result back through the shared preSuccessListener field. On success the
 * two agreement URLs are fetched in turn, a LoginUIConfig is built around an inflated custom page,
 * and oneKeyLogin opens the auth page and maps SDK codes to OnKeyState values.
 */
package com.weltetra.effectstools

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.weltetra.core.OnKeyLogin
import com.weltetra.core.OnKeyLogin.OnKeyState
import com.weltetra.core.WSUtils
import com.weltetra.core.dp
import com.weltetra.core.shape.ShapeDrawable
import com.weltetra.effectstools.databinding.PageOnekeyBinding
import com.weltetra.network.JUtils
import com.weltetra.network.NetConfig
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.shlogin.sdk.OneKeyLoginManager
import com.shlogin.sdk.tool.LoginUIConfig

class TXOneKey : OnKeyLogin() {

	/**
	 * Skips setup when isInit is already true; otherwise it sets debug mode from the app build and
	 * a pre-login timeout of 6, then initialises with the app id from NetConfig, treating only
	 * init code 1022 as success.
	 */
	override fun onKeyInit(function: (Boolean) -> Unit) {
		if (isInit) function(true)
		else {
			OneKeyLoginManager.getInstance().setDebug(AppUtils.isAppDebug())
			OneKeyLoginManager.getInstance().setTimeOutForPreLogin(6)

			OneKeyLoginManager.getInstance().init(Utils.getApp(), NetConfig.instance?.oneKeyAppId()) { code, _ ->
				function(code == 1022)
			}
		}
	}

	override fun preLogin(activity: Activity, function: ((Boolean) -> Unit)?) {
		// Only the latest listener is kept: a second call before the first finishes replaces it,
		// and notifyPreSuccess clears it after one delivery so later callbacks invoke nothing.
		preSuccessListener = function
		onKeyInit {
			when {
				//已预登录
				it && isPreLogin -> {
					notifyPreSuccess(true)
				}
				//初始化成功，执行预登录
				it -> OneKeyLoginManager.getInstance().mobilePreLogin({
					isPreLogin = true
					notifyPreSuccess(true)
				}, {
					isPreLogin = false
					notifyPreSuccess(false)
				})
				//初始化失败
				else -> {
					notifyPreSuccess(false)
				}
			}
		}
	}

	/**
	 * On pre-login failure this reports ERROR with a failure message and no carrier; otherwise the
	 * page opens only after both URL lookups return, the second started inside the first's
	 * callback.
	 */
	override fun showOneKeyLogin(activity: Activity, function: ((Int, String?, String?) -> Unit)?) {
		preLogin(activity) {
			if (it) {
				// The agreement links come from the server's app-url lookups (types 1 and 2).
				WSUtils.getAppUrlType(1) { userAgreementUrl ->
					WSUtils.getAppUrlType(2) { privacyUrl ->
						oneKeyLogin(buildLoginUIConfig(userAgreementUrl, privacyUrl)) { state, token, carrier ->
							function?.invoke(state, token, carrier)
						}
					}
				}
			} else {
				function?.invoke(OnKeyState.ERROR, "登陆失败", null)
			}
		}
	}

	fun buildLoginUIConfig(userAgreementUrl: String?, privacyPolicyUrl: String?): LoginUIConfig {
		val builder = LoginUIConfig.Builder()
			.setAuthNavHidden(true)
		// Calls the binding's static inflate(LayoutInflater) by reflection with a null receiver,
		// using an inflater on the application context.
		val pageOnekeyBinding = PageOnekeyBinding::class.java
			.getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(null, LayoutInflater.from(Utils.getApp()))
		return (pageOnekeyBinding as PageOnekeyBinding).run {
			// The SDK navigation bar is hidden above, so this custom back view is what closes the
			// auth page.
			action.backView.setOnClickListener { OneKeyLoginManager.getInstance().finishAuthActivity() }
			// -1 is MATCH_PARENT, so the custom page fills the auth screen.
			root.layoutParams = ViewGroup.LayoutParams(-1, -1)
			builder.addCustomView(root, false, false, null)
				//隐藏logo
				.setLogoHidden(true)

				//背景
				//白色背景图路径
				.setAuthBGImgPath(
					//填充色
					ShapeDrawable().setSolidColor(Color.parseColor("#FCFDFF"))
				)
				//手机号
				//登录按钮y坐标偏移量
				.setLogBtnOffsetY(520)
				//掩码框y坐标偏移量
				.setNumFieldOffsetY(430)
				//掩码框字体大小
				.setNumberSize(30)
				//手机号掩码的颜色
				.setNumberColor(Color.BLACK)

				//slogan
				//闪验slogan y坐标偏移量
				.setSloganOffsetY(480)
				//闪验slogan文字大小
				.setSloganTextSize(13)
				//闪验slogan文字颜色
				.setSloganTextColor(Color.parseColor("#999999"))

				//登陆按钮
				.setLogBtnImgPath(
					ShapeDrawable().setSolidColor(Utils.getApp().getColor(R.color.colorAccent))
						.setRadius(8.dp)
				)
				//登录按钮高度
				.setLogBtnHeight(55)
				//登录按钮文字大小
				.setLogBtnTextSize(19)
				//登录按钮文字颜色
				.setLogBtnTextColor(Color.WHITE)

				//协议 勾选状态图片、未勾选状态图片、多条协议id号、分隔符(语气词方式)
				.setCheckedImgPath(ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_checked))
				.setUncheckedImgPath(ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_uncheck))
				.setCheckBoxWH(20, 20)
				.setcheckBoxOffsetXY(0, 5)
				//协议区域y坐标偏移量
				.setPrivacyOffsetY(630)
				//协议字体大小
				.setPrivacyTextSize(13)
				.setAppPrivacyColor(Color.parseColor("#999999"), Utils.getApp().getColor(R.color.colorAccent))
				.setAppPrivacyOne("用户协议", userAgreementUrl)
				.setAppPrivacyTwo("隐私政策", privacyPolicyUrl)
				.setPrivacyText("我已阅读并同意", "和", "及", "", "")
				.build()
		}
	}

	/**
	 * Opens the SDK's auth page with config. The result is (state, token, carrier): SUCCESS with the
	 * token and operator type on 1000, BACK on 1011, ERROR otherwise (also when the page cannot open).
	 */
	private fun oneKeyLogin(config: LoginUIConfig, result: (Int, String?, String?) -> Unit) {
		OneKeyLoginManager.getInstance().setAuthThemeConfig(config)
		// This first callback carries the page-open result; only a non-1000 code gives ERROR here,
		// and on 1000 the second callback reports the outcome.
		OneKeyLoginManager.getInstance().openLoginAuth(true, { code, _ ->
			if (code != 1000) result(OnKeyState.ERROR, null, null)
		}) { code, msg ->
			when (code) {
				// The token is read from the "token" field of msg through JUtils.parse, and the
				// carrier is the SDK's operator type.
				1000 -> result(OnKeyState.SUCCESS, JUtils.parse(msg, String::class.java, "token"),
					OneKeyLoginManager.getInstance().getOperatorType(Utils.getApp()))
				1011 -> result(OnKeyState.BACK, null, null)
				else -> result(OnKeyState.ERROR, null, null)
			}
		}
	}

	/**
	 * Delivers the result at most once per registered listener, then drops it.
	 */
	private fun notifyPreSuccess(success: Boolean) {
		preSuccessListener?.invoke(success)
		preSuccessListener = null
	}
}
