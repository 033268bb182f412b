/*
 * Debug-only logging helpers that tag each message with the caller's simple class name; release
 * builds log nothing.
 */
@file:JvmName("Logs")

package com.weltetra.wslib.exo

import android.util.Log
import com.blankj.utilcode.util.AppUtils

@JvmField
val DEBUG = AppUtils.isAppDebug()

fun Any.log(msg: String) {
    val tag = javaClass.simpleName
    if (DEBUG) Log.i(tag, msg)
}

inline fun Any.w(msg: String) {
    val tag = javaClass.simpleName
    if (DEBUG) Log.w(tag, msg)
}
