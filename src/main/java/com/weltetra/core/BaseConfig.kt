/*
 * Holds the app's server URL and its AES, app key, secret and ID values for the network base
 * class, persisted in MMKV. Fields start from cached MMKV values. When a subclass supplies a
 * non-empty appInfoKey, initData decrypts same-named string resources and overwrites both field
 * and cache. logout adds a main-thread reset of userData and a failed LoginEvent on Bus.
 */
package com.weltetra.core

import android.util.Base64
import android.view.View
import com.weltetra.network.MMKVUtils
import com.weltetra.network.NetConfig
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.hjq.toast.config.IToastStyle

abstract class BaseConfig : NetConfig() {

    /**
     * Seeded from MMKV with an empty default, so values decrypted in an earlier run are served
     * before initData runs, or without it.
     */
    private var _url = MMKVUtils.string("app_url", "")
    private var _aesKey = MMKVUtils.string("aes_key", "")
    private var _aesIv = MMKVUtils.string("aes_iv", "")
    private var _appKey = MMKVUtils.string("app_key", "")
    private var _appSecret = MMKVUtils.string("app_secret", "")
    private var _appId = MMKVUtils.string("app_id", "")

    /**
     * Base64-decodes data, decrypts it with AES/ECB/PKCS5Padding keyed by the UTF-8 bytes of
     * appInfoKey with no IV, and reads the result as UTF-8; empty input or any exception yields an
     * empty string.
     */
    private fun decrypt(data: String): String {
        return try {
            if (StringUtils.isEmpty(data)) "" else {
                val bytes = EncryptUtils.decryptAES(
                    if (data.isEmpty()) ByteArray(0) else Base64.decode(data, Base64.NO_WRAP),
                    appInfoKey().toByteArray(Charsets.UTF_8),
                    "AES/ECB/PKCS5Padding",
                    null
                )
                String(bytes, Charsets.UTF_8)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Reads the string resource with the given name and decrypts it with [appInfoKey].
     */
    private fun decryptKey(id: String): String {
        val resId = Utils.getApp().resources.getIdentifier(
            id, "string", Utils.getApp().packageName
        )
        // getIdentifier returns 0 for an unknown name, so a missing resource yields an empty
        // string instead of a lookup failure.
        return if (resId <= 0) "" else {
            val infoKey = Utils.getApp().getString(resId)
            if (StringUtils.isEmpty(infoKey)) "" else decrypt(infoKey)
        }
    }

    /**
     * Mirror of decrypt with the same key and transformation, giving Base64 output; returns null
     * for empty input or when encryption returns null.
     */
    private fun encryptAES(data: String): String? {
        return if (StringUtils.isEmpty(data)) null else {
            EncryptUtils.encryptAES(
                data.toByteArray(Charsets.UTF_8),
                appInfoKey().toByteArray(Charsets.UTF_8),
                "AES/ECB/PKCS5Padding",
                null
            )?.let {
                EncodeUtils.base64Encode2String(it)
                return EncodeUtils.base64Encode2String(it)
            }
        }
    }

    override fun aesIv(): String {
        return _aesIv
    }

    override fun aesKey(): String {
        return _aesKey
    }

    override fun appId(): String {
        return _appId
    }

    /**
     * The empty default makes initData skip all resource decryption.
     */
    open fun appInfoKey(): String {
        return ""
    }

    override fun appKey(): String {
        return _appKey
    }

    override fun appSecret(): String {
        return _appSecret
    }

    override fun initData() {
        super.initData()
        // All six keys go through one step: if the decrypted resource passes empty(), it replaces
        // the field and is written to MMKV under the same key; otherwise the cached value stays.
        if (!StringUtils.isEmpty(appInfoKey())) {

            val url = decryptKey("app_url")
            if (!url.empty()) {
                _url = url
                MMKVUtils.put("app_url", url)
            }
            val aesKey = decryptKey("aes_key")
            if (!aesKey.empty()) {
                _aesKey = aesKey
                MMKVUtils.put("aes_key", aesKey)
            }
            val aesIv = decryptKey("aes_iv")
            if (!aesIv.empty()) {
                _aesIv = aesIv
                MMKVUtils.put("aes_iv", aesIv)
            }
            val appKey = decryptKey("app_key")
            if (!appKey.empty()) {
                _appKey = appKey
                MMKVUtils.put("app_key", appKey)
            }
            val appSecret = decryptKey("app_secret")
            if (!appSecret.empty()) {
                _appSecret = appSecret
                MMKVUtils.put("app_secret", appSecret)
            }
            val appId = decryptKey("app_id")
            if (!appId.empty()) {
                _appId = appId
                MMKVUtils.put("app_id", appId)
            }
        }
    }

    /**
     * The base logout finishes before userData is cleared and LoginEvent(false) is posted, and
     * both of those happen on the main thread.
     */
    override fun logout() {
        super.logout()
        // Runs at once on the main thread, otherwise posted to it.
        ThreadUtils.runOnUiThread {
            userData.value = null
            Bus.post(Bus.LoginEvent(false))
        }
    }

    open fun toastMode(): String {
        return "dark"
    }

    override fun url(): String {
        return _url
    }

    open fun fontScale(): Float {
        return -1f
    }

    open fun orientation(): Int {
        return 1
    }

    open fun toastStyle(): IToastStyle<View>? {
        return null
    }
}
