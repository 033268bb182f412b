/*
 * Routes one single-argument call to one of the actions for kinds 0 to 22, using the captured
 * value as a receiver or context. Many kinds forward to a companion function with cast arguments.
 * The others do local work: building serial descriptors, formatting elements for toString output,
 * filtering out the first null, resizing or cropping views, and requesting phone info for one-key
 * login. Kind 23, set by the mutex constructor, falls to the else branch, and so does any other
 * unlisted kind; that branch operates on a MutexImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.graphics.RectF
import com.weltetra.core.dp
import com.weltetra.network.ResponseWrapper
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.shlogin.sdk.OneKeyLoginManager
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/** One-argument callback whose behaviour is selected by [kind]; [captured] is the value it closes over. */
class MultiLambdaDispatcher(val captured: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Fixes kind at 23, which no branch lists, so calls take the else branch; the owner argument
     * is not stored.
     */
    constructor(mutex: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) : this(mutex, 23)
    
    override fun invoke(a1: Any?): Any? {
        when (kind) {
            
            22 -> {
                // Kinds that forward to a companion function return its result unchanged, with the
                // captured value passed first and a1 second.
                return com.weltetra.core.WSClient.WSMainTask.Companion.decodeDownloadedImage(
                    captured as com.coorchice.library.ImageEngine.Callback, a1 as File
                )
            }
        
            21 -> {
                return com.weltetra.core.vip.VipAdapter.Companion.showOriginalPrice(
                    captured as com.weltetra.network.model.VipProduct, a1 as android.widget.TextView
                )
            }
        
            20 -> {
                return com.weltetra.effectstools.ui.VIPFrag.Companion.onRefreshMessage(
                    captured as com.weltetra.effectstools.databinding.FragVipBinding, a1 as String
                )
            }
        
            19 -> {
                (
                    captured as kotlinx.serialization.internal.TripleSerializer<*, *, *>
                ).apply {
                val it = (a1 as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder)
                // Elements are added in the order first, second, third, which fixes their indices
                // at 0, 1 and 2 in the built descriptor.
                it.element("first", a_5.descriptor)
                it.element("second", b.descriptor)
                it.element("third", c.descriptor)
            }
                return Unit
            }
        
            18 -> {
                return com.weltetra.effectstools.ui.dialog.TempPreviewDialog.Companion.configurePopup(
                    captured as com.weltetra.wslib.exo.EPlayer, a1 as com.lxj.xpopup.XPopup.Builder
                )
            }
        
            17 -> {
                (captured as com.weltetra.effectstools.TXOneKey).apply action@{
                if (a1 as Boolean) {
                    if (isPreLogin()) {
                        notifyPreSuccess(true)
                    } else if (!isLoadPre) {
                        // The flag is set before the request starts, so a second true that arrives
                        // while the request runs neither reports a result nor starts another
                        // request.
                        isLoadPre = true
                        OneKeyLoginManager.getInstance().getPhoneInfo(PhoneInfoCallback(this@action))
                    }
                } else {
                    // A false argument reports failure whether or not a request is in flight.
                    notifyPreSuccess(false)
                }
                }
                return Unit
            }
        
            16 -> {
                return com.weltetra.effectstools.ui.SmsFrag.Companion.onSendCodeResult(
                    captured as android.view.View, a1 as ResponseWrapper
                )
            }
        
            15 -> {
                val descriptor = captured as SerialDescriptorImpl
                val idx = a1 as Int
                // Formats the element at idx as two parts joined by a colon and a space; an idx
                // out of range throws.
                return "${descriptor.e[idx]}: ${descriptor.f[idx].f()}"
            }
        
            14 -> {
                val ref = captured as Ref.BooleanRef
                // Returns false only for the first null seen and true for everything else, so the
                // sequence "x", null, null yields true, false, true.
                if (!ref.element && a1 == null) {
                    ref.element = true
                    return false
                }
                return true
            }
        
            13 -> {
                return com.weltetra.core.ui.frag.ReportFrag.Companion.onReportSubmitted(
                    captured as com.weltetra.core.ui.frag.ReportFrag, a1 as String
                )
            }
        
            12 -> {
                return com.weltetra.effectstools.ui.ProfileFrag.Companion.onUserDataChanged(
                    captured as com.weltetra.effectstools.ui.ProfileFrag, a1 as com.weltetra.core.LoginUtils.UserInfo
                )
            }
        
            11 -> {
                val serializer = captured as PolymorphicSerializer<*>
                val builder = a1 as ClassSerialDescriptorBuilder
                // Adds "type" before "value", which gives them indices 0 and 1.
                builder.element("type", StringSerializer.b)
                // If the simple name is Shape, the serial name becomes
                // kotlinx.serialization.Polymorphic<Shape>.
                val serialName = "kotlinx.serialization.Polymorphic<${serializer.a.simpleName}>"
                val typeParameters = arrayOf<SerialDescriptor>()
                if (!serialName.isBlank()) {
                    val classKind: SerialKind = StructureKind.CLASS
                    val contextualKind: SerialKind = SerialKind.CONTEXTUAL
                    if (contextualKind != classKind) {
                        val valueBuilder = ClassSerialDescriptorBuilder(serialName)
                        // The value element gets a contextual descriptor under the same serial
                        // name, with no type parameters.
                        builder.element(
                            "value",
                            SerialDescriptorImpl(serialName, contextualKind, valueBuilder.b.size, typeParameters.toList(), valueBuilder)
                        )
                        return Unit
                    } else {
                        ArgumentErrors.raise("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                    }
                } else {
                    ArgumentErrors.raise("Blank serial names are prohibited")
                }
                return null
            }
        
            10 -> {
                val descriptor = captured as PluginGeneratedSerialDescriptor
                val idx = a1 as Int
                // Uses the same format as kind 15, but fetches the element descriptor through
                // getElementDescriptor.
                return "${descriptor.e[idx]}: ${descriptor.getElementDescriptor(idx).f()}"
            }
        
            9 -> {
                return com.weltetra.core.ui.frag.OpinionFrag.Companion.onFeedbackSubmitted(
                    captured as com.weltetra.core.ui.frag.OpinionFrag, a1 as String
                )
            }
        
            8 -> {
                // Returns null when group a1 did not take part in the match.
                return (captured as MatchGroupCollection)[a1 as Int]
            }
        
            7 -> {
                return com.weltetra.effectstools.MainActivity.Companion.handlePrivacyChoice(
                    captured as com.weltetra.effectstools.MainActivity, a1 as Boolean
                )
            }
        
            6 -> {
                return com.weltetra.effectstools.ui.HomeFrag.Companion.submitTempTypes(
                    captured as com.weltetra.effectstools.ui.HomeFrag, a1 as List<com.weltetra.network.model.v3.TempType>
                )
            }
        
            5 -> {
                return com.weltetra.effectstools.ui.HistoryFrag.Companion.onTaskChanged(
                    captured as com.weltetra.effectstools.ui.HistoryFrag, a1 as String
                )
            }
        
            4 -> {
                (captured as com.weltetra.effectstools.databinding.PageExtractResultsBinding).root.apply action@{
                layoutParams = layoutParams.apply action_1@{
                    // The cast binds before the subtraction, so a1 is the last value subtracted:
                    // if the two calls return 2400 and 80, 420.dp is 1260 and a1 is 60, the height
                    // is 1000. Assigning layoutParams back makes the view request a new layout.
                    height = ScreenUtils.a() - BarUtils.b() - 420.dp - a1 as Int
                }
            }
                return Unit
            }
        
            3 -> {
                (captured as com.weltetra.effectstools.widget.CropView).apply action@{
                binding.imageViewCrop.apply {
                    setCropRect(a1 as RectF)
                }
            }
                return Unit
            }
        
            2 -> {
                return com.weltetra.effectstools.ui.CoverFrag.Companion.onContextAvailable(
                    captured as com.weltetra.effectstools.ui.CoverFrag, a1 as Context
                )
            }
        
            1 -> {
                val arg = a1 as Map.Entry<*, *>
                // Map::class.java.cast throws ClassCastException when captured is not a Map.
                return Map::class.java.cast(captured).let { map ->
                    "${
                        if (arg.key === map) "(this Map)" else arg.key
                    }=${
                        if (arg.value === map) "(this Map)" else arg.value
                    }"
                }
            }
        
            0 -> {
                // A self-reference prints (this Collection) to avoid recursion, and a null element
                // prints as null.
                return if (a1 === captured) "(this Collection)" else a1.toString()
            }

            else -> {
                val mutex = captured as MutexImpl
                mutex.a(null)
                return Unit
            }
        
        }
    }
}
