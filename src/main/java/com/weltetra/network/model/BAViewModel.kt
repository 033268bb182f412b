/*
 * Gives each Application-backed view model two LiveData holders: one for responses and one for
 * load state.
 */
package com.weltetra.network.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.weltetra.network.NetState
import com.weltetra.network.ResponseWrapper

abstract class BAViewModel(app: Application) : AndroidViewModel(app) {

    private var response: MutableLiveData<ResponseWrapper>? = null

    /**
     * Creates the holder on the first call and returns that same instance afterwards, so observers
     * and posters share one object.
     */
    fun response(): MutableLiveData<ResponseWrapper> {
        if (response == null) {
            response = MutableLiveData()
        }
        return response!!
    }

    private var loadState: MutableLiveData<NetState>? = null

    fun state(): MutableLiveData<NetState> {
        if (loadState == null) {
            loadState = MutableLiveData()
        }
        return loadState!!
    }

}
