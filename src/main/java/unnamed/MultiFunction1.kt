/*
 * Acts as a one-argument callback whose behaviour is chosen by kind. first and second hold values
 * captured when the callback was built, and p1 is the value delivered at call time. Kinds 0 to 3,
 * 8 and 9 run logic inline, while the other kinds forward the captured values and p1 to a static
 * helper and return its result. Kinds 8 and 9 chain: kind 8 builds a TaskDispatcher0 and a kind 9
 * instance, and kind 9 wraps that dispatcher in a Function1Dispatcher, with each step going
 * through WSUtils.getAppUrlType.
 */
package unnamed

import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import android.view.View
import com.weltetra.core.ImageStandard
import com.weltetra.core.Permissions
import com.weltetra.core.WSClient
import com.weltetra.core.WSUtils
import com.weltetra.core.success
import com.weltetra.core.tip
import com.weltetra.core.warn
import com.weltetra.effectstools.TXOneKey
import com.weltetra.effectstools.databinding.PageExtractResultsBinding
import com.weltetra.effectstools.helper.ExtractResultHelper
import com.weltetra.effectstools.ui.SmsFrag
import com.weltetra.network.NetworkClient
import com.weltetra.network.ResponseWrapper
import com.weltetra.wslib.exo.EPlayerManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import java.io.File
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.android.HandlerContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class MultiFunction1(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Pauses the current player when the pager is not on item 2. A null manager skips the
            // pause.
            0 -> {
                val binding = first as PageExtractResultsBinding
                val manager = second as EPlayerManager?
                if (binding.viewPage.getCurrentItem() != 2 && manager != null) {
                    manager.pauseCurrent()
                }
                Unit
            }

            1 -> {
                // savedPaths is shared across calls and gains exactly one entry per call, either
                // an album path or null. Its size therefore counts the pictures handled so far.
                val savedPaths = first as ArrayList<String?>
                val helper = second as ExtractResultHelper.PicsHelper
                val file = p1 as File?
                if (FileUtils.p(file)) {
                    val absolutePath = file?.absolutePath
                    val albumPath = if (file != null && absolutePath != null) {
                        ImageStandard.save2Album(absolutePath)
                    } else {
                        null
                    }
                    if (FileUtils.q(albumPath)) {
                        savedPaths.add(albumPath)
                    } else {
                        savedPaths.add(null)
                    }
                } else {
                    savedPaths.add(null)
                }
                // Report only once every selected picture has been handled
                if (savedPaths.size == helper.selectedItems.size) {
                    // Entries for which StringUtils.b returns true count as failures. With 3
                    // selected pictures and 1 failure, the tip reports 2 saved. With no failures
                    // the success message shows, and with every one failed the warning shows.
                    val failed = ArrayList<String?>()
                    savedPaths.forEach {
                        if (StringUtils.b(it)) failed.add(it)
                    }
                    when {
                        failed.isEmpty() -> success("已保存到相册~")
                        failed.size == savedPaths.size -> warn("保存失败~")
                        else -> tip("${savedPaths.size - failed.size}张保存成功~")
                    }
                }
                Unit
            }

            2 -> {
                val context = first as HandlerContext
                val runnable = second as Runnable
                // removeCallbacks on context.a drops any pending posts of the captured runnable.
                context.a.removeCallbacks(runnable)
                Unit
            }

            3 -> {
                val keySerializer = first as KSerializer<*>
                val valueSerializer = second as KSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                // Called once for key and then once for value, each with the descriptor of the
                // matching captured serializer.
                ClassSerialDescriptorBuilder.a(builder, "key", keySerializer.descriptor)
                ClassSerialDescriptorBuilder.a(builder, "value", valueSerializer.descriptor)
                Unit
            }

            4 -> {
                NetworkClient.onCacheRequestFailed(
                    first as Function2<Any?, Any?, Any?>,
                    second,
                    p1 as ResponseWrapper,
                )
            }

            5 -> {
                // The order of the captured values is ShouldRequest first, then the Function4.
                // This is the reverse of kind 6, so callers must capture them in matching order.
                Permissions.onExplainResult(
                    first as PermissionUtils.OnExplainListener.ShouldRequest,
                    second as Function4<Any?, Any?, Any?, Any?, Any?>,
                    p1 as Int,
                )
            }

            6 -> {
                Permissions.onRationaleResult(
                    first as Function4<Any?, Any?, Any?, Any?, Any?>,
                    second as PermissionUtils.OnRationaleListener.ShouldRequest,
                    p1 as Int,
                )
            }

            7 -> {
                SmsFrag.startCountdown(
                    first as SmsFrag,
                    second as View,
                    p1 as String,
                )
            }

            8 -> {
                val key = first as TXOneKey
                val callback = second as Function3<Any?, Any?, Any?, Any?>
                // A false p1 reports -3 and two nulls to the callback and starts no lookup. A true
                // p1 starts the first getAppUrlType request, with type 1.
                if (p1 as Boolean) {
                    val dispatcher = TaskDispatcher0(6, key, callback)
                    WSUtils.getAppUrlType(1, MultiFunction1(9, key, dispatcher))
                } else {
                    callback.invoke(-3, null, null)
                }
                Unit
            }

            9 -> {
                val key = first as TXOneKey
                // Receives the string from the first lookup as urlType and issues a second
                // getAppUrlType request with type 1. Its result goes to a Function1Dispatcher that
                // also holds key, urlType and the dispatcher.
                val dispatcher = second as TaskDispatcher0
                val urlType = p1 as String
                WSUtils.getAppUrlType(1, Function1Dispatcher(key, urlType, 1, dispatcher))
                Unit
            }

            10 -> {
                // Kinds 10 to 12 forward to Transformations helpers with the mediator as the first
                // captured value. They differ in the second captured value: a Function1, a
                // BooleanRef and an arch Function.
                Transformations.b(
                    first as MediatorLiveData<Any?>,
                    second as Function1<Any?, Any?>,
                    p1,
                )
            }

            11 -> {
                Transformations.d(
                    first as MediatorLiveData<Any?>,
                    second as Ref.BooleanRef,
                    p1,
                )
            }

            12 -> {
                Transformations.c(
                    first as MediatorLiveData<Any?>,
                    second as Function<Any?, Any?>,
                    p1,
                )
            }

            else -> {
                // Every kind above 12, and any negative kind, lands here. Both captured values
                // must be Function1 instances and p1 must be a ResponseWrapper.
                WSClient.handleResponse(
                    first as Function1<Any?, Any?>,
                    second as Function1<Any?, Any?>,
                    p1 as ResponseWrapper,
                )
            }
        }
    }
}
