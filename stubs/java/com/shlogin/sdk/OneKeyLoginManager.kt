// Stands in for the one-key login SDK (com.shlogin.sdk): a small replacement. Carrier sign-in is not rebuilt,
// so init and pre-login report that one-key login is unavailable and the app's own login runs.
package com.shlogin.sdk

import android.content.Context
import com.shlogin.sdk.listener.InitListener
import com.shlogin.sdk.listener.OneKeyLoginListener
import com.shlogin.sdk.listener.OpenLoginAuthListener
import com.shlogin.sdk.tool.LoginUIConfig

class OneKeyLoginManager private constructor() {
    companion object {
        private val instance = OneKeyLoginManager()
        @JvmStatic fun getInstance() = instance
    }

    /** Logging and timeouts of the carrier calls: nothing to set here. */
    fun setDebug(debug: Boolean) {}
    fun setTimeOutForPreLogin(seconds: Int) {}

    /** Never succeeds (success would be 1022). */
    fun init(context: Context, appId: String?, listener: InitListener) =
        listener.getInitStatus(1023, "one-key login is not available")

    fun mobilePreLogin(onSuccess: () -> Unit, onFailure: () -> Unit) = onFailure()

    /** The auth page's look; there is no auth page here. */
    fun setAuthThemeConfig(config: LoginUIConfig) {}

    /** The auth page cannot open (success would be 1000), so no login result follows. */
    fun openLoginAuth(isFinish: Boolean, openListener: OpenLoginAuthListener, loginListener: OneKeyLoginListener) =
        openListener.getOpenLoginAuthStatus(1023, "one-key login is not available")

    fun finishAuthActivity() {}

    /** No carrier is known without the SDK. */
    fun getOperatorType(context: Context): String = ""
}
