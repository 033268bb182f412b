/*
 * Wires click listeners by reflection. For an object implementing ClickListener, the first
 * @OnClick method found in declaredMethods is attached to every view ID found under root and to
 * every non-null view it supplies. Each click calls that method with the clicked view. Objects
 * that are not a ClickListener, or have no such method, get no listeners.
 */
package com.weltetra.core

import android.view.View
import java.lang.reflect.Method

class ClickBind(private val obj: Any, private val root: View) {

    companion object {
        fun bind(obj: Any, root: View) {
            ClickBind(obj, root).initOnClick()
        }
    }

    private fun bindClick(method: Method, views: IntArray) {
        views.forEach {
            root.findViewById<View>(it)?.setOnClickListener { v ->
                method.isAccessible = true
                method.invoke(obj, v)
            }
        }
    }

    private fun bindClick(method: Method, views: Array<out View?>) {
        views.forEach {
            it?.setOnClickListener { v ->
                method.isAccessible = true
                method.invoke(obj, v)
            }
        }
    }

    fun initOnClick() {
        val c = obj.javaClass
        if (obj is ClickListener) {
            c.declaredMethods.forEach { method ->
                method.getAnnotation(OnClick::class.java)?.let {
                    bindClick(method, obj.clickIds())
                    bindClick(method, obj.clickView())
                    return
                }
            }
        }
    }
}
