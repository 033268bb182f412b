/*
 * Turns one stored callback into a one-argument function whose behavior is fixed by an integer
 * code. It casts the incoming argument to the type the selected handler expects, then passes the
 * argument and the callback to that handler. Code 0 configures a mark-popup builder and code 1 an
 * alert builder. Code 2 rebuilds an exception, codes 3 to 11 route location and network results,
 * and the rest route user info and socket strings.
 */
package unnamed

import com.weltetra.core.LocationUtils
import com.weltetra.core.LoginUtils
import com.weltetra.core.WSClient
import com.weltetra.core.WSUtils
import com.weltetra.core.ui.popup.AiMarkAlert
import com.weltetra.core.ui.popup.Alert
import com.weltetra.network.NetworkClient
import com.weltetra.network.ResponseWrapper
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.internal.ExceptionsConstructorKt

/**
 * Single [Function1] that wraps [callback] and, depending on [opcode], forwards the argument
 * together with the callback to one of several handlers.
 */
class CallbackDispatcher2(
  @JvmField val callback: Function1<*, *>,
  @JvmField val opcode: Int
) : Function1<Any?, Any?> {

  /**
   * A mismatched argument type throws ClassCastException before any handler runs, and negative
   * codes or codes 16 and up reach the else branch.
   */
  override fun invoke(param1: Any?): Any? = when (opcode) {
    0 -> AiMarkAlert.setupPopup(callback, param1 as XPopup.Builder)

    1 -> Alert.Companion.configurePopup(callback, param1 as XPopup.Builder)

    2 -> {
      val error = param1 as Throwable
      ExceptionsConstructorKt.a
      // Keep the created exception only if it carries the original message
      runCatching {
        // An exception thrown by the callback is caught by runCatching, so the branch yields null
        // instead of propagating it.
        val result = (callback as (Throwable) -> Throwable).invoke(error)
        // For an error with message "x", a result with message "y" gives null, while a result
        // whose message is "x" or equals error.toString() is returned.
        if (error.message != result.message && result.message != error.toString()) null else result
      }.getOrNull()
    }

    3 -> LocationUtils.onRequestResponse(callback, param1 as ResponseWrapper<*>)

    4 -> LocationUtils.onListResult(callback, param1 as List<*>)

    5 -> LocationUtils.onQueryResponse(callback, param1 as ResponseWrapper<*>)

    6 -> LocationUtils.onItemsLoaded(callback, param1 as List<*>)

    7 -> LocationUtils.onListLoaded(callback, param1 as List<*>)

    8 -> NetworkClient.handleResponse(callback, param1 as ResponseWrapper<*>)

    9 -> NetworkClient.handleIntResult(callback, param1 as Int)

    10 -> NetworkClient.forwardResponse(callback, param1 as ResponseWrapper<*>)

    11 -> NetworkClient.forwardIntResult(callback, param1 as Int)

    12 -> WSClient.onUserInfo(callback, param1 as LoginUtils.UserInfo)

    13 -> WSUtils.onMessage(callback, param1 as String)

    14 -> WSUtils.handleMessage(callback, param1 as String)

    15 -> WSUtils.forwardMessage(callback, param1 as String)

    else -> WSUtils.dispatchMessage(callback, param1 as String)
  }
}
