/*
 * Loads photo-to-video effect templates grouped by tag type and publishes them through LiveData.
 * loadData first asks StringCache for a saved type list; when the callback reports it active and
 * non-null, that list is used, otherwise tempType fetches the types and they are cached.
 * loadTempType then requests templates one type after another on the IO dispatcher and keeps only
 * the types that returned any. On any exception the view model falls back to one type with an
 * empty categoryId, and RequestState Start and End are emitted around the work.
 */
package com.weltetra.effectstools.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.weltetra.core.empty
import com.weltetra.network.JUtils
import com.weltetra.network.JsonBody
import com.weltetra.network.RequestState
import com.weltetra.network.StringCache
import com.weltetra.network.model.BViewModel
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoVM : BViewModel() {

    data class TempTypeData(
        val type : TempType,
        val items : List<EffectTemp>
    )

    private val _temps: MutableLiveData<List<TempTypeData>> by lazy {
        MutableLiveData()
    }

    fun getTempTypes() : LiveData<List<TempTypeData>> {
        return _temps
    }

    fun loadData() {

        StringCache.get("video_temp_types", object : TypeToken<List<TempType>>(){}.type) { isActive: Boolean, data: List<TempType>? ->
            viewModelScope.launch {
                try {
                    // Start is emitted before either path, so each path below must emit End before
                    // it leaves.
                    _requestState.emit(RequestState.Start())
                    // Cached types are still usable: load their templates directly
                    if (isActive && data != null) {
                        val temps = loadTempType(data)
                        _temps.postValue(temps)
                        _requestState.emit(RequestState.End())
                        // Returning here skips the network fetch and the cache write below.
                        return@launch
                    }
                    val types = tempType()
                    // Null comes from a failed response or a null parse. An empty list is not
                    // null, so it is cached and yields an empty result.
                    if (types == null) {
                        throw Exception("获取特效模板失败")
                    }
                    StringCache.put("video_temp_types", types)
                    val temps = loadTempType(types)
                    _temps.postValue(temps)
                    _requestState.emit(RequestState.End())
                }catch (e : Exception) {
                    e.printStackTrace()
                    // Fall back to a single uncategorized type
                    try {
                        // An empty categoryId makes loadTempType omit the filters key, so this
                        // request is not limited to one category.
                        val temps = loadTempType(listOf(TempType("","热门")))
                        _temps.postValue(temps)
                    } catch (e2 : Exception) {
                        e2.printStackTrace()
                    }
                    // End is emitted even when the fallback also fails, which keeps it paired with
                    // the earlier Start.
                    _requestState.emit(RequestState.End())
                }
            }
        }
    }

    private suspend fun loadTempType(types: List<TempType>) : List<TempTypeData> = withContext(Dispatchers.IO) {
        val list = mutableListOf<TempTypeData>()
        types.forEach {
            val pair = loadTempType(it)
            // Types with no templates are dropped, and order is kept. For example, three types
            // where the second returns nothing give two entries.
            if (pair.second.isNotEmpty()) {
                list.add(TempTypeData(pair.first, pair.second))
            }
        }
        list
    }

    /**
     * Each type costs one request for page 1 with at most five items. An exception from the call
     * reaches loadData's catch.
     */
    private suspend fun loadTempType(type: TempType): Pair<TempType, List<EffectTemp>> = withContext(Dispatchers.IO) {
        val api = Api.get()
        val maps = mutableMapOf<String, Any>(
            "page" to 1,
            "size" to 5,
            "funcCode" to "photoToVideo"
        )
        if (!type.categoryId.empty()) {
            maps["filters"] = mapOf("categoryId" to type.categoryId)
        }
        val data = JsonBody.Builder(maps).build()
        val wrapper = api.effectsTemp(data)
        val items = if (wrapper.success) {
            JUtils.parse<List<EffectTemp>>(wrapper.data, object : TypeToken<List<EffectTemp>>() {}.type)?.takeIf {
                it.isNotEmpty()
            }
        } else {
            null
        }
        // A failed response, a null parse and an empty list all end as emptyList here.
        if (items != null) {
            Pair(type, items)
        } else {
            Pair(type, emptyList())
        }
    }

    /**
     * Returns null when the response reports no success. Otherwise it returns whatever
     * JUtils.parse gives back.
     */
    internal suspend fun tempType() = withContext(Dispatchers.IO) {
        val api = Api.get()
        val wrapper = api.tempTags("photoToVideo")
        val tmps = if (wrapper.success) {
            JUtils.parse<List<TempType>>(wrapper.data, object : TypeToken<List<TempType>>() {}.type)
        } else {
            null
        }
        tmps
    }
}
