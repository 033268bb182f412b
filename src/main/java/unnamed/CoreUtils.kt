/*
 * Holds small stateless helpers for string building, logging, arithmetic and closing resources.
 * Most are single expressions whose result is a concatenation or a computed value. The
 * StringBuilder helpers mutate the builder the caller passes in and return its text. The two close
 * functions dispatch on the runtime type of the resource, and their executor branch blocks until
 * the executor terminates.
 */
package unnamed

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.media3.common.util.Log
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

object CoreUtils {
    
    fun logWarn(msg: String, str: String, tag: String) = Log.w(tag, msg + str)
    
    fun concatStrings(left: String, right: String) = left + right
    
    fun joinThree(a: String, b: String, c: String) = a + b + c
    
    fun logDebugInt(num: Int, str: String, tag: String) {
        android.util.Log.d(tag, str + num)
    }
    
    /**
     * Moves base relative to center, scales it and shifts it: base 10, center 4, scale 2 and delta
     * 1 give (10 - 4) * 2 + 1 = 13.
     */
    fun scaleOffset(base: Float, center: Float, scale: Float, delta: Float) = (base - center) * scale + delta
    
    /**
     * Int arithmetic wraps on overflow; seed 1, multiplier 31 and "a" (hash 97) give (1 + 97) * 31
     * = 3038.
     */
    fun hashMix(seed: Int, multiplier: Int, str: String) = (seed + str.hashCode()) * multiplier
    
    /**
     * An indexFromEnd of 1 returns the last element, and size 5 with index 2 returns element 3; 0
     * or a value above the size throws IndexOutOfBoundsException.
     */
    fun getFromEndOfArrayList(list: ArrayList<*>, indexFromEnd: Int) = list[list.size - indexFromEnd]
    
    fun getFromEndOfList(indexFromEnd: Int, list: List<*>) = list[list.size - indexFromEnd]
    
    fun appendInt(value: Int, prefix: String) = prefix + value
    
    fun appendIntAndSuffix(value: Int, first: String, second: String) = first + value + second
    
    fun appendLong(value: Long, prefix: String) = prefix + value
    
    /**
     * A null on either side is written as the text null, so concatPair(null, "x") is "nullx".
     */
    fun concatPair(prefix: String?, suffix: String?) = prefix + suffix
    
    fun concatThree(prefix: String, middle: String, suffix: String) = prefix + middle + suffix
    
    /**
     * The passed builder keeps the appended text after the call, and a null value is appended as
     * null.
     */
    fun appendObjectThenString(builder: StringBuilder, value: Any?, suffix: String) = builder.append(value).append(suffix).toString()
    
    fun appendStringAndChar(builder: StringBuilder, prefix: String, value: Char) = builder.append(prefix).append(value).toString()
    
    fun appendIntThenString(builder: StringBuilder, suffix: String, value: Int) = builder.append(value).append(suffix).toString()
    
    fun appendTwoStrings(builder: StringBuilder, first: String, second: String) = builder.append(first).append(second).toString()
    
    fun appendKotlinClassName(context: ReflectionFactory, type: Class<*>, builder: StringBuilder) = builder.append(context.getOrCreateKotlinClass(type)).toString()
    
    /**
     * Returns the builder, not a String; buildFiveParts(3, 7, "[", ",", "]") holds "[3,7]".
     */
    fun buildFiveParts(first: Int, second: Int, prefix: String, middle: String, suffix: String) = StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
    
    fun newBuilderWith(initial: String) = StringBuilder().append(initial)
    
    fun buildWithLong(prefix: String, value: Long, suffix: String) = StringBuilder(prefix).append(value).append(suffix)
    
    fun buildThreeStrings(prefix: String, middle: String, suffix: String) = StringBuilder(prefix).append(middle).append(suffix)
    
    fun buildFiveStrings(prefix: String, middle: String, second: String, third: String, fourth: String) = StringBuilder(prefix).append(middle).append(second).append(third).append(fourth)
    
    fun buildWithTypeMarker(prefix: String, marker: SimpleTypeMarker, suffix: String) = StringBuilder(prefix).append(marker).append(suffix)
    
    fun invokeWithSum(left: Int, right: Int, converter: (Any?) -> Any?) {
        // The sum wraps on Int overflow, and whatever the converter returns is discarded.
        converter.invoke(left + right)
    }
    
    fun logWarnWithInt(value: Int, str: String, tag: String) = Log.w(tag, str + value)
    
    fun putTwoEntries(first: Int, map: HashMap<String, Int>, firstKey: String, second: Int, secondKey: String) {
        map.apply {
            // When both keys are equal, the second put replaces the first, leaving one entry that
            // holds second.
            put(firstKey, first)
            put(secondKey, second)
        }
    }
    
    @Throws(Exception::class)
    fun closeResource(resource: AutoCloseable?) {
        // A null resource matches no type check and reaches the else branch.
        when (resource) {
            is AutoCloseable -> resource.close()
            is ExecutorService -> {
                // ForkJoinPool.commonPool ignores shutdown and does not terminate, so the wait
                // loop below would never end for it.
                if (resource === ForkJoinPool.commonPool()) return
                var terminated = resource.isTerminated
                if (terminated) return
                resource.shutdown()
                var interrupted = false
                // Waits in one-day slices until termination. The first interrupt escalates to
                // shutdownNow once, and later interrupts only restart the wait.
                while (!terminated) {
                    try {
                        terminated = resource.awaitTermination(1, TimeUnit.DAYS)
                    } catch (_: InterruptedException) {
                        if (!interrupted) {
                            resource.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                // Restore the interrupt flag swallowed while waiting.
                if (interrupted) Thread.currentThread().interrupt()
            }
            is TypedArray -> resource.recycle()
            is MediaMetadataRetriever -> resource.release()
            is MediaDrm -> resource.release()
            else -> CloseErrors.throwIllegalArgument()
        }
    }
    
    fun logException(ex: Exception, builder: StringBuilder, tag: String) {
        // A null message is appended as null, and the caller's builder keeps the appended text
        // after logging.
        builder.append(ex.message)
        com.tencent.mm.opensdk.utils.Log.e(tag, builder.toString())
    }
    
    @Throws(Exception::class)
    fun closeObject(resource: Any?) {
        // Dispatches the same way as closeResource but accepts any object, so a value of none of
        // the listed types, or null, ends in the else branch.
        when (resource) {
            is AutoCloseable -> resource.close()
            is ExecutorService -> {
                if (resource === ForkJoinPool.commonPool()) return
                var terminated = resource.isTerminated
                if (terminated) return
                resource.shutdown()
                var interrupted = false
                while (!terminated) {
                    try {
                        terminated = resource.awaitTermination(1, TimeUnit.DAYS)
                    } catch (_: InterruptedException) {
                        if (!interrupted) {
                            resource.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                // Restore the interrupt flag swallowed while waiting.
                if (interrupted) Thread.currentThread().interrupt()
            }
            is TypedArray -> resource.recycle()
            is MediaMetadataRetriever -> resource.release()
            is MediaDrm -> resource.release()
            else -> CloseErrors.throwIllegalArgument()
        }
    }
}
