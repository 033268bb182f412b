/*
 * Holds one parsed response (code, message, data string, success flag and raw body text) and reads
 * typed values out of data on demand. parses walks nested JSON objects along a key path before
 * converting the final value, and parse and parseJson wrap it with a non-null assertion.
 */
package com.weltetra.network

import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

class ResponseWrapper(var code: Int, var message: String) {

    /**
     * Starts as code -1 with an empty message until the converter fills them.
     */
    constructor() : this(-1, "")

    var data: String = ""
    var success = false
    var action = 0

    private var hasBeenHandled = false

    /**
     * Returns true only on the first call and false afterwards, so a consumer acts on a wrapper
     * once.
     */
    fun contentHandled(): Boolean {
        return if (!hasBeenHandled) {
            hasBeenHandled = true
            true
        } else {
            false
        }
    }

    //====================================== utils ======================================

    fun <T> parse(clazz: Class<T>, vararg objs: String): T {
        return parses<T?>(clazz, *objs)!!
    }

    fun parseJson(vararg objs: String): JSONObject {
        return parses<JSONObject?>(JSONObject::class.java, *objs)!!
    }

    /**
     * With no keys, the whole data string is converted. For example, String::class.java with keys
     * "user", "name" on {"user":{"name":"a"}} descends into user and returns "a".
     */
    fun <T> parses(clazz: Type, vararg objs: String): T {
        if (objs.isEmpty()) {
            if (clazz == String::class.java) {
                return data as T
            } else return if (clazz == JSONObject::class.java)
                JSONObject(data) as T
            else if (clazz == JSONArray::class.java)
                JSONArray(data) as T
            else if (clazz == List::class.java)
                JUtils.getList(data, clazz)
            else JUtils.getClass(data, clazz)
        }
        var jsonObject = JSONObject(data)
        // Every key but the last names a nested object. The last key is read according to clazz,
        // and any other type goes through JUtils.getClass on that value's string.
        if (objs.size > 1) for (i in 0..objs.size - 2) {
            jsonObject = JUtils.getJJson(jsonObject, objs[i])!!
        }
        return if (clazz == String::class.java)
            JUtils.getJStr(jsonObject, objs[objs.size - 1]) as T
        else if (clazz == JSONObject::class.java)
            JUtils.getJJson(jsonObject, objs[objs.size - 1]) as T
        else if (clazz == JSONArray::class.java)
            JUtils.getJJsonArr(jsonObject, objs[objs.size - 1]) as T
        else if (clazz == List::class.java)
            JUtils.getList(JUtils.getJStr(jsonObject, objs[objs.size - 1]), clazz)
        else JUtils.getClass(
            JUtils.getJStr(jsonObject, objs[objs.size - 1]), clazz
        )
    }

    var responseData: String = ""
}
