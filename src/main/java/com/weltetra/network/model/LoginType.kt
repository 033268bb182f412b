package com.weltetra.network.model

/**
 * 支持的登录方式
 */
data class LoginType(val appLoginTypeName: String, val appLoginType: Int)
