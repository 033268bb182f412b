/*
 * Parameterless task whose work is picked by kind, with first and second captured at construction.
 * Two cases handle HTTP/2 connection events: one delivers a new stream to the connection listener,
 * and the other applies peer settings. Applying peer settings merges them, adjusts open streams by
 * the resulting difference, and schedules case 5 of this same class as a follow-up. Other cases
 * build an enum descriptor, create a view binding, open one-key login or forward to fragment
 * helpers. Unmatched kinds, including 7, run TempFrag.postTempAndFinish.
 */
package unnamed

import android.view.View

import com.weltetra.core.ui.BindLazyHelper
import com.weltetra.effectstools.TXOneKey
import com.weltetra.effectstools.model.EffectTemp
import com.weltetra.effectstools.ui.HomeFrag
import com.weltetra.effectstools.ui.TempFrag
import com.shlogin.sdk.OneKeyLoginManager

import java.io.IOException

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer

import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform

class TaskDispatcher0(val kind: Int, val first: Any?, val second: Any?) : Function0<Any?> {
  override fun invoke(): Any? {
    when(kind) {
      0 -> return BindLazyHelper.createViewBinding(first as BindLazyHelper, second as View)
      1 -> {
        (first as EnumSerializer<*>).let {
          // The descriptor is sized from it.a, and each constant's name is passed to descriptor.h
          // in the order of it.a.
          val descriptor: EnumDescriptor = EnumDescriptor(second as String, it.a.size)
          for (e: Enum<*> in it.a) descriptor.h(e.name)
          return descriptor
        }
      }
      2 -> return HomeFrag.showTempPreview(first as HomeFrag, second as EffectTemp)
      3 -> {
        val connection = first as Http2Connection
        val stream = second as Http2Stream
        try {
          // A listener IOException is logged, and then stream.d is called with PROTOCOL_ERROR. An
          // IOException from that call is dropped, so the task still returns Unit.
          connection.listener.onStream(stream)
        } catch (e: IOException) {
          Platform.a.j(4, "Http2Connection.Listener failure for " + connection.c, e)

          try {
            stream.d(ErrorCode.PROTOCOL_ERROR, e)
          } catch (ignored: IOException) {
          }
        }

        return Unit
      }
      4 -> {
        val reader = first as Http2Connection.ReaderRunnable
        val peerSettings = second as Settings
        val ref = Ref.ObjectRef<Settings>()
        val connection = reader.`this$0`
        val delta: Long
        val streams: Array<Http2Stream>?
        synchronized(connection.w) {
          synchronized(connection) {
            // Merge the current settings with the peer's, peer values winning.
            val current = connection.r
            val settings = Settings()
            var i = 0
            // Slot i is copied only when bit i of a is set. Because current values are copied
            // first and peer values second, a peer value overwrites the same slot. For example,
            // current 65535 and peer 1000 in one slot gives 1000.
            while (i < 10) {
              if ((1 shl i) and current.a != 0) {
                settings.b(i, current.b[i])
              }
              i++
            }
            i = 0
            while (i < 10) {
              if ((1 shl i) and peerSettings.a != 0) {
                settings.b(i, peerSettings.b[i])
              }
              i++
            }
            ref.element = settings
            // delta is the merged settings.a() minus the current one, for example 70000 - 65535 =
            // 4465. Streams are snapshotted only for a nonzero delta and a non-empty connection.b,
            // so an unchanged value skips the loop below.
            delta = settings.a().toLong() - current.a()
            streams = if (delta != 0L && !connection.b.isEmpty()) connection.b.values.toTypedArray() else null
            connection.r = ref.element
            // The listener callback is not called inline: case 5 is handed to TaskQueue.b with
            // connection.j and the ref holding the merged settings.
            TaskQueue.b(connection.j, connection.c + " onSettings", TaskDispatcher0(5, connection, ref), 6)
          }
          try {
            connection.w.a(ref.element)
          } catch (e: IOException) {
            val code: ErrorCode = ErrorCode.PROTOCOL_ERROR
            connection.a(code, code, e)
          }
        }

        // Apply the window size change to every open stream.
        streams?.let { arr ->
          for (stream in arr) {
            synchronized(stream) {
              // Each stream's e shifts by delta under its own monitor. Only a positive delta wakes
              // waiting threads, so +4465 notifies and -4465 does not.
              stream.e += delta
              if (delta > 0L) (stream as Object).notifyAll()
            }
          }
        }

        return Unit
      }
      5 -> {
        val connection = first as Http2Connection
        val peerSettings = second as Ref.ObjectRef<*>
        // Reads the merged settings that case 4 stored in the ref before scheduling this task.
        connection.listener.c(connection, peerSettings.element as Settings)
        return Unit
      }
      6 -> {
        (first as TXOneKey).let { act ->
          (second as Function3<*, *, *, Unit>).let { listener ->
            OneKeyLoginManager.getInstance().openLoginAuth(
              true,
              OneKeyLoginCallback(act, listener),
              OneKeyLoginCallback(act, listener)
            )
          }
        }
        return Unit
      }
      else -> return TempFrag.postTempAndFinish(first as EffectTemp, second as TempFrag)
    }
  }
}
