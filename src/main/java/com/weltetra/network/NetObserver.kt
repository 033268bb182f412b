/*
 * Forwards network call events to two optional LiveData holders. One gets NetState changes tagged
 * with action, and the other gets each ResponseWrapper delivered through onResponseNext.
 * Subscribing sets Start, each item sets Load, completion sets End, and an error sets End followed
 * by Error. action falls back to action() from DefaultObserver when null is passed. Because value
 * is assigned directly, these callbacks must run on the main thread.
 */
package com.weltetra.network

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.Disposable

open class NetObserver(
    private var loadState: MutableLiveData<NetState>?, //页面状态监听
    response: MutableLiveData<ResponseWrapper>?, //返回数据监听
    action: Int? = null,

    ) : DefaultObserver() {

    private var responseLD = response

    init {
        this.action = action ?: this.action()
    }

    constructor(action: Int? = 0) : this(null, null, action)

    override fun onComplete() {
        loadState?.value = NetState(this.action, NetState.State.End)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        loadState?.value = NetState(this.action, NetState.State.End)
        loadState?.value = NetState(this.action, NetState.State.Error)
    }

    override fun onNext(t: ResponseWrapper) {
        super.onNext(t)
        loadState?.value = NetState(this.action, NetState.State.Load)
    }

    override fun onResponseNext(t: ResponseWrapper) {
        super.onResponseNext(t)
        responseLD?.value = t
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        loadState?.value = NetState(this.action, NetState.State.Start)
    }
}
