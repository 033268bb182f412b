/*
 * Supplies this app's values to the BaseConfig that the core client reads, through one shared
 * instance. These are the distribution channel from manifest meta-data, a fixed font scale of 0.9
 * and a key string. The companion's three failure hooks all delegate to showError.
 */
package com.weltetra.effectstools

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.weltetra.core.BaseConfig
import com.weltetra.core.error
import com.blankj.utilcode.util.Utils

class Config private constructor() : BaseConfig() {
    companion object {
        val instance = Config()

        /**
         * A failed task call: codes 109, 110 and 111 were already answered by Nav.handleAction,
         * any other shows msg.
         */
        fun showError(msg: String, code: String) {
            if (code !in arrayOf("109", "110", "111")) msg.error()
        }

        fun failAction(msg: String, code: String) = showError(msg, code)

        fun onTaskFailed(msg: String, code: String) = showError(msg, code)

        fun store(msg: String, code: String) = showError(msg, code)
    }

    override fun appInfoKey() = "ZRE/uXK0UJ7VqLxRcEimNQ=="

    override fun platformCode(): String {
        val pm: PackageManager = Utils.getApp().packageManager
        val packageName: String = Utils.getApp().packageName
        var channel = ""
        try {
            val appInfo: ApplicationInfo =
                pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            // Only NameNotFoundException is caught, and in that case the method returns an empty
            // channel.
            channel = appInfo.metaData.get("CHANNEL").toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return channel
    }

    override fun fontScale(): Float {
        return 0.9f
    }
}
