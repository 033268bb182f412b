/*
 * Routes menu action codes to screens through WSClient.navigation, and navigateCustom wraps the
 * "common/custom" route with a source-type code and optional parameters. Both the image-to-video
 * action and notifyToHistory show or receive a loading popup and wait 2000 ms in App.scope. They
 * then switch to the main dispatcher to dismiss it and navigate, since popup and navigation calls
 * are UI work.
 */
package com.weltetra.effectstools

import android.app.Activity
import androidx.collection.ArrayMap
import com.weltetra.core.WSClient
import com.weltetra.core.load
import com.weltetra.core.tip
import com.weltetra.core.warn
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object Nav {
    fun navigateCustom(formType: Int, parameter: Map<String, Any>?) { //来源类型
        WSClient.navigation("common/custom", formType, parameter)
    }

    fun handleAction(menuVoc: Int, active: Activity, inPath: String? = null) {
        // Codes other than 109, 110 and 111 do nothing.
        when (menuVoc) {
            109 -> { //登录
                WSClient.navigation("common/login")
            }

            110 -> {
                val loadingView = active.load("生成中，预计生成需要2分钟~")
                loadingView.show()
                App.scope.launch {
                    // The wait is a fixed 2000 ms regardless of the duration shown in the loading
                    // text.
                    delay(2000)
                    withContext(Dispatchers.Main) {
                        loadingView.dismiss()
                        val parameter = ArrayMap<String, String>()
                        parameter["title"] = "图生视频"
                        // The path is added only when given, so the custom page may receive just
                        // the title.
                        if (inPath != null) parameter["path"] = inPath
                        navigateCustom(13, parameter) //图生视频
                    }
                }
            }

            111 -> { //充值
                warn("会员积分不足，请充值会员/积分继续使用~")
                // After the warning, opens the custom route with source type 5 and no parameters.
                navigateCustom(5, null)
            }
        }
    }

    /**
     * The caller is responsible for showing the popup; this only dismisses it after 2000 ms and
     * then opens the custom route with type 12.
     */
    fun notifyToHistory(loadingView: LoadingPopupView) {
        App.scope.launch {
            delay(2000)
            withContext(Dispatchers.Main) {
                loadingView.dismiss()
                navigateCustom(12, null) //转换历史
                tip("任务已在后台进行,预计2~5分钟！")
            }
        }
    }
}
