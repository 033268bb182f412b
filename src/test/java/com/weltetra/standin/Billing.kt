package com.weltetra.standin

/*
 * What billing does to the stand-in server's state, for the tests alone: the stand-in itself has no way to pay.
 */

/** Marks an order paid and grants its product's VIP days and points; false if unknown or already paid. */
fun StandInServer.setPaid(orderSn: String): Boolean = synchronized(this) {
    val order = orders[orderSn]
    val account = order?.let { accounts[it.customerId] }
    if (account == null || order.paid) return false
    order.paid = true
    val goods = StandInServer.find(config.getAsJsonArray("goods"), "goodsProductId", order.productId)
    account.vipEnd = maxOf(account.vipEnd, System.currentTimeMillis()) + goods["vipDays"].asInt * StandInServer.DAY
    account.score += goods["totalScore"].asInt
    true
}

/** Makes the account VIP for 30 days (no points), or ends its VIP; false if the account is unknown. */
fun StandInServer.setVip(customerId: String, vip: Boolean): Boolean = synchronized(this) {
    val account = accounts[customerId] ?: return false
    account.vipEnd = if (vip) System.currentTimeMillis() + 30 * StandInServer.DAY else 0
    true
}
