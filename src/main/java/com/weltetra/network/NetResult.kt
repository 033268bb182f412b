/*
 * Response envelope whose codes 0 and 200 both count as success.
 */
package com.weltetra.network

data class NetResult<T>(val code: Int, val message: String, val data: T?) {
    fun isSuccess() = code == 0 || code == 200
}
