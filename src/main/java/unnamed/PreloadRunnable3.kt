/*
 * Defers a four-argument static call until the runnable runs, with kind choosing the target. Kinds
 * 0 and 1 go to BasePreloadManager, 2 to ImageCapture, 3 to VideoCapture, and any other value to
 * WSUtils.checkVisibleFrame. The four fields are untyped and are cast back only inside run, so
 * each instance must be built with values of the types its kind expects.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.VideoCapture
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import com.weltetra.core.WSUtils
import com.google.common.base.Predicate
import java.util.concurrent.Executor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class PreloadRunnable3(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 differ only in the second value: a MediaItem for
                // BasePreloadManager.i and a MediaSource for BasePreloadManager.j. Both pass a
                // Predicate and a PreloadException.
                BasePreloadManager.i(
                    first as BasePreloadManager<Any?>,
                    second as MediaItem,
                    third as Predicate<Any?>,
                    fourth as PreloadException,
                )
            }

            1 -> {
                BasePreloadManager.j(
                    first as BasePreloadManager<Any?>,
                    second as MediaSource,
                    third as Predicate<Any?>,
                    fourth as PreloadException,
                )
            }

            2 -> {
                // Kinds 2 and 3 are parallel. Each passes the capture object, its
                // OutputFileOptions, an Executor and the matching saved callback, in that order.
                ImageCapture.h(
                    first as ImageCapture,
                    second as ImageCapture.OutputFileOptions,
                    third as Executor,
                    fourth as ImageCapture.OnImageSavedCallback,
                )
            }

            3 -> {
                VideoCapture.c(
                    first as VideoCapture,
                    second as VideoCapture.OutputFileOptions,
                    third as Executor,
                    fourth as VideoCapture.OnVideoSavedCallback,
                )
            }

            else -> {
                // Any kind outside 0 to 3, negatives included, reaches checkVisibleFrame with a
                // View, a Rect, an IntRef and a two-argument callback.
                WSUtils.checkVisibleFrame(
                    first as View,
                    second as Rect,
                    third as Ref.IntRef,
                    fourth as Function2<Any?, Any?, Any?>,
                )
            }
        }
    }
}
