package com.weltetra.core

import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.SizeUtils

/* dp -> px at the device density, e.g. getDp(10) or 10.getDp() */

fun getDp(dp: Int): Int = SizeUtils.dp2px(dp.toFloat())

fun getDp(dp: Float): Int = SizeUtils.dp2px(dp)

@JvmName("intGetDp")
fun Int.getDp(): Int = getDp(this)

/** The signed-in user's info (the userData kept in MMKV). */
fun getUserData(): LiveData<LoginUtils.UserInfo> = userData
