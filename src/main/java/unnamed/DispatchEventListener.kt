/*
 * Stores up to four captured values so that a deferred event can later be replayed into a static
 * helper. It serves as a ListenerSet.Event for analytics listeners, a media3 Consumer for media
 * source listeners, and an insets listener. Each constructor fills first, second, third and fourth
 * with a different set of typed objects and records kind. Each callback casts those fields back to
 * the types its own constructor stored, so a callback fails on its casts if the instance was built
 * by a different constructor.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.weltetra.core.WSUtils
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class DispatchEventListener : ListenerSet.Event<Any?>, Consumer<Any?>,
    OnApplyWindowInsetsListener {
    val kind: Int
    val first: Any?
    val second: Int
    val third: Any?
    val fourth: Any?

    constructor(
        eventTime: AnalyticsListener.EventTime?,
        oldPositionInfo: Player.PositionInfo?,
        newPositionInfo: Player.PositionInfo?,
        windowIndex: Int,
    ) {
        // Kind 0 selects the DefaultAnalyticsCollector.O branch in invoke. Here second holds the
        // window index, not a kind.
        kind = 0
        first = eventTime
        second = windowIndex
        third = oldPositionInfo
        fourth = newPositionInfo
    }

    /**
     * The caller chooses kind, and any value other than 0 sends invoke to the
     * DefaultAnalyticsCollector.q branch. accept reads these same fields whatever the kind. It
     * treats owner as an EventDispatcher there, while invoke treats it as an EventTime.
     */
    constructor(
        owner: Any?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        value: Int,
        kind: Int,
    ) {
        this.kind = kind
        first = owner
        third = loadEventInfo
        fourth = mediaLoadData
        second = value
    }

    constructor(
        ref: Ref.IntRef?,
        rect: Rect?,
        value: Int,
        callback: Function2<Any?, Any?, Any?>?,
    ) {
        // Kind 3 is set for the insets case, but onApplyWindowInsets reads the fields without
        // checking kind.
        kind = 3
        first = ref
        third = rect
        second = value
        fourth = callback
    }

    /**
     * accept ignores kind and expects fields from the second constructor. The received listener
     * becomes the last argument of the dispatch.
     */
    override fun accept(obj: Any?) {
        MediaSourceEventListener.EventDispatcher.c(
            first as MediaSourceEventListener.EventDispatcher,
            third as LoadEventInfo,
            fourth as MediaLoadData,
            second,
            obj as MediaSourceEventListener,
        )
    }

    /**
     * The listener being notified arrives as p1 and must be an AnalyticsListener. second is passed
     * as an Int in both branches, but in a different argument position in each.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                DefaultAnalyticsCollector.O(
                    first as AnalyticsListener.EventTime,
                    second,
                    third as Player.PositionInfo,
                    fourth as Player.PositionInfo,
                    p1 as AnalyticsListener,
                )
            }

            else -> {
                DefaultAnalyticsCollector.q(
                    first as AnalyticsListener.EventTime,
                    third as LoadEventInfo,
                    fourth as MediaLoadData,
                    second,
                    p1 as AnalyticsListener,
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // The returned insets come directly from WSUtils.onLegacyInsetsApplied, which also
        // receives the view and the incoming insets.
        return WSUtils.onLegacyInsetsApplied(
            first as Ref.IntRef,
            third as Rect,
            second,
            fourth as Function2<Any?, Any?, Any?>,
            view,
            insets,
        )
    }
}
