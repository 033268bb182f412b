/*
 * A LazyHelper that wraps an existing itemView in VB. The binding is created on first access to
 * viewBind by calling the generated static bind(View).
 */
package com.weltetra.core.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

open class BindLazyHelper<VB : ViewBinding>(itemView: View) : LazyHelper() {
    override fun loadData() {

    }

    private val viewBindLazy: Lazy<ViewBinding> = lazy { createViewBinding(itemView) }
    private fun createViewBinding(itemView: View): ViewBinding {
        // The runtime class must directly extend BindLazyHelper with a concrete binding type;
        // using this class itself gives a non-parameterized superclass, and the cast fails.
        return (javaClass.genericSuperclass as ParameterizedType)
            .run { actualTypeArguments[0] as Class<*> }
            .getDeclaredMethod("bind", View::class.java)
            .invoke(null, itemView) as ViewBinding
    }

    val viewBind: VB
        get() = viewBindLazy.value as VB
}
