package unnamed

import java.io.IOException

/**
 * The throws that the build moved out of their callers.
 */
object ThrowUtils {
    /** A read that went wrong (a bad download, a bad zip entry). */
    @JvmStatic
    fun fail(message: String): Nothing = throw IOException(message)

    /** The same as Kotlin's error(). */
    @JvmStatic
    fun error(message: String): Nothing = throw IllegalStateException(message)

    /** An exception that is only reported. */
    @JvmStatic
    fun handle(e: Throwable) = e.printStackTrace()
}

fun throwIllegalState(value: Any): Nothing = throw IllegalStateException(value.toString())
