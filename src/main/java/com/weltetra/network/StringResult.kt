/*
 * Holds a response code, message and data; success() accepts the success flag, code 0 or code 200.
 */
package com.weltetra.network

data class StringResult(
    var code: Int = -1,
    var message: String = "",
    var data: String = ""
) {


    fun success(): Boolean {
        return success || code == 0 || code == 200
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + message.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    /**
     * Declared in the body, so it is left out of equals, copy, toString and hashCode.
     */
    var success: Boolean = false
}
