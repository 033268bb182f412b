package com.weltetra.core

/** The outcome of a background job: its result or the error that stopped it. */
interface SimpleCallback<T> {
    fun onSuccess(data: T)
    fun onFailure(error: Throwable)
}
