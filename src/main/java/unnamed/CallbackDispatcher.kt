/*
 * Routes one two-argument call to one of seven actions chosen by kind, passing the two captured
 * values and the two call arguments on with casts. Kinds 1 to 6 each forward to a companion
 * function and return its result. Kind 0 stores into a shared array through a shared counter, and
 * any other kind forwards to WSClient.Companion.showStatus. A wrong runtime type in any slot fails
 * its cast with ClassCastException before the target is reached.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.weltetra.core.PayUtils
import com.weltetra.core.WSClient
import com.weltetra.core.ui.popup.CenterPopup
import com.weltetra.core.vip.VipViewModel
import com.weltetra.effectstools.ui.ExtractFrag
import com.weltetra.effectstools.ui.dialog.MarkInputDialog
import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/** Two-argument callback whose behaviour is selected by [kind]; [arg0] and [arg1] are the values it closes over. */
class CallbackDispatcher(val kind: Int, val arg0: Any?, val arg1: Any?) : (Any?, Any?) -> Any? {
    
    override fun invoke(a1: Any?, a2: Any?): Any? {
        when (kind) {
            
            6 -> {
                return VipViewModel.Companion.onPayResult(
                    arg0 as kotlin.jvm.functions.Function1<*, *>,
                    arg1 as com.lxj.xpopup.impl.LoadingPopupView,
                    a1 as Boolean,
                    a2 as String
                )
            }
        
            5 -> {
                // The List cast does not check the element type, so a list of other objects passes
                // here and fails only where one of its elements is used as a VipProduct.
                return VipViewModel.Companion.onProductsLoaded(
                    arg0 as kotlin.jvm.functions.Function1<*, *>,
                    arg1 as com.weltetra.core.vip.VipViewModel,
                    a1 as String,
                    a2 as List<com.weltetra.network.model.VipProduct>
                )
            }
        
            4 -> {
                return com.weltetra.effectstools.ui.SmsFrag.Companion.updateCountdownText(
                    arg0 as com.weltetra.effectstools.ui.SmsFrag,
                    arg1 as android.view.View,
                    a1 as Int,
                    a2 as String
                )
            }
        
            3 -> {
                return PayUtils.Companion.handlePayResult(
                    arg0 as Function2<*, *, *>,
                    arg1 as String,
                    a1 as String,
                    a2 as String
                )
            }
        
            2 -> {
                return MarkInputDialog.Companion.onInputConfirm(
                    arg0 as String,
                    arg1 as Function1<*, *>,
                    a1 as CenterPopup,
                    a2 as View
                )
            }
        
            1 -> {
                // Unlike the other branches, the call argument a1 goes first here, ahead of both
                // captured values.
                return ExtractFrag.Companion.onPopupConfirm(
                    a1 as CenterPopup,
                    arg0 as ExtractFrag,
                    arg1 as CharSequence,
                    a2 as View
                )
            }
        
            0 -> {
                //逐个抄进数组
                val contexts = arg0 as Array<CoroutineContext?>
                val ref = arg1 as Ref.IntRef
                // Stores at the current counter value and then advances the counter, so a counter
                // at 0 fills slot 0 and leaves 1 for the next call; a1 is ignored, and more calls
                // than slots throws ArrayIndexOutOfBoundsException.
                contexts[ref.element++] = a2 as CoroutineContext.Element

                return Unit
            }

            else -> {
                // Reached for every kind outside 0 to 6.
                return WSClient.Companion.showStatus(
                    arg0 as TextView,
                    arg1 as String,
                    a1 as String,
                    a2 as String
                )
            }
        
        }
    }
}
