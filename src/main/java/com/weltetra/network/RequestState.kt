/*
 * A sealed set of request lifecycle states: a Loading singleton, Error and Success with default
 * texts, and State, Start, Last and End holding a NetState.
 */
package com.weltetra.network

sealed class RequestState {
    object Loading : RequestState()
    data class Error(val message: String = "数据请求异常~"): RequestState()
    data class Success(val data: String = "请求成功~") : RequestState()
    data class State(val state: NetState): RequestState()
    data class Start(val state: NetState? = null) : RequestState()
    data class Last(val state: NetState? = null) : RequestState()
    data class End(val state: NetState? = null) : RequestState()

}
