/*
 * Holds the shared reactive state of plain view models: response and load-state LiveData plus a
 * request-state StateFlow. Each is created lazily and exposed through a read-only view.
 */
package com.weltetra.network.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weltetra.network.RequestState
import com.weltetra.network.NetState
import com.weltetra.network.ResponseWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BViewModel : ViewModel() {

    private val _response: MutableLiveData<ResponseWrapper>
            by lazy { MutableLiveData<ResponseWrapper>() }

    val _loadState: MutableLiveData<NetState>
            by lazy { MutableLiveData<NetState>() }

    /**
     * Starts at RequestState.Loading, so collectors of state see Loading before any value is set.
     */
    val _requestState: MutableStateFlow<RequestState>
            by lazy { MutableStateFlow<RequestState>(RequestState.Loading) }

    val state: StateFlow<RequestState>
        get() = _requestState

    val response: LiveData<ResponseWrapper>
        get() = _response

    val loadState: LiveData<NetState>
        get() = _loadState
}
