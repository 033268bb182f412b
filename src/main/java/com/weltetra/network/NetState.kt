/*
 * Carries a request's action number, 0 by default, together with the stage that request has
 * reached.
 */
package com.weltetra.network

/**
 * 网络状态
 */
data class NetState(
    /**
     * 网络请求操作
     */
    val action: Int = 0,
    /**
     * 网络状态
     */
    val state: State
) {
    /**
     * End and Last both mean success, differing only in whether the end of the data was reached.
     */
    enum class State {
        /**
         * 请求开始
         */
        Start,

        /**
         * 请求加载中
         */
        Load,

        /**
         * 网络请求成功，非末尾
         */
        End,

        /**
         * 网络请求成功，到达末尾
         */
        Last,

        /**
         * 请求数据为空
         */
        Empty,

        /**
         * 请求数据非空
         */
        NotEmpty,

        /**
         * 请求数据出现异常
         */
        Error;
    }
}
