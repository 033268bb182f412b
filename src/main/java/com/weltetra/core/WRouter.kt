package com.weltetra.core

import android.app.Activity
import androidx.fragment.app.Fragment

object WRouter {
    /**
     * Fills the @RouterArg fields of a Fragment from its arguments or of an Activity from its
     * intent extras (as instance() and start() put them). Absent keys leave the field's default.
     */
    fun inject(target: Any) {
        val args = when (target) {
            is Fragment -> target.arguments
            is Activity -> target.intent?.extras
            else -> null
        } ?: return
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            type.declaredFields.forEach { field ->
                val arg = field.getAnnotation(RouterArg::class.java) ?: return@forEach
                @Suppress("DEPRECATION")
                val value = args.get(arg.value.ifEmpty { field.name }) ?: return@forEach
                field.isAccessible = true
                field.set(target, value)
            }
            type = type.superclass
        }
    }
}
