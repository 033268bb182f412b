/*
 * Holds a payment method's id, display name and numeric type.
 */
package com.weltetra.network.model

data class PayMethod(
    val payMethodId: String,
    val payMethodName: String,
    val payMethodType: Int
)
