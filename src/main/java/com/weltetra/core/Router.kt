/*
 * Declares a runtime-retained class annotation with a required path, an optional event and tag,
 * and an inject mode that IntDef limits to Default (0), AllInject (1) or NoInject (-1).
 */
package com.weltetra.core

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Router constructor(
    val event: String = "", val tag: String = "",
    val path: String,
    @Router.InjectMode val injectMode: Int = InjectMode.Default
) {
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(
        InjectMode.Default,
        InjectMode.AllInject,
        InjectMode.NoInject
    )
    annotation class InjectMode {
        companion object {
            const val Default: Int = 0
            const val AllInject: Int = 1
            const val NoInject: Int = -1
        }
    }
}
