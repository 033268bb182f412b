package com.weltetra.core.vip

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weltetra.core.PayUtils
import com.weltetra.core.blockLogin
import com.weltetra.core.blockVipAgreement
import com.weltetra.core.load
import com.weltetra.core.toastLevel
import com.weltetra.network.NetworkClient
import com.weltetra.network.model.PayMethod
import com.weltetra.network.model.VipProduct
import com.lxj.xpopup.impl.LoadingPopupView

/**
 * The VIP page's state: the products, the one selected (kept in step with each product's
 * defaultCheck by the adapters), the coupon switches, the pay method and the agreement flag.
 */
class VipViewModel : ViewModel() {
    private val products = MutableLiveData<List<VipProduct>>()
    val vipLiveData: LiveData<List<VipProduct>> = products

    var selected: VipProduct? = null

    /** The user wants the coupon price (switched on when a coupon starts). */
    var useCoupon = false

    /** A coupon is held (CouponUtils.isHasCoupon(), refreshed by the page). */
    var hasCoupon = false

    var payMethod: PayMethod? = null

    /** The VIP agreement is accepted. */
    var allow = false

    /** Loads the products (from the cache unless refresh); onError when none came. */
    fun loadData(refresh: Boolean = false, onError: () -> Unit) {
        NetworkClient.vipList(refresh) { list, _ -> onProductsLoaded(onError, list) }
    }

    private fun onProductsLoaded(onError: () -> Unit, list: List<VipProduct>?) {
        if (list.isNullOrEmpty()) return onError()
        // The server's default product is the selection; without one the first is.
        selected = list.firstOrNull { it.defaultCheck == 1 } ?: list.first().also { it.defaultCheck = 1 }
        products.postValue(list)
    }

    /** The product the coupon applies to. */
    fun couponItem(): VipProduct? = vipLiveData.value?.firstOrNull { it.hasCoupon() }

    /** The coupon's amount off, which is also the price a product must pass for it to apply. */
    fun couponPrice(): Int? = couponItem()?.discountAmount?.toInt()

    /**
     * Buys the selected product with the pay method: login and the agreement first, then onStart,
     * the order and the pay SDK; onResult gets the outcome once known.
     */
    fun pay(activity: Activity, onStart: () -> Unit, onResult: (Boolean) -> Unit) {
        val product = selected ?: return "请选择会员套餐~".toastLevel(2)
        val method = payMethod ?: return "请选择支付方式~".toastLevel(2)
        blockLogin {
            blockVipAgreement(activity, allow) {
                onStart()
                val loading = activity.load("支付中...")
                loading.show()
                val useDiscount = useCoupon && hasCoupon && product.hasCoupon()
                PayUtils.createOrder(activity, product.goodsProductId, method, useDiscount) { success, msg ->
                    onPayResult(onResult, loading, success, msg)
                }
            }
        }
    }

    private fun onPayResult(onResult: (Boolean) -> Unit, loading: LoadingPopupView, success: Boolean, msg: String?) {
        loading.dismiss()
        // "load": the order is made and the pay app opens; the outcome comes later.
        if (msg == "load") return
        if (success) "支付成功~".toastLevel(1) else (msg ?: "支付失败！").toastLevel(3)
        onResult(success)
    }
}
