/*
 * Extension functions that run an Observable of ResponseWrapper on the IO scheduler and deliver
 * results on the Android main thread. get, the lambda-based start and the generic LiveData start
 * first check whether AntiPacketSniffer reports sniffing, unless RetrofitUtils.allowAccessProxy is
 * set, and make no request if it does. call and get pass results to a TypeObserver that converts
 * the data to a reflected Type. The other overloads build NetObserver instances that push load
 * state, the raw response and parsed values into LiveData before subscribing through
 * start(observer).
 */
package com.weltetra.network

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.json.JSONObject
import unnamed.throwIllegalState

/**
 * 网络订阅获取回调
 */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified O> Observable<ResponseWrapper>.call(
    lifecycleOwner: LifecycleOwner? = null,
    noinline error: (ResponseWrapper) -> Unit = {},
    noinline end: () -> Unit = {},
    noinline explainData: (String) -> String = { it },
    noinline success: (O?) -> Unit,
) {
    get(lifecycleOwner, typeOf<O>().javaType, error, end, explainData, success)
}

/**
 * 网络订阅获取回调
 */
fun <O : Any?> Observable<ResponseWrapper>.get(
    lifecycleOwner: LifecycleOwner? = null,
    outType: Type = String::class.java,
    error: (ResponseWrapper) -> Unit = {},
    end: () -> Unit = {},
    explainData: (String) -> String = { it },
    success: (O?) -> Unit,
) {
    // 检测到抓包代理时不发起请求
    if (!RetrofitUtils.allowAccessProxy && AntiPacketSniffer.isBeingSniffed()) {
        // When blocked, the error callback runs synchronously on the caller's thread with the
        // PROXY code and message, no request is made, and end is not invoked.
        val error1 = ResponseWrapper()
        error1.code = ExceptionReason.PROXY.code
        error1.message = ExceptionReason.PROXY.msg
        error(error1)
        return
    }
    // TypeObserver gets outType to convert the body; call supplies typeOf<O>().javaType here, so
    // for example call<List<String>> keeps its generic argument instead of the String default.
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
        TypeObserver(
            lifecycleOwner,
            success,
            outType,
            error,
            end,
            explainData
        )
    )
}

/**
 * 订阅网络请求
 */
fun Observable<ResponseWrapper>.start(
    onSuccess: (ResponseWrapper) -> Unit = {},
    onError: (ResponseWrapper) -> Unit = {},
    onStart: (Disposable) -> Unit = {},
    onComplete: () -> Unit = {}
) {
    // 检测到抓包代理时不发起请求
    if (!RetrofitUtils.allowAccessProxy && AntiPacketSniffer.isBeingSniffed()) {
        // Unlike get, this overload reports a blocked request by passing the PROXY wrapper to
        // throwIllegalState rather than by calling onError.
        val error1 = ResponseWrapper()
        error1.code = ExceptionReason.PROXY.code
        error1.message = ExceptionReason.PROXY.msg
        throwIllegalState(error1)
        return
    }
    // Each override calls super first, so NetObserver's own handling runs before the caller's
    // lambda.
    start(object : NetObserver() {
        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            onStart(d)
        }

        override fun onComplete() {
            super.onComplete()
            onComplete.invoke()
        }

        override fun onResponseNext(t: ResponseWrapper) {
            super.onResponseNext(t)
            // The success flag alone picks the callback, and both callbacks receive the whole
            // wrapper.
            if (t.success) {
                onSuccess(t)
            } else {
                onError(t)
            }
        }
    })
}

/**
 * 订阅网络请求
 */
fun Observable<ResponseWrapper>.start(
    loadState: MutableLiveData<NetState>? = null,
    response: MutableLiveData<ResponseWrapper>? = null,
    action: Int? = null
) = start(
    NetObserver(
        loadState,
        response,
        action
    )
)

/**
 * 监听响应数据
 */
fun Observable<ResponseWrapper>.start(liveData: MutableLiveData<JSONObject>, vararg keys: String) =
    start(liveData, null, *keys)

/**
 * 监听响应数据
 */
fun Observable<ResponseWrapper>.start(
    liveData: MutableLiveData<JSONObject>,
    loadState: MutableLiveData<NetState>? = null,
    response: MutableLiveData<ResponseWrapper>? = null,
    action: Int? = 0,
    vararg keys: String,
) = start(liveData, loadState, response, action, null, *keys)

/**
 * 监听响应数据
 */
fun Observable<ResponseWrapper>.start(
    liveData: MutableLiveData<*>,
    type: Type? = null,
    vararg keys: String
) =
    start(liveData, null, null, null, type, *keys)


/**
 * 订阅网络请求
 */
fun <T> Observable<ResponseWrapper>.start(
    liveData: MutableLiveData<T>,
    loadState: MutableLiveData<NetState>? = null,
    response: MutableLiveData<ResponseWrapper>? = null,
    action: Int? = null,
    type: Type? = null,
    vararg keys: String
) {
    // 检测到抓包代理时不发起请求
    if (!RetrofitUtils.allowAccessProxy && AntiPacketSniffer.isBeingSniffed()) {
        val error1 = ResponseWrapper()
        error1.code = ExceptionReason.PROXY.code
        error1.message = ExceptionReason.PROXY.msg
        throwIllegalState(error1)
        return
    }
    // The base NetObserver still receives loadState, response and action; this override only adds
    // the parsed value.
    start(object : NetObserver(loadState, response, action) {
        override fun onResponse(responseData: ResponseWrapper) {
            super.onResponse(responseData)
            // Failed responses leave liveData untouched.
            if (!responseData.success) return
            // With no type, the result of parseJson(*keys) is cast to T unchecked, so T must match
            // what parseJson returns, as it does for the MutableLiveData<JSONObject> overloads;
            // otherwise parses(type, *keys) builds the value.
            if (type == null)
                liveData.value = responseData.parseJson(*keys) as T
            else liveData.value = responseData.parses(type, *keys)
        }
    })
}


/**
 * 订阅网络请求
 */
fun Observable<ResponseWrapper>.start(observer: DefaultObserver) {
    // The transformer subscribes on Schedulers.io and observes on the main thread, so observer
    // callbacks may touch LiveData and views directly.
    compose(ObservableTransformer<ResponseWrapper, ResponseWrapper> {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }).subscribe(observer)
}
