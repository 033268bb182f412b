/*
 * Caches string values by key in an in-memory map and in the MMKV store "url_cache", with optional
 * expiry. put picks the layers from time: LIVE writes only to memory, LIVEORFOREVER writes to
 * both, and any other value clears the memory entry and writes only to the store. Objects are
 * stored as JSON. A positive time also saves an expiry timestamp under "<key>_time". Both get
 * overloads look in memory first, then check that timestamp, then parse the stored string with
 * JUtils.parse.
 */
package com.weltetra.network

import android.util.ArrayMap
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVConfig
import java.lang.reflect.Type

object StringCache {

    const val HOUR = 60 * 60 * 1000L
    const val DAY = 24 * HOUR

    /**
     * Opens the store by ID on every call instead of keeping an instance.
     */
    fun mmkv(): MMKV = MMKV.mmkvWithID("url_cache", MMKVConfig())

    // Kept in memory only
    const val LIVE = -2L
    // Kept in memory and also persisted
    const val LIVEORFOREVER = -3L

    /**
     * The default of -1 persists the value with no expiry. For example, put("a", obj, HOUR) stores
     * "a_time" as now + 3600000.
     */
    fun put(key: String, value: Any, time: Long = -1) {
        if (time == LIVE) {
            cache[key] = (value as? String) ?: JUtils.GSON().toJson(value)
            return
        }
        if (time == LIVEORFOREVER) {
            cache[key] = (value as? String) ?: JUtils.GSON().toJson(value)
        } else {
            // A memory entry would win over the store in get, so an older in-memory copy must not
            // hide the new value.
            cache.remove(key)
        }
        if (value is String) {
            MMKVUtils.run { mmkv().put(key, value) }
        } else {
            MMKVUtils.run { mmkv().putJson(key, value) }
        }
        if (time > 0) {
            // Expiry timestamp stored next to the value
            MMKVUtils.run { mmkv().put("${key}_time", System.currentTimeMillis() + time) }
        } else {
            // A zero or negative time clears any earlier deadline, so the new value does not
            // expire on the old schedule.
            mmkv().removeValueForKey("${key}_time")
        }
    }

    /**
     * Clears the memory entry, the stored value and its timestamp together.
     */
    fun remove(key: String) {
        cache.remove(key)
        mmkv().removeValueForKey(key)
        mmkv().removeValueForKey("${key}_time")
    }

    /**
     * T::class.java carries no type arguments, so generic targets need the Type overload.
     */
    inline fun <reified T : Any> get(key: String): T? {
        return get<T>(key, T::class.java)
    }

    /**
     * A memory hit never expires. A stored "_time" of -1 means no deadline. With "_time" = 1000
     * and now = 2000, the value is deleted and null is returned. Any exception yields null.
     */
    fun <T> get(
        key: String,
        type: Type
    ): T? {
        try {
            if (cache.containsKey(key)) {
                return cache[key]?.let { JUtils.parse<T>(it, type) }
            }
            val last = mmkv().getLong("${key}_time", -1L)
            if (last != -1L && last < TimeUtils.getNowMills()) {
                mmkv().removeValueForKey(key)
                return null
            }
            val str = mmkv().decodeString(key)
            if (StringUtils.isEmpty(str)) {
                return null
            }
            return JUtils.parse<T>(str!!, type)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The flag is true only for a memory hit. If anything throws, the stack trace is printed and
     * data is not called.
     */
    fun <T> get(
        key: String,
        type: Type,
        data: (Boolean, T?) -> Unit
    ) {
        try {
            if (cache.containsKey(key)) {
                data(true, cache[key]?.let { JUtils.parse<T>(it, type) })
                return
            }
            val last = mmkv().getLong("${key}_time", -1L)
            if (last != -1L && last < TimeUtils.getNowMills()) {
                mmkv().removeValueForKey(key)
                data(false, null)
                return
            }
            val str = mmkv().decodeString(key)
            if (StringUtils.isEmpty(str)) {
                data(false, null)
                return
            }
            data(false, JUtils.parse<T>(str!!, type))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Values are kept as strings, so every read parses them again. Contents last only as long as
     * the process.
     */
    private val cache = ArrayMap<String, String>()
}
