/*
 * Runs a countdown for a time-limited VIP coupon whose end moment is stored in MMKV under
 * "vip_coupon_time" in 10 ms units. doGetCoupon stores an end ten minutes ahead and calls start.
 * start reports START, then ticks every 10 ms and sends six-digit minute/second/hundredth arrays
 * to couponListener on the main thread until it reports END. retain decides whether the caller may
 * go on or should see the buy or get coupon prompt. If the context is a LifecycleOwner, onDestroy
 * stops the timer.
 */
package com.weltetra.core

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.weltetra.network.MMKVUtils
import com.weltetra.network.NetConfig
import com.blankj.utilcode.util.TimeUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CouponUtils(
        val context: Context,
        val showGetCoupon: () -> Unit = {},
        val showBuyCoupon: () -> Unit = {},
        val couponListener: (state: Int, time: Any?) -> Unit
) {

    // Values passed as the state argument of couponListener.
    @Retention(AnnotationRetention.RUNTIME)
    annotation class State {
        companion object {
            const val UPDATE = 0
            const val END = 1
            const val START = 3
        }
    }

    private var disposable: Disposable? = null
    private var times:Array<CharSequence>? = null
    // Set once the buy prompt has been shown, so later retain calls return true until destroy
    // resets it.
    private var isRetain = false;
    private var couponEndTime:Long = 0
    init {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    destroy()
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }

            })
        }
        couponEndTime = MMKVUtils.long_("vip_coupon_time")
    }
    fun destroy() {
        disposable?.dispose()
        isRetain = false
    }

    // Returns true for a logged-in VIP user or after the buy prompt was already shown. Otherwise
    // it shows the buy prompt when a coupon is active, or the get prompt when none is, and returns
    // false.
    fun retain(): Boolean {

        val user =  NetConfig.instance?.isLogin()?.let {
            if (!it){
                null
            }else{
                userData.value
            }
        }
        if (user != null && user.customerVipStatus) return true

        if (isRetain) return true
         if (isHasCoupon()){
            isRetain = true
            showBuyCoupon()
        }else{
            showGetCoupon()
        }
        return false
    }
    // Zeroes the end time in memory and in storage, then reports END even if no timer was running.
    fun clearCoupon(){
        disposable?.dispose()
        couponEndTime = 0
        MMKVUtils.put("vip_coupon_time",0L)
        MMKVUtils.remove("vip_coupon_time")
        couponListener(State.END,null)
    }
    fun isHasCoupon(): Boolean {
        return endTime() > 0
    }
    // Remaining coupon time, counted in units of 10 ms
    fun endTime(): Long {
        // Re-read from storage on each call, so values written by doGetCoupon or clearCoupon are
        // picked up; a result of zero or below means expired.
        couponEndTime = MMKVUtils.long_("vip_coupon_time")
        return couponEndTime - TimeUtils.getNowMills()/10
    }
    // Gives six zero digits until the first update has run.
    fun time(): Array<CharSequence> {
        return times?:arrayOf("0","0","0","0","0","0")
    }

    private  fun undateTime() {
       val endTime2 = endTime()
        if (endTime2 <= 0){
            val time = arrayOf<CharSequence>("0","0","0","0","0","0")
            times = time
            couponListener(State.UPDATE,time)
        }else{
            // Example: 12345 left gives 2 minutes, 3 seconds and 45 hundredths, so the digits are
            // 0,2,0,3,4,5.
            val min = (endTime2/6000).let { if (it<10) "0$it" else it }
            val second = (endTime2 % 6000 / 100).let { if (it<10) "0$it" else it }
            val itemNumber = (endTime2 % 100).let { if (it<10) "0$it" else it }
            val strings = arrayOf(min.toString().subSequence(0,1), min.toString().subSequence(1,2)
                , second.toString().subSequence(0,1), second.toString().subSequence(1,2)
                , itemNumber.toString().subSequence(0,1), itemNumber.toString().subSequence(1,2))
            times = strings
            couponListener(State.UPDATE,strings)
        }
    }

    fun start(){
        // Drops any earlier timer so only one subscription calls couponListener at a time.
        disposable?.dispose()
        val endTime2 = endTime()
        if (endTime2 <= 0) couponListener(State.END,null)
        else{
            couponListener(State.START,null)
            undateTime()
            // take(endTime2+1) emits ticks 0 through endTime2, and the last tick reports END; for
            // 500 left, END comes on tick 500, about 5 s later.
            disposable = Observable.interval(0, 10, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(endTime2+1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it >= endTime2){
                        couponListener(State.END,null)
                    }else{
                        undateTime()
                    }
                }
        }

    }
    fun doGetCoupon(){
        // 10 * 60 * 100 units of 10 ms is ten minutes.
        val  endTime =  TimeUtils.getNowMills() / 10 + 10 * 60 * 100
        couponEndTime = endTime
        MMKVUtils.put("vip_coupon_time",endTime)
        start()
    }
}
