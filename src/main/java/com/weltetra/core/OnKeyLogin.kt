package com.weltetra.core

import android.app.Activity

/**
 * The flags start false and are not changed here, so subclasses own them and must set them around
 * init and pre-login.
 */
abstract class OnKeyLogin {
    var isInit = false
    var isLoadPre = false
    var isPreLogin = false
    var isLoading = false
    var preSuccessListener: ((state: Boolean) -> Unit)? = null

    /**
     * SUCCESS is the only positive state; every failure or exit state is negative.
     */
    annotation class OnKeyState {
        companion object {
            const val SUCCESS = 1//成功
            const val ERROR = -1//失败
            const val BACK = -2//返回键
            const val INITERROR = -3//初始化失败
        }
    }

    /**
     * @param callBack:init success or fail
     */
    abstract fun onKeyInit(callBack: (state: Boolean) -> Unit)

    /**
     * 预登录
     * @param activity:activity
     * @param successListener：预登陆成功的回调
     */
    abstract fun preLogin(activity: Activity, successListener: ((state: Boolean) -> Unit)?)


    /**
     * 一键登录
     * @param activity:activity
     * @param actionListener:结果回调（state,token,carrier)
     */
    abstract fun showOneKeyLogin(activity: Activity,  actionListener: ((state: Int, token: String?, carrier: String?) -> Unit)?)
}
