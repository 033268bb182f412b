/*
 * Runs in-app payment from choosing a method to a verified order. bindPayMethod fills a two-slot
 * chooser with the methods returned by NetworkClient and reports the selected one. createOrder
 * asks the server for an order, then hands the returned payload to WeChat or Alipay. A confirmed
 * payment goes through postPaySuccess, which checks the order and refreshes user info before the
 * final callback. The WeChat result arrives later through wxPayHandle, which calls the one-shot
 * weiChatPayListener that createOrder stored before sending the request.
 */
package com.weltetra.core

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import com.alipay.sdk.app.PayTask
import com.weltetra.network.JUtils
import com.weltetra.network.NetworkClient
import com.weltetra.network.get
import com.weltetra.network.model.PayMethod
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object PayUtils {

    /**
     * Only one handler is held, so a second WeChat createOrder before a response replaces the
     * first handler.
     */
    var weiChatPayListener: ((Int) -> Unit)? = null

    /**
     * Shared by every order; it is reset by createOrder and set by postPaySuccess, so each order
     * is reported as a success at most once.
     */
    private var paySuccess = false

    fun wxPayHandle(resp: BaseResp?) {
        resp ?: return
        // 5 is the type of a WeChat pay response
        if (resp.type == 5) {
            // The listener is cleared after one call, so a repeated pay response does nothing.
            weiChatPayListener?.invoke(resp.errCode)
            weiChatPayListener = null
        }
    }

    /**
     * root must hold two child groups, and each group's child at index 2 must be an ImageView;
     * otherwise the casts in setState throw.
     */
    fun bindPayMethod(
        root: ViewGroup,
        isLoad: Boolean = true,
        selectedRes: Int,
        unselectRes: Int,
        payMethodListener: (PayMethod?) -> Unit,
    ) {
        // The first slot marks pay method type 1, the second type 2
        fun setState(payMethod: PayMethod) {

            ((root.getChildAt(0) as ViewGroup).getChildAt(2) as ImageView).apply {
                if (payMethod.payMethodType == 1) {
                    setImageResource(selectedRes)
                } else setImageResource(unselectRes)
            }

            ((root.getChildAt(1) as ViewGroup).getChildAt(2) as ImageView).apply {
                if (payMethod.payMethodType == 2) {
                    setImageResource(selectedRes)
                } else setImageResource(unselectRes)
            }
        }

        // The callback gives a message and up to two methods, and a missing method hides its slot.
        NetworkClient.payMethod(!isLoad) { msg, first, second ->
            root.apply {

                getChildAt(0).run {
                    visible(first != null)
                    // Slot 0 starts selected; if first exists, its method is applied and reported
                    // right away.
                    isSelected = true
                    first?.let {
                        setState(it)
                        payMethodListener(it)
                    }
                    setOnClickListener {
                        // A tap changes the selection only when both methods exist and this slot
                        // is not already selected, so with a single method the taps do nothing.
                        if (!isSelected && first != null && second != null) {
                            isSelected = true
                            root.getChildAt(1).isSelected = false
                            setState(first!!)
                            payMethodListener(first)
                        }
                    }
                }

                getChildAt(1).run {
                    visible(second != null)
                    // Slot 1 starts selected only when first is null. For example, first = null
                    // and second of type 2 selects slot 1, marks it, and reports second.
                    isSelected = first?.let { false } ?: true
                    second?.let {
                        if (first == null) {
                            setState(it)
                            payMethodListener(it)
                        }
                    }
                    setOnClickListener {
                        if (!isSelected && first != null && second != null) {
                            isSelected = true
                            root.getChildAt(0).isSelected = false
                            setState(second!!)
                            payMethodListener(second)
                        }
                    }
                }

            }

            // The message is shown only when there is no method to offer.
            if (first == null && second == null) warn(msg)
        }
    }

    fun createOrder(
        context: Activity,
        productId: String,
        method: PayMethod,
        useDiscount: Boolean = false,
        payListener: (Boolean, String?) -> Unit,
    ) {
        // Reset so that the success guard in postPaySuccess allows this new order.
        paySuccess = false
        NetworkClient.api().createOrder(productId, method.payMethodId, if (useDiscount) 1 else 0)
            .get<String>(context as? LifecycleOwner, error = {
                payListener.invoke(false, it.message)
            }) {
                // The listener gets (false, "load") once the order exists and before the payment
                // app returns, so it sees this before the final result.
                payListener(false, "load")
                // Type 1 pays through WeChat, anything else through Alipay
                if (method.payMethodType == 1) {
                    // WeChat code 0 is success and -2 is a cancel; every other code is a failure.
                    weiChatPayListener = { code ->
                        when (code) {
                            -2 -> payListener(false, "支付取消")
                            0 -> postPaySuccess(JUtils.parse(it, String::class.java, "orderSn"), payListener)
                            else -> payListener(false, "支付失败！")
                        }
                    }
                    // The same server string supplies the WeChat fields and the orderSn.
                    wxPay(WSUtils.createWXApi(context), JSONObject(it))
                } else {
                    zfbPay(
                        PayTask(context),
                        JSONObject(it)
                    ) { status, msg ->
                        when (status) {
                            "9000" -> {
                                postPaySuccess(JUtils.parse(it, String::class.java, "orderSn"), payListener)
                            }
                            "6001" -> payListener.invoke(false, "支付取消")
                            else -> payListener.invoke(false, "支付失败！")
                        }
                    }
                }
            }
    }

    /**
     * The JSON keys use mixed case ("prepayid", "noncestr") and are read exactly as spelled.
     */
    fun wxPay(api: IWXAPI, json: JSONObject) {
        PayReq().run {
            appId = JUtils.getJStr(json, "appId")
            partnerId = JUtils.getJStr(json, "partnerId")
            prepayId = JUtils.getJStr(json, "prepayid")
            packageValue = JUtils.getJStr(json, "packageValue")
            nonceStr = JUtils.getJStr(json, "noncestr")
            timeStamp = JUtils.getJStr(json, "timestamp")
            sign = JUtils.getJStr(json, "sign")
            api.sendReq(this)
        }
    }

    fun zfbPay(alipay: PayTask, json: JSONObject, payListener: (String?, String?) -> Unit) {
        Observable.create<Map<String, String>> {
            // payV2 blocks until Alipay returns, so it runs on the io scheduler, and the result is
            // handled on the main thread.
            it.onNext(alipay.payV2(JUtils.getJStr(json, "orderString"), true))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                payListener(it["resultStatus"], it["result"])
            }, {
                // On an error both values are null, and createOrder then reports a failure.
                payListener(null, null)
            })
    }

    private fun postPaySuccess(orderId: String?, payListener: (Boolean, String?) -> Unit) {
        // The result is reported the same way whether the user info refresh succeeds or fails
        fun uploadInfo(isSuccess: Boolean, msg: String?) {
            WSClient.updateUserInfo({
                payListener(isSuccess, msg)
            }, {
                payListener(isSuccess, msg)
            })
        }

        // A second success report for the same order stops here.
        if (paySuccess) return
        paySuccess = true
        // The event is posted before verification, even when orderSn is missing.
        EventBus.getDefault().post(Bus.PayEvent(true))
        orderId ?: run {
            payListener(false, "验证失败！")
            return
        }
        // A failed check reports false after 1000 ms and a passed check reports true after 200 ms,
        // and both go through uploadInfo.
        NetworkClient.api().checkOrder(orderId)
            .get<String>(error = {
                ThreadUtils.runOnUiThreadDelayed({ uploadInfo(false, "验证失败！") }, 1000L)
            }) {
                ThreadUtils.runOnUiThreadDelayed({ uploadInfo(true, null) }, 200L)
            }
    }

}
