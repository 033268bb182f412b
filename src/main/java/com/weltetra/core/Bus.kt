/*
 * Routes app events two ways: post and postSticky hand objects to the default EventBus, while with
 * returns a named StickyLiveData shared through a concurrent map. StickyLiveData counts every
 * setValue, and each StickyObserver records that count when created. Observers therefore receive
 * only values set after they subscribed, plus the stored sticky value if they asked for it. A
 * named entry leaves the map once every owner that observed it through observe is destroyed.
 */
package com.weltetra.core

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

object Bus {

    open class Event

    data class ActionEvent(val action: Int, val any: Any?) : Event()

    private val mStickyMap = ConcurrentHashMap<String, StickyLiveData<*>>()

    fun post(action: Int, any: Any?) {
        post(ActionEvent(action, any))
    }

    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    fun postSticky(event: Any) {
        EventBus.getDefault().postSticky(event)
    }

    fun <T> with(eventName: String): StickyLiveData<T> {
        // Reuses the instance stored under this name or creates and stores a new one, so callers
        // using the same name share one LiveData.
        return mStickyMap[eventName] as StickyLiveData<T>? ?: StickyLiveData<T>(eventName).also {
            mStickyMap[eventName] = it
        }
    }


    class StickyLiveData<T>(val eventName: String? = null) : MutableLiveData<T>() {

        /**
         * Incremented in setValue; because LiveData's postValue later delivers through setValue,
         * posted values are counted too.
         */
        private var mLiveDataVersion = 0
        private var mStickyData: T? = null
        private val owners = mutableListOf<LifecycleOwner>()

        fun liveDataVersion(): Int {
            return mLiveDataVersion
        }

        fun observe(owner: LifecycleOwner, sticky: Boolean, observer: Observer<in T>) {
            owners.add(owner)
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    owners.remove(owner)
                    // When the last tracked owner is destroyed, a named entry is dropped, and the
                    // next with call for that name creates a fresh instance.
                    if (owners.isEmpty() && null != eventName) {
                        mStickyMap.remove(eventName)
                    }
                }
            })
            super.observe(owner, StickyObserver(this, sticky, observer))
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            observe(owner, false, StickyObserver(this, false, observer));
        }

        fun post(value: T) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                setValue(value)
            } else {
                postValue((value))
            }
        }

        fun postSticky(stickyData: T) {
            mStickyData = stickyData
            postValue(stickyData)
        }

        public override fun postValue(value: T) {
            super.postValue(value)
        }

        fun register(owner: LifecycleOwner, observer: Observer<in T>) {
            val stickyObserver = StickyObserver(this, false, observer)
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeObserver(stickyObserver)
                }
            })
            // observeForever keeps the observer active regardless of the owner's state until
            // ON_DESTROY removes it; register does not add to owners, so it never triggers map
            // removal.
            observeForever(stickyObserver)
        }

        fun setSticky(stickyData: T) {
            mStickyData = stickyData
            setValue(stickyData)
        }

        public override fun setValue(value: T) {
            mLiveDataVersion++
            super.setValue(value)
        }

        fun stickyData(): T? {
            return mStickyData
        }

    }

    class StickyObserver<T>(
        private val stickyLiveData: StickyLiveData<T>, private val sticky: Boolean,
        private val observer: Observer<in T>
    ) : Observer<T> {

        private var mLastVersion = stickyLiveData.liveDataVersion()

        override fun onChanged(value: T) {
            // Example: an observer created at version 3 gets LiveData's replay of the current
            // value at version 3 and skips it, receiving stickyData instead when sticky is set and
            // stickyData is non-null; the next setValue makes version 4, which is delivered.
            if (mLastVersion >= stickyLiveData.liveDataVersion()) {
                if (sticky && stickyLiveData.stickyData() != null) {
                    observer.onChanged(stickyLiveData.stickyData()!!)
                }
                return
            }
            observer.onChanged(value)
        }

    }

    data class PayEvent(val success: Boolean) : Event()

    data class LoginEvent(val success: Boolean) : Event()
}
