/*
 * Wraps android.util.Log so output appears only while debug is true; debug starts from
 * AppUtils.isAppDebug but can be reassigned at runtime. Overloads taking Any use the object's
 * simple class name as the tag, and e with an Any tag calls Log.e directly without the debug
 * check.
 */
package com.weltetra.network

import android.util.Log
import com.blankj.utilcode.util.AppUtils

object Logs {
    var debug = AppUtils.isAppDebug()

    fun d(tag: Any, text: String) {
        d(tag.javaClass.simpleName, text)
    }

    fun e(tag: Any, text: String) {
        Log.e(tag.javaClass.simpleName, text)
    }

    fun i(tag: Any, text: String) {
        i(tag.javaClass.simpleName, text)
    }

    fun printStackTrace(t: Throwable) {
        if (debug) t.printStackTrace()
    }

    fun w(tag: Any, text: String) {
        w(tag.javaClass.simpleName, text)
    }

    fun e(tag: String, text: String) {
        if (debug) Log.e(tag, text)
    }

    fun i(tag: String, text: String) {
        if (debug) Log.i(tag, text)
    }

    fun w(tag: String, text: String) {
        if (debug) Log.w(tag, text)
    }


    fun d(tag: String, text: String) {
        if (debug) Log.d(tag, text)
    }
}
