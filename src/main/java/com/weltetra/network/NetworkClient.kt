package com.weltetra.network

import com.google.gson.reflect.TypeToken
import com.weltetra.network.model.LoginType
import com.weltetra.network.model.PayMethod
import com.weltetra.network.model.VipProduct
import io.reactivex.rxjava3.core.Observable
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * The app server's calls that several screens share, with the replies kept in StringCache where
 * a caller asks for it.
 */
object NetworkClient {

    fun api(): Api = RetrofitUtils.api(Api::class.java)

    /**
     * Sends a track event; the reply is not read.
     */
    fun log(trackKey: String) {
        api().log(trackKey).start()
    }

    /**
     * Registers the device. On success the SDK ids the server hands out are kept in NetConfig, and
     * the reply's data goes to the block.
     */
    fun initDevice(block: (Boolean, String) -> Unit) {
        api().initDevice().start(onSuccess = {
            val json = try { JSONObject(it.data) } catch (e: Exception) { JSONObject() }
            NetConfig.instance?.apply {
                JUtils.getJStr(json, "wxAppId").takeIf { id -> id.isNotEmpty() }?.let { id -> setWxAppId(id) }
                JUtils.getJStr(json, "oneKeyAppId").takeIf { id -> id.isNotEmpty() }?.let { id -> setOnKeyId(id) }
                JUtils.getJStr(json, "umengKey").takeIf { key -> key.isNotEmpty() }
                    ?.let { key -> setUmengKey(key, JUtils.getJStr(json, "umengSecret")) }
            }
            block(true, it.data)
        }, onError = { block(false, it.message) })
    }

    /**
     * The login ways the server allows: appLoginType 1 one-key, 2 WeChat, 3 phone (the order of
     * the block's flags).
     */
    fun loginType(block: (List<LoginType>?, Boolean, Boolean, Boolean) -> Unit) {
        cacheReq<List<LoginType>>(
            api().loginType(), "login_type", object : TypeToken<List<LoginType>>() {}.type, false
        ) { list, _ ->
            val types = list.orEmpty().map { it.appLoginType }
            block(list, types.contains(1), types.contains(2), types.contains(3))
        }
    }

    /**
     * The two pay slots: WeChat (type 1) first, Alipay (type 2) second.
     */
    fun payMethod(refresh: Boolean, block: (String, PayMethod?, PayMethod?) -> Unit) {
        cacheReq<List<PayMethod>>(
            api().getPayMethod(), "pay_method", object : TypeToken<List<PayMethod>>() {}.type, !refresh
        ) { list, error ->
            block(
                (error as? ResponseWrapper)?.message.orEmpty(),
                list?.firstOrNull { it.payMethodType == 1 },
                list?.firstOrNull { it.payMethodType == 2 })
        }
    }

    /**
     * The VIP products; the message is empty on success.
     */
    fun vipList(refresh: Boolean, block: (List<VipProduct>?, String) -> Unit) {
        cacheReq<List<VipProduct>>(
            api().vipList(), "vip_list", object : TypeToken<List<VipProduct>>() {}.type, !refresh
        ) { list, error -> block(list, (error as? ResponseWrapper)?.message.orEmpty()) }
    }

    /**
     * Spends the points of a function; the block gets the points left.
     */
    fun expendScore(code: String, block: (Int) -> Unit) {
        api().expendScore(code).get<Int>(null, Int::class.javaObjectType) { it?.let(block) }
    }

    /**
     * A reply kept under the key: served from the cache when useCache and it is there, else asked
     * for, converted, kept and handed on. The block gets (value, null) or (null, the failed reply).
     */
    fun <T> cacheReq(
        obs: Observable<ResponseWrapper>,
        key: String,
        type: Type,
        useCache: Boolean = true,
        convert: (String) -> String? = { it },
        callback: (T?, Any?) -> Unit,
    ) {
        if (useCache) {
            val cached = StringCache.get<T>(key, type)
            if (cached != null) {
                callback(cached, null)
                return
            }
        }
        obs.start(onSuccess = {
            val text = try { convert(it.data) } catch (e: Exception) { null }
            if (text.isNullOrEmpty()) {
                callback(null, it)
            } else {
                StringCache.put(key, text)
                callback(JUtils.parse<T>(text, type), null)
            }
        }, onError = { callback(null, it) })
    }
}
