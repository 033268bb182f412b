/*
 * Describes a VIP product and picks its display price.
 */
package com.weltetra.network.model

data class VipProduct(
    var defaultCheck: Int,
    val goodsDescription: String,
    val goodsName: String,
    val goodsProductId: String,
    val goodsTips: String,
    val oringinPrice: Float,
    val payPrice: Float,
    val discountAmount: Float,
    val payDiscountPrice: Float,
    val totalScore: Int,
) {
    fun hasCoupon(): Boolean = discountAmount > 0f && (payPrice - discountAmount) > 0
    /**
     * With payPrice 30, discountAmount 5, payDiscountPrice 25 and useCoupon true, the result is
     * "25". toInt truncates, so 25.9 also shows "25".
     */
    fun showPrice(useCoupon: Boolean): String =
        (if (hasCoupon() && useCoupon) payDiscountPrice else payPrice).toInt()
            .toString()
}
