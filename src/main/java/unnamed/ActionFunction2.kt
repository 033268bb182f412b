/*
 * Packs many unrelated two-argument lambdas into one Function2, with the behaviour picked by
 * caseIndex, which is fixed at construction. Each invoke casts p1 and p2 to the types its case
 * expects, so wrong argument types for a case throw ClassCastException. Several cases are fold
 * steps over CoroutineContext elements: building a string, merging contexts, counting or finding
 * thread-context elements. Two cases resolve serializers from a KClass and type arguments, and the
 * rest forward to helpers for alerts, popups, item offsets and VIP list items. Any unmatched
 * index, including negatives and values above 24, falls through to WSClient.styleUpdateDialog.
 */
package unnamed

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.View

import androidx.collection.ArrayMap

import com.weltetra.core.LocationUtils
import com.weltetra.core.WSClient
import com.weltetra.core.instance
import com.weltetra.core.databinding.DialogAlertBinding
import com.weltetra.core.databinding.ItemVipBinding
import com.weltetra.core.ui.BViewHolder
import com.weltetra.core.ui.frag.LogoffFrag
import com.weltetra.core.ui.frag.OpinionFrag
import com.weltetra.core.ui.frag.PreferenceFrag
import com.weltetra.core.ui.popup.AiMarkAlert
import com.weltetra.core.ui.popup.Alert
import com.weltetra.core.ui.popup.CenterPopup
import com.weltetra.core.vip.VipAdapter
import com.weltetra.effectstools.model.History
import com.weltetra.effectstools.ui.SettingFrag
import com.weltetra.effectstools.ui.VIPFrag
import com.luck.picture.lib.entity.LocalMedia

import java.io.Serializable

import kotlin.Unit
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ThreadContextElement
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.modules.SerializersModuleKt

class ActionFunction2(val caseIndex: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (caseIndex) {
      0 -> return AiMarkAlert.bindPopupView(p1 as CenterPopup, p2 as View)
      1 -> return com.weltetra.effectstools.App.commonFragment(p1 as Int, p2 as Intent?)
      2 -> {
        // Both arguments are cast only to check their types, and this case always yields Unit.
        p1 as Long;
        p2 as Long
        return Unit
      }
      3 -> {
        val acc: String = p1 as String
        val element: CoroutineContext.Element = p2 as CoroutineContext.Element
        // String fold step: an empty accumulator returns the element alone, so folding elements A
        // and then B gives "A" and then "A, B".
        if (acc.isEmpty()) return element.toString()
        return "$acc, $element"
      }
      4 -> {
        // Returns the first argument unchanged and ignores the second.
        return p1
      }
      5 -> {
        val context: CoroutineContext = p1 as CoroutineContext
        val element: CoroutineContext.Element = p2 as CoroutineContext.Element
        // Removing the element's key first means an element with the same key is replaced rather
        // than kept twice.
        val minusKey: CoroutineContext = context.minusKey(element.key)
        if (minusKey === EmptyCoroutineContext) return element
        // When there is a continuation interceptor, it is pulled out and re-added last, so it ends
        // up outermost. For example, folding B into [A, I] gives left [A] and the result [[A, B],
        // I].
        val key: ContinuationInterceptor.Key = ContinuationInterceptor.Key
        val interceptor: ContinuationInterceptor? = minusKey.get(key)
        return if (interceptor == null) {
          CombinedContext(minusKey, element) as CoroutineContext
        } else {
          val left: CoroutineContext = minusKey.minusKey(key)
          if (left === EmptyCoroutineContext) {
            // Only the interceptor was left, so the result is the element followed by the
            // interceptor.
            CombinedContext(element as CoroutineContext, interceptor) as CoroutineContext
          } else {
            CombinedContext(CombinedContext(left, element) as CoroutineContext, interceptor) as CoroutineContext
          }
        }
      }
      6 -> {
        val hasCopyableElements: Boolean = p1 as Boolean
        val element: CoroutineContext.Element = p2 as CoroutineContext.Element
        val result: Boolean
        // Sticky OR: once any element is copyable, the flag stays true for the rest of the fold.
        if (hasCopyableElements || element is CopyableThreadContextElement<*>) {
          result = true
        } else {
          result = false
        }
        return result
      }
      7 -> {
        val context: CoroutineContext = p1 as CoroutineContext
        val element: CoroutineContext.Element = p2 as CoroutineContext.Element
        if (element is CopyableThreadContextElement<*>) {
          // Copyable elements are added through l() rather than as they are, and other elements
          // are added directly.
          return context.plus(element.l()) as CoroutineContext
        }
        return context.plus(element) as CoroutineContext
      }
      8 -> {
        // Uses equals, so a null p1 matches only a null p2.
        return p1 == p2
      }
      9 -> return LocationUtils.setPermissionDialogText(p1 as Alert, p2 as DialogAlertBinding)
      10 -> return LogoffFrag.hideDialogTitle(p1 as Alert, p2 as DialogAlertBinding)
      11 -> return OpinionFrag.applyItemOffsets(p1 as Rect, p2 as Int)
      12 -> return PreferenceFrag.configureAlert(p1 as Alert, p2 as DialogAlertBinding)
      13 -> {
        p1 as Int;
        p2 as CoroutineContext.Element
        // Counting step: each call adds one whatever the element is, so folding three elements
        // from 0 yields 3.
        return p1 + 1
      }
      14 -> {
        val serializerOrNull: KClass<Any> = p1 as KClass<Any>;
        val k: List<KType> = p2 as List<KType>
        // The !! makes a null result throw NullPointerException instead of letting this case
        // return null.
        val serializers = SerializersKt.c(SerializersModuleKt.a, k, true)!!
        return SerializersKt.a(serializerOrNull, serializers, TypeListFunction(k, 1))
      }
      15 -> {
        val serializerOrNull: KClass<Any> = p1 as KClass<Any>;
        val k: List<KType> = p2 as List<KType>
        val serializers = SerializersKt.c(SerializersModuleKt.a, k, true)!!
        // Unlike case 14, this case uses TypeListFunction case 2 and passes a non-null result
        // through BuiltinSerializersKt.b. A null result is returned as null.
        val serializer = SerializersKt.a(serializerOrNull, serializers, TypeListFunction(k, 2))
        return if (serializer != null) BuiltinSerializersKt.b(serializer) else null
      }
      16 -> return SettingFrag.hideCancelButton(p1 as Alert, p2 as DialogAlertBinding)
      17 -> return com.weltetra.effectstools.ui.TempFrag.bindMarginSpacing(p1 as Rect, p2 as Int)
      18 -> {
        val element: CoroutineContext.Element = p2 as CoroutineContext.Element
        // Elements that are not ThreadContextElement leave the accumulator untouched.
        if (element !is ThreadContextElement<*>) return p1
        val nValues: Int
        // A non-Int accumulator counts as 1. A count of 0 returns the element itself instead of a
        // number, so starting from 0 the first ThreadContextElement yields the element, the next
        // yields 2, and the one after yields 3.
        if (p1 is Int) {
          nValues = p1 as? Int ?: 1
        } else {
          nValues = 1
        }

        if (nValues == 0) return element
        return nValues + 1
      }
      19 -> {
        p1 as ThreadContextElement<*>?;
        val element: CoroutineContext.Element = p2 as CoroutineContext.Element
        // Find-first step: an element already found is kept. Otherwise the current element is
        // taken if it is a ThreadContextElement, and null is returned if it is not.
        if (p1 != null) {
          return p1
        } else if (element !is ThreadContextElement<*>) {
          return null
        } else {
          return element
        }
      }
      20 -> return VIPFrag.styleVipItem(p1 as ItemVipBinding, p2 as Boolean)
      21 -> return VIPFrag.bindCouponGetDialog(p1 as CenterPopup, p2 as View)
      22 -> {
        val holder: BViewHolder = p1 as BViewHolder;
        val isCurrent: Boolean = p2 as Boolean
        return VipAdapter.setHolderItemState(holder, isCurrent)
      }
      23 -> {
        val binding: ItemVipBinding = p1 as ItemVipBinding;
        val isCurrent: Boolean = p2 as Boolean
        return VipAdapter.setBindingItemState(binding, isCurrent)
      }
      24 -> return WSClient.styleConsumerAlert(p1 as Alert, p2 as DialogAlertBinding)
      else -> return WSClient.styleUpdateDialog(p1 as Alert, p2 as DialogAlertBinding)
    }
  }
}
