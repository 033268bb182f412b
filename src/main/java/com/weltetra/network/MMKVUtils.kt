/*
 * Wraps the default MMKV store with typed read and write helpers, plus JSON and Parcelable
 * storage. The object's init block initializes MMKV with the application context the first time
 * the object is loaded, and each helper then resolves the default instance per call. Values go in
 * through the MMKV extensions put and putJson, which choose an encode overload by runtime type.
 * They come back out through get, getObj or getJson.
 */
package com.weltetra.network

import android.content.Context
import android.os.Parcelable
import com.weltetra.network.JUtils.getClass
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVConfig
import java.lang.reflect.Type

object MMKVUtils {

    init {
        init(Utils.getApp())
    }

    private fun default_() = MMKV.defaultMMKV()

    fun init(context: Context) {
        MMKV.initialize(context)
    }

    fun clear() {
        default_().clearAll()
    }

    fun remove(key: String) {
        default_().removeValueForKey(key)
    }


    fun bool(key: String) = default_().decodeBool(key)


    fun bool(key: String, defaultValue: Boolean) = default_().decodeBool(key, defaultValue)


    inline fun <reified T : Any> get(key: String): T? {
        return MMKV.defaultMMKV().get<T>(key)
    }


    /**
     * Picks a decoder from the reified type: get<Int> resolves T to the primitive int, matches
     * Int::class.java and calls decodeInt; types not listed return null.
     */
    inline fun <reified T : Any> MMKV.get(key: String): T? {
        return when (T::class.javaPrimitiveType ?: T::class.java) {
            String::class.java -> decodeString(key) as? T
            Boolean::class.java -> decodeBool(key) as? T
            Int::class.java -> decodeInt(key) as? T
            Float::class.java -> decodeFloat(key) as? T
            Long::class.java -> decodeLong(key) as? T
            Double::class.java -> decodeDouble(key) as? T
            else -> null
        }
    }

    /**
     * 存放对象
     * 需要序列化对象
     */
    fun put(key: String, value: Any) = default_().put(key, value)


    /**
     * 存放对象
     * 需要序列化对象
     */
    fun MMKV.put(key: String, value: Any): Boolean {
        // Unlisted types, including collections, are not stored and return false; a Set<String>
        // argument statically selects the separate put overload instead.
        return when (value) {
            is String -> encode(key, value)
            is Int -> encode(key, value)
            is Boolean -> encode(key, value)
            is Long -> encode(key, value)
            is Float -> encode(key, value)
            is Double -> encode(key, value)
            is Parcelable -> encode(key, value)
            else -> false
        }
    }

    fun put(key: String, value: Set<String>) =
        default_().encode(key, value)


    fun int_(key: String) = default_().decodeInt(key)

    fun int_(key: String, defaultValue: Int) = default_().decodeInt(key, defaultValue)

    fun long_(key: String) = default_().decodeLong(key)

    fun long_(key: String, defaultValue: Long) =
        default_().decodeLong(key, defaultValue)


    fun double_(key: String) = default_().decodeDouble(key)
    fun double_(key: String, defaultValue: Double) =
        default_().decodeDouble(key, defaultValue)


    fun float_(key: String) = default_().decodeFloat(key)
    fun float_(key: String, defaultValue: Float) =
        default_().decodeFloat(key, defaultValue)


    inline fun <reified T : Parcelable> getObj(key: String): T? {
        return MMKV.defaultMMKV().getObj<T>(key)
    }

    inline fun <reified T : Parcelable> MMKV.getObj(key: String): T? {
        return decodeParcelable(key, T::class.java)
    }


    fun string(key: String) = default_().decodeString(key)
    fun string(key: String, defaultValue: String) =
        default_().decodeString(key, defaultValue)


    /**
     * Passes null as the default, so an absent key gives null rather than an empty set.
     */
    fun stringSet(key: String) = default_().decodeStringSet(key, null)


    fun <T : Parcelable> obj(key: String, tClass: Class<T>) =
        default_().decodeParcelable(key, tClass, null)


    fun <T : Parcelable> obj(key: String, tClass: Class<T>, defaultValue: T) =
        default_().decodeParcelable(key, tClass, defaultValue)


    fun putJson(key: String, any: Any) = default_().putJson(key, any)

    fun MMKV.putJson(key: String, any: Any) {
        // Strings are stored unchanged; any other value is serialized to JSON text with the Gson
        // from JUtils before storing.
        when (any) {
            is String -> this.put(key, any)
            else -> this.put(key, JUtils.GSON().toJson(any))
        }
    }


    inline fun <reified T> MMKV.getJson(key: String): T? = getJson(key, T::class.java)

    fun <T> MMKV.getJson(key: String, type: Type): T? {
        // Reads the stored string and converts it with JUtils' getClass for the given type; an
        // absent key gives null.
        return this.get<String>(key)?.let {
            it.getClass(type)
        }
    }

    /**
     * Opens a separate named MMKV instance with a default MMKVConfig, apart from the default store
     * the other helpers use.
     */
    fun with(id: String): MMKV {
        return MMKV.mmkvWithID(id, MMKVConfig())
    }
}
