/*
 * A stateless one-argument callback whose branch is picked by kind, with p1 as the only input.
 * Most kinds cast p1 and forward it to a static helper of a fragment, adapter or client, returning
 * whatever that helper returns. Two kinds compute inline: kind 0 looks up a serializer for a
 * KClass, and kind 9 renders a KTypeProjection as text. The secondary constructor ignores its
 * TypeReference and fixes kind at 9.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.weltetra.core.LoginUtils
import com.weltetra.core.WSClient
import com.weltetra.core.WSUtils
import com.weltetra.core.vip.VipAdapter
import com.weltetra.effectstools.ui.TempFrag
import com.weltetra.effectstools.ui.ToolsFrag
import com.weltetra.effectstools.ui.VIPFrag
import com.weltetra.effectstools.ui.VideoFrag
import com.weltetra.network.ResponseWrapper
import com.weltetra.network.SseClient
import com.weltetra.network.TypeObserver
import com.lxj.xpopup.XPopup
import kotlin.jvm.JvmClassMappingKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KClass
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt

class TypeMapFunction1(
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The reference argument is not stored, so instances built this way format projections with no
     * state taken from it.
     */
    constructor(reference: TypeReference) : this(9)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val kClass = p1 as KClass<Any>
                // When SerializersKt.b returns null for a class that is not an interface, the
                // branch returns null. Otherwise the found or polymorphic serializer is passed
                // through BuiltinSerializersKt.b before being returned.
                var serializer: KSerializer<Any>? = SerializersKt.b(kClass)
                if (serializer == null) {
                    // Interfaces without a registered serializer fall back to polymorphic handling
                    serializer = if (JvmClassMappingKt.b(kClass).isInterface) {
                        PolymorphicSerializer(kClass)
                    } else {
                        null
                    }
                }
                serializer?.let { BuiltinSerializersKt.b(it) }
            }

            1 -> {
                // p1 must be a Map.Entry with String key and value. The result is whatever
                // SseClient.toEncodedPair returns.
                SseClient.toEncodedPair(p1 as Map.Entry<String, String>)
            }

            2 -> {
                // Kinds 2 and 3 serve TempFrag, taking a LayoutInflater for inflation and
                // MarginLayoutParams for sizing.
                TempFrag.inflateTempItem(
                    p1 as LayoutInflater,
                )
            }

            3 -> {
                TempFrag.sizeTempItem(
                    p1 as ViewGroup.MarginLayoutParams,
                )
            }

            4 -> {
                // Kinds 4 to 6 pass the picked-media list to three different ToolsFrag handlers.
                // p1 must be an ArrayList or the cast throws.
                ToolsFrag.onSingleMediaPickedForEdit(
                    p1 as ArrayList<Any>,
                )
            }

            5 -> {
                ToolsFrag.onSingleMediaPicked(
                    p1 as ArrayList<Any>,
                )
            }

            6 -> {
                ToolsFrag.onMultipleMediasPicked(
                    p1 as ArrayList<Any>,
                )
            }

            7 -> {
                // Kinds 7 and 8 hand response values to TypeObserver helpers: kind 7 takes a
                // ResponseWrapper and kind 8 a raw String.
                TypeObserver.ignoreError(
                    p1 as ResponseWrapper,
                )
            }

            8 -> {
                TypeObserver.passThroughData(
                    p1 as String,
                )
            }

            9 -> {
                val projection = p1 as KTypeProjection
                val variance = projection.variance
                // A null variance marks a star projection and yields "*".
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    val reference = type as? TypeReference
                    // A TypeReference type is rendered through reference.a(true). Any other type
                    // uses its toString.
                    val typeString = if (reference != null) {
                        reference.a(true)
                    } else {
                        projection.type.toString()
                    }
                    // For example, a projection whose type text is Int yields "in Int" for IN,
                    // "out Int" for OUT and plain "Int" for INVARIANT.
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in " + typeString
                        KVariance.OUT -> "out " + typeString
                    }
                }
            }

            10 -> {
                // Kinds 10 to 12 serve VIPFrag and kinds 13 to 16 serve VideoFrag. Sizing branches
                // receive MarginLayoutParams.
                VIPFrag.sizeVipItem(
                    p1 as ViewGroup.MarginLayoutParams,
                )
            }

            11 -> {
                VIPFrag.configureCouponBuyPopup(
                    p1 as XPopup.Builder,
                )
            }

            12 -> {
                VIPFrag.showVipInfoMissing(
                    p1 as String,
                )
            }

            13 -> {
                VideoFrag.inflateItemBinding(
                    p1 as LayoutInflater,
                )
            }

            14 -> {
                VideoFrag.setItemLayoutParams(
                    p1 as ViewGroup.MarginLayoutParams,
                )
            }

            15 -> {
                // Kind 15 is the only branch that takes a Context.
                VideoFrag.createTitleView(
                    p1 as Context,
                )
            }

            16 -> {
                VideoFrag.setTitleLayoutParams(
                    p1 as ViewGroup.MarginLayoutParams,
                )
            }

            17 -> {
                // Kinds 17 to 20 serve VipAdapter: two sizing branches take MarginLayoutParams,
                // one takes a TextView and one takes a LayoutInflater.
                VipAdapter.layoutBindingParams(
                    p1 as ViewGroup.MarginLayoutParams,
                )
            }

            18 -> {
                VipAdapter.styleCouponTips(
                    p1 as TextView,
                )
            }

            19 -> {
                VipAdapter.layoutHolderParams(
                    p1 as ViewGroup.MarginLayoutParams,
                )
            }

            20 -> {
                VipAdapter.inflateBinding(
                    p1 as LayoutInflater,
                )
            }

            21 -> {
                // Kinds 21 to 26 forward to WSClient. p1 is an Int for 21, a String for 22, a
                // UserInfo for 23 and 25, a Boolean for 24, and an XPopup.Builder for 26.
                WSClient.openMarketIfConfirmed(
                    p1 as Int,
                )
            }

            22 -> {
                WSClient.extractContent(
                    p1 as String,
                )
            }

            23 -> {
                WSClient.discardUserInfo(
                    p1 as LoginUtils.UserInfo,
                )
            }

            24 -> {
                WSClient.ignoreInitResult(
                    p1 as Boolean,
                )
            }

            25 -> {
                WSClient.ignoreScoreUpdate(
                    p1 as LoginUtils.UserInfo,
                )
            }

            26 -> {
                WSClient.configureUpdatePopup(
                    p1 as XPopup.Builder,
                )
            }

            27 -> {
                // Kinds 27 and 28 open the user and privacy agreements through WSUtils, each with
                // a String p1.
                WSUtils.openUserAgreement(
                    p1 as String,
                )
            }

            28 -> {
                WSUtils.openPrivacyAgreement(
                    p1 as String,
                )
            }

            else -> {
                // Every kind above 28, and any negative kind, opens the member agreement, so p1
                // must be a String here too.
                WSUtils.openMemberAgreement(
                    p1 as String,
                )
            }
        }
    }
}
