/*
 * Wraps ViewModelProvider lookups. androidViewModel uses the shared AndroidViewModelFactory, and
 * both viewModel overloads use the owner's default factory.
 */
package com.weltetra.network.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelFactory {

    fun <T : ViewModel> androidViewModel(
        store: ViewModelStore,
        modelClass: Class<T>
    ): T = ViewModelProvider(store, AndroidViewModelFactory.instance).get(modelClass)


    fun <T : ViewModel> viewModel(
        owner: ViewModelStoreOwner,
        modelClass: Class<T>
    ): T = ViewModelProvider(owner).get(modelClass)

    /**
     * The key lets one owner keep several instances of the same class, and a repeated key returns
     * the stored one.
     */
    fun <T : ViewModel> viewModel(
        owner: ViewModelStoreOwner,
        key: String,
        modelClass: Class<T>
    ): T = ViewModelProvider(owner).get(key, modelClass)
}
