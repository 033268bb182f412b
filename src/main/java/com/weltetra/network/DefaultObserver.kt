/*
 * Base RxJava observer for ResponseWrapper streams. onNext stamps the action code on each response
 * and hands the logout code to NetConfig. Otherwise it calls onResponse for successful results,
 * then onResponseNext for every result. onError turns the exception type into a synthetic wrapper
 * for onResponseNext and then calls onComplete.
 */
package com.weltetra.network

import com.google.gson.JsonParseException

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException

import org.json.JSONException

import retrofit2.HttpException

abstract class DefaultObserver : Observer<ResponseWrapper> {
  /**
   * action() runs during construction, before subclass fields are initialized, so an override
   * should return a constant.
   */
  var action: Int = action()

  open fun action() = 0

  open fun onResponse(responseData: ResponseWrapper) {
  }

  open fun onResponseNext(t: ResponseWrapper) {
  }

  private fun onException(reason: ExceptionReason) {
    val wrapper = ResponseWrapper()

    wrapper.code = reason.code
    wrapper.message = reason.msg
    wrapper.action = action
    onResponseNext(wrapper)
  }

  override fun onError(e: Throwable) {
    Logs.w("Http", "error:$e")
    if (e is HttpException) {
      onException(ExceptionReason.BAD_NETWORK)
    } else if (e is ConnectException || e is UnknownHostException) {
      onException(ExceptionReason.CONNECT_ERROR)
    } else if (e is InterruptedIOException) {
      onException(ExceptionReason.CONNECT_TIMEOUT)
    } else if (e is JsonParseException || e is JSONException || e is ParseException) {
      onException(ExceptionReason.PARSE_ERROR)
    } else {
      onException(ExceptionReason.UNKNOWN_ERROR)
    }
    onComplete()
  }

  override fun onComplete() {
  }

  override fun onSubscribe(d: Disposable) {
  }

  override fun onNext(t: ResponseWrapper) {

    t.action = action
    NetConfig.instance?.let {
      // On the logout code the method returns early, so neither callback runs.
      if (t.code == it.loginOutCode()) {
        it.logout()
        return
      }
    }

    if (t.success) {
      onResponse(t)
    }
    onResponseNext(t)
  }
}
