/*
 * Receives ResponseWrapper results, converts the data to O and passes it to success, or sends
 * failures to error. On construction it registers with the owner's lifecycle. onDestroy sets
 * isStop and disposes the subscription saved in onSubscribe, so later responses are dropped.
 * Before conversion, data passes through explainData, and outType chooses the conversion.
 * onComplete unregisters the observer and then calls end.
 */
package com.weltetra.network

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 自动管理生命周期的网络模型
 */
class TypeObserver<O>(
    private val lifecycleOwner: LifecycleOwner? = null,
    private val success: (data: O) -> Unit,
    private val outType: Type? = String::class.java,
    private val error: (ResponseWrapper) -> Unit = {},
    private val end: () -> Unit = {},
    private val explainData: (String) -> String = { it },
) : DefaultObserver(), DefaultLifecycleObserver {
    // Checked before each response is handled. Cleared again on onCreate.
    private var isStop: Boolean = false

    init {
        lifecycleOwner?.lifecycle?.addObserver(this)

    }

    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        disposable = d
    }

    // A String is passed through unchanged and JSONObject or JSONArray are built with org.json.
    // Any other type goes to JUtils.parse, and a null outType falls back to String.
    @Throws(JSONException::class)
    private fun parsing(json: String) {
        success(when (outType) {
            String::class.java -> {
                json as O
            }
            JSONObject::class.java -> {
                JSONObject(json) as O
            }
            JSONArray::class.java -> {
                JSONArray(json) as O
            }
            Unit::class.java -> {
                Unit as O
            }
            else -> {
                JUtils.parse<O>(json, outType ?: String::class.java) as O
            }
        })
    }

    override fun onResponseNext(t: ResponseWrapper) {
        super.onResponseNext(t)
        if (isStop) {
            return
        }
        if (t.success) {
            try {
                // A Unit result skips explainData and parsing completely.
                if (outType == Unit::class.java) {
                    success(Unit as O)
                } else {
                    parsing(explainData(t.data))
                }
            } catch (e: Exception) {
                Logs.i("Http", "e:$e")
                // The same wrapper is changed in place, so error sees PARSE_ERROR in place of the
                // server's code and message.
                error(t.also {
                    it.code = ExceptionReason.PARSE_ERROR.code
                    it.message = ExceptionReason.PARSE_ERROR.msg
                })
            }
        } else {
            error(t)
        }
    }

    override fun onComplete() {
        super.onComplete()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        end()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        isStop = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        isStop = true
        // Disposing stops new emissions, and isStop discards any that were already on their way.
        disposable?.dispose()
    }
}
