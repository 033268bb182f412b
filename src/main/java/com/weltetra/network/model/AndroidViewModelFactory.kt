/*
 * Builds view models for a ViewModelProvider through one shared, lazily created factory.
 * Subclasses of AndroidViewModel are built by reflection through their public no-argument
 * constructor, and every other class goes to the base NewInstanceFactory.
 */
package com.weltetra.network.model

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.ErrorThrower

class AndroidViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    companion object {
        private var sInstance: AndroidViewModelFactory? = null

        /**
         * The first read creates the factory, and later reads return that same object.
         */
        val instance: AndroidViewModelFactory
            get() {
                if (sInstance == null) {
                    sInstance = AndroidViewModelFactory()
                }
                return sInstance!!
            }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
            try {
                modelClass.getConstructor().newInstance()
            } catch (exception: Exception) {
                // If construction fails, the class and the exception are passed to
                // ErrorThrower.fail.
                ErrorThrower.fail("Cannot create an instance of ", modelClass, exception)
                null as T
            }
        } else {
            super.create(modelClass)
        }
    }
}
