package com.weltetra.network

/**
 * description 网络请求失败的错误类型
 */
enum class ExceptionReason(val code: Int, val msg: String) {

    /**
     * 解析错误
     */
    PARSE_ERROR(-1, "网络数据解析出错~"),

    /**
     * 网络问题
     */
    BAD_NETWORK(-2, "网络连接出错~"),

    /**
     * 连接错误
     */
    CONNECT_ERROR(-3, "网络连接出错~"),

    /**
     * 连接超时
     */
    CONNECT_TIMEOUT(-4, "网络连接超时~"),

    /**
     * 未知错误
     */
    UNKNOWN_ERROR(-5, "网络连接出现未知错误~"),

    /**
     * 代理问题
     */
    PROXY(-6, "网络错误，请检查网络状态或者关闭代理~")

}
