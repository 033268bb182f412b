/*
 * Holds per-user and per-app network settings, keeping each user field both in memory and in MMKV.
 * Subclasses supply fixed credentials, keys and the base URL through the abstract methods. Stored
 * values are loaded at construction and reloaded by initData. Each setter writes the field and
 * then the matching MMKV key, so the two stay in step. The shared instance in the companion is
 * assigned elsewhere.
 */
package com.weltetra.network

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.StringUtils

abstract class NetConfig {

    private var _userId = MMKVUtils.string("user_userId", "")
    private var _wxAppId = MMKVUtils.string("user_wx_appid", "")
    private var _onKeyId = MMKVUtils.string("user_onkey_appid", "")
    private var _umengId = MMKVUtils.string("user_umeng_key", "")
    private var _umengSecret = MMKVUtils.string("user_umeng_secret", "")
    private var _oaid = MMKVUtils.string("user_oaid", "")
    private var _ext: String? = MMKVUtils.string("user_ext", "")
    private var _deviceCode =MMKVUtils.string("device_code", "")

    companion object {
        var instance: NetConfig? = null
    }


    /**
     * Login state is simply a non-empty stored user id, which logout clears.
     */
    open fun isLogin() = !StringUtils.isEmpty(_userId)

    abstract fun platformCode(): String

    abstract fun appId(): String

    open fun userId() = _userId

    abstract fun appKey(): String

    abstract fun appSecret(): String

    abstract fun aesKey(): String

    abstract fun aesIv(): String

    abstract fun url(): String

    open fun ext() = _ext

    open fun oaid() = _oaid


    fun deviceCode() : String{
        // The device id is fetched and persisted only once privacy consent is granted; before
        // that, or when a value is already cached, the cached value, possibly empty, is returned.
        return if(StringUtils.isEmpty(_deviceCode) && RetrofitUtils.allowPrivacy){
            DeviceUtils.getUniqueDeviceId().apply {
                setDeviceCode(this)
            }
        }else{
            _deviceCode
        }
    }

    open fun oneKeyAppId() = _onKeyId

    open fun weChatId() = _wxAppId

    open fun umengKey() = _umengId to _umengSecret

    /**
     * 账号被注销
     */
    open fun loginOutCode() = 109


    open fun logout() {
        _userId = ""
        _ext = null
        MMKVUtils.remove("user_ext")
        MMKVUtils.remove("user_userId")
    }

    /**
     * Re-reads the stored user fields but not oaid or device code; an absent ext becomes unknow
     * here, unlike the empty default used at construction.
     */
    open fun initData() {
        _userId = MMKVUtils.string("user_userId", "")
        _wxAppId = MMKVUtils.string("user_wx_appid", "")
        _onKeyId = MMKVUtils.string("user_onkey_appid", "")
        _umengId = MMKVUtils.string("user_umeng_key", "")
        _umengSecret = MMKVUtils.string("user_umeng_secret", "")
        _ext = MMKVUtils.string("user_ext", "unknow")
    }



    fun setDeviceCode(deviceCode: String) {
        _deviceCode = deviceCode
        MMKVUtils.put("device_code", deviceCode)
    }

    fun setExt(ext: String?) {
        _ext = ext
        // A null ext stays null in memory but is stored as unknow.
        MMKVUtils.put("user_ext", ext ?: "unknow")
    }

    fun setUserId(userId: String) {
        this._userId = userId
        MMKVUtils.put("user_userId", userId)
    }


    fun setWxAppId(wxAppId: String) {
        this._wxAppId = wxAppId
        MMKVUtils.put("user_wx_appid", wxAppId)
    }

    fun setOnKeyId(onKeyId: String) {
        this._onKeyId = onKeyId
        MMKVUtils.put("user_onkey_appid", onKeyId)
    }

    fun setUmengKey(umengId: String, secret: String) {
        _umengId = umengId
        _umengSecret = secret
        MMKVUtils.put("user_umeng_key", umengId)
        MMKVUtils.put("user_umeng_secret", secret)
    }

    fun setOaid(oaid: String) {
        _oaid = oaid
        MMKVUtils.put("user_oaid", oaid)
    }

}
