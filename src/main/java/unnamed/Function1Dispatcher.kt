/*
 * One-argument callback whose behaviour is picked by kind, with first, second and third captured
 * at construction and p1 supplied at call time. Kind 0 starts a payment with p1 as a string, kind
 * 1 applies one-key login theme configs, and kind 2 forwards to Transformations.a. Any other kind
 * sets a coupon note on the TextView passed as p1.
 */
package unnamed

import android.app.Activity
import android.widget.TextView

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations

import com.weltetra.core.CouponUtils
import com.weltetra.core.PayUtils
import com.weltetra.core.vip.VipAdapter
import com.weltetra.effectstools.TXOneKey
import com.weltetra.network.model.PayMethod
import com.weltetra.network.model.VipProduct
import com.shlogin.sdk.OneKeyLoginManager

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class Function1Dispatcher(
  val first: Any?,
  val second: Any?,
  val kind: Int,
  val third: Any?
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when(kind) {
      0 -> return PayUtils.startPay(
        first as Function2<Any?, Any?, Unit>,
        second as PayMethod,
        third as Activity,
        p1 as String)
      1 -> {
        (first as TXOneKey).let { one ->
          val title = second as String?
          val dismiss = third as TaskDispatcher0
          val hint = p1 as String?
          val mTitleBar = one.buildLoginUIConfig(title ?: "", hint ?: "")
          val mHeader = one.buildLoginUIConfig(title ?: "", hint ?: "")
          OneKeyLoginManager.getInstance().setAuthThemeConfig(mTitleBar, mHeader)
          dismiss()
        }
        return Unit
      }
      2 -> return Transformations.a(first as Function1<Any?, Any?>, second as Ref.ObjectRef<Any?>, third as MediatorLiveData<Any?>, p1)
      else -> return VipAdapter.setCouponNote(first as CouponUtils, second as Array<out CharSequence>, third as VipProduct, p1 as TextView)
    }
  }
}
