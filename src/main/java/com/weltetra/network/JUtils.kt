package com.weltetra.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.lang.reflect.Type
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

/**
 * Json helpers on one shared Gson.
 */
object JUtils {

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    private val exposeGson: Gson = GsonBuilder().disableHtmlEscaping().serializeNulls().create()

    fun GSON(): Gson = gson

    /**
     * Used for request bodies, where a null value is still sent as a key.
     */
    fun exposeGson(): Gson = exposeGson

    /**
     * Every key but the last walks into nested objects; the value found (or the whole text when
     * no key is given) is converted to the type. Anything missing or unreadable gives null.
     */
    fun <T> parse(json: String?, type: Type, vararg keys: String): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            var element: JsonElement? = JsonParser.parseString(json)
            for (key in keys) {
                element = if (element != null && element.isJsonObject) element.asJsonObject.get(key) else null
            }
            if (element == null || element.isJsonNull) null
            else if (type == String::class.java && element.isJsonPrimitive) element.asString as T
            else gson.fromJson<T>(element, type)
        } catch (e: Exception) {
            if (type == String::class.java && keys.isEmpty()) json as T else null
        }
    }

    /**
     * The value as text: objects and arrays as their json, missing or null as "".
     */
    fun getJStr(json: JSONObject, key: String): String {
        if (!json.has(key) || json.isNull(key)) return ""
        return json.opt(key)?.toString() ?: ""
    }

    @JvmName("getJStrOf")
    fun JSONObject.getJStr(key: String): String = getJStr(this, key)

    fun getJNum(json: JSONObject, key: String): Int = json.optInt(key, 0)

    @JvmName("getJNumOf")
    fun JSONObject.getJNum(key: String): Int = getJNum(this, key)

    fun getJJson(json: JSONObject, key: String): JSONObject? = json.optJSONObject(key)

    fun getJJsonArr(json: JSONObject, key: String): JSONArray? = json.optJSONArray(key)

    fun <T> getList(json: String, type: Type): T = gson.fromJson(json, type)

    fun <T> getClass(json: String, type: Type): T = gson.fromJson(json, type)

    @JvmName("getClassOf")
    fun <T> String.getClass(type: Type): T = getClass(this, type)

    /**
     * Puts the value under the key path, making the objects on the way.
     */
    fun puts(json: JSONObject, keys: Array<String>, value: Any?) {
        var target = json
        for (i in 0 until keys.size - 1) {
            target = target.optJSONObject(keys[i]) ?: JSONObject().also { target.put(keys[i], it) }
        }
        target.put(keys.last(), value ?: JSONObject.NULL)
    }

    fun toNumber(text: String?): Int = text?.trim()?.toDoubleOrNull()?.toInt() ?: 0

    fun toLongNumber(text: String?): Long = text?.trim()?.toDoubleOrNull()?.toLong() ?: 0L

    fun RequestBody.asString(): String = Buffer().also { writeTo(it) }.readUtf8()
}
