// Stands in for the one-key login SDK (com.shlogin.sdk): a small replacement. Carrier sign-in is not rebuilt,
// so init and pre-login report that one-key login is unavailable and the app's own login runs.
package com.shlogin.sdk.listener

import android.app.Activity

fun interface InitListener {
    fun getInitStatus(code: Int, result: String)
}

interface LoginActivityStatusListener {
    fun onActivityCreated(activity: Activity?)
    fun onActivityDestroyed(activity: Activity?)
}

fun interface OpenLoginAuthListener {
    fun getOpenLoginAuthStatus(code: Int, result: String)
}

fun interface OneKeyLoginListener {
    fun getOneKeyLoginStatus(code: Int, result: String)
}
