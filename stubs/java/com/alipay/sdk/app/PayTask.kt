// Stands in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). Paying needs the Alipay app or its
// web cashier, a billing service that is not rebuilt, so every order answers unpaid (4000, 订单支付失败).
package com.alipay.sdk.app

import android.app.Activity

class PayTask(activity: Activity) {
    /** Pays the order string; the answer carries the SDK's resultStatus, result and memo. */
    fun payV2(orderInfo: String?, showLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "4000", "result" to "", "memo" to "订单支付失败")
}
