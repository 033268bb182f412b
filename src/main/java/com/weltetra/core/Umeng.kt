/*
 * Initialises Umeng analytics with the key and channel from NetConfig, skipping this when
 * NetConfig has no instance. It then optionally fetches the OAID, stores it in NetConfig and, 500
 * ms later on the UI thread, registers the device through WSClient. If that succeeds and Umeng is
 * not yet initialised, initUm runs again with loadOaid false, so the OAID step is not repeated.
 */
package com.weltetra.core

import android.content.Context
import com.weltetra.network.NetConfig
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

object Umeng {
    /**
     * @param context  上下文
     * @param loadOaid 为true时先获取oaid，再初始化设备，需要时重新初始化umeng
     */
    fun initUm(context: Context, loadOaid: Boolean = true) {
        val config = NetConfig.instance
        if (config != null) {
            initUm(context, config.umengKey().first, config.platformCode())
        }
        if (loadOaid) {
            //手机获取设备oaid信息，获取后再初始化umeng
            UMConfigure.getOaid(context) { oaid ->
                val oaidValue = oaid ?: ""
                NetConfig.instance?.setOaid(oaidValue)
                ThreadUtils.runOnUiThreadDelayed({
                    WSClient.initDevice { success ->
                        if (success && !UMConfigure.isInit) {
                            initUm(context, false)
                        }
                    }
                }, 500)
            }
        }
    }

    fun initUm(context: Context, key: String, channel: String) {
        // An empty key skips all Umeng setup, so nothing is initialised until a key is configured.
        if (!StringUtils.isEmpty(key)) {
            /* 配置umeng信息 */
            UMConfigure.setLogEnabled(AppUtils.isAppDebug())
            UMConfigure.init(context, key, channel, UMConfigure.DEVICE_TYPE_PHONE, null)
            /*配置页面采集模式*/
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }
    }
}
