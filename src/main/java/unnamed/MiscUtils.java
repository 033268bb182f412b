/*
 * Collects unrelated static helpers. Several build strings in a fixed append order. Others
 * null-check arguments by relying on getClass() throwing NullPointerException, or throw outright.
 * One sets up a CameraX surface combination, and two close a resource according to its runtime
 * type, waiting out executor shutdown and restoring the interrupt flag. The helpers share no state
 * and can be called in any order.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.savedstate.SavedStateReaderKt;

import com.umeng.commonsdk.debug.UMLogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Flow;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class MiscUtils {

    /**
     * Example: value π/2, scale 2 and offset 1 give 1·2+1 = 3.0, while value 0 gives just the
     * offset.
     */
    public static double sinScaleAndOffset(double value, double scale, double offset) {
        return Math.sin(value) * scale + offset;
    }

    /**
     * Example: (3, 4, "size=", "x") returns "size=3x4". The prefix comes first even though it is
     * the third argument.
     */
    public static String concatPair(int first, int second, String prefix, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    /**
     * Appends the RecyclerView's exception label to the caller's builder, which keeps the added
     * text, and returns the builder's whole content.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        String label = recyclerView.exceptionLabel();
        sb.append(label);
        return sb.toString();
    }

    public static String appendFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String appendUrl(String url, StringBuilder sb) {
        String made = UMLogUtils.makeUrl(url);
        sb.append(made);
        return sb.toString();
    }

    /**
     * Int subtraction wraps on overflow. For example, a = 5 and b = 8 append "-3", and
     * Integer.MIN_VALUE minus 1 appends Integer.MAX_VALUE.
     */
    public static String appendDifference(StringBuilder sb, int a, int b) {
        int diff = a - b;
        sb.append(diff);
        return sb.toString();
    }

    /**
     * The long is appended before the string even though the string comes first in the parameters:
     * (sb, "ms", 250) appends "250ms".
     */
    public static String appendLongAndString(StringBuilder sb, String s, long v) {
        sb.append(v);
        sb.append(s);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String. For example, (7, "[", "]") gives a builder holding
     * "[7]".
     */
    public static StringBuilder newBuilderWithInt(int v, String prefix, String suffix) {
        return new StringBuilder(prefix).append(v).append(suffix);
    }

    /**
     * a to d are only null-checked: each getClass() throws NullPointerException on null before the
     * builder exists. A null e is appended as "null".
     */
    public static StringBuilder newCheckedBuilder(CharSequence a, CharSequence b, CharSequence c, CharSequence d, CharSequence e) {
        a.getClass();
        b.getClass();
        c.getClass();
        d.getClass();
        return new StringBuilder().append(e);
    }

    /**
     * Applies the same null checks to four sequences and the function, then returns an empty
     * builder.
     */
    public static StringBuilder newCheckedBuilderWithFunction(CharSequence a, CharSequence b, CharSequence c, CharSequence d, Function2 f) {
        a.getClass();
        b.getClass();
        c.getClass();
        d.getClass();
        f.getClass();
        return new StringBuilder();
    }

    /**
     * Null-checks three sequences and the function, then starts the builder with tail.
     */
    public static StringBuilder newCheckedBuilderWithTail(CharSequence a, CharSequence b, CharSequence c, Function2 f, CharSequence tail) {
        a.getClass();
        b.getClass();
        c.getClass();
        f.getClass();
        return new StringBuilder().append(tail);
    }

    public static StringBuilder newBuilderOf(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * If keyOrValueNotFoundError returns, a fresh KotlinNothingValueException is handed back for
     * the caller to throw.
     */
    public static KotlinNothingValueException keyNotFoundError(String key) {
        SavedStateReaderKt.keyOrValueNotFoundError(key);
        return new KotlinNothingValueException();
    }

    /**
     * The getClass() call below makes a null child result fail here with NullPointerException
     * rather than at a later use.
     */
    public static FqName childFqName(String childName, FqName parent) {
        FqName result = parent.child(Name.identifier(childName));
        result.getClass();
        return result;
    }

    /**
     * throw null raises NullPointerException, so this method never returns normally.
     */
    public static void fail() {
        throw null;
    }

    /**
     * Adds two configs to the combination, A before B, each built from its own type and size.
     */
    public static void addSurfaceConfigs(
            SurfaceConfig.ConfigType typeA, SurfaceConfig.ConfigSize sizeA,
            SurfaceCombination combination,
            SurfaceConfig.ConfigType typeB, SurfaceConfig.ConfigSize sizeB) {
        combination.addSurfaceConfig(SurfaceConfig.create(typeA, sizeA));
        combination.addSurfaceConfig(SurfaceConfig.create(typeB, sizeB));
    }

    /**
     * Types are tested in order, and the first match decides how the resource is released. A null
     * resource matches none and ends at Util.throwIllegalArgument().
     */
    public static void closeResource(AutoCloseable resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            resource.close();
            return;
        }
        if (resource instanceof ExecutorService) {
            ExecutorService es = (ExecutorService) resource;
            // The common pool is skipped because shutdown() does not affect it, so waiting for it
            // to terminate would not end.
            if (es == ForkJoinPool.commonPool()) {
                return;
            }
            boolean terminated = es.isTerminated();
            if (!terminated) {
                es.shutdown();
                boolean interrupted = false;
                // Keep waiting after an interrupt, but force shutdown once and restore the flag afterwards
                while (!terminated) {
                    try {
                        // Waits in one-day slices. A false return simply repeats the wait, so the
                        // loop ends only once the executor reports termination.
                        terminated = es.awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException ex) {
                        if (!interrupted) {
                            es.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // Restores the interrupt status swallowed by the catch above, so callers further
                // up still see it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            return;
        }
        if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
            return;
        }
        if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
            return;
        }
        if (resource instanceof MediaDrm) {
            ((MediaDrm) resource).release();
            return;
        }
        Util.throwIllegalArgument();
    }

    /**
     * Null checks only: each getClass() throws NullPointerException for a null argument, checked
     * in the order a, b, c.
     */
    public static void checkNotNulls(CharSequence a, CharSequence b, CharSequence c) {
        a.getClass();
        b.getClass();
        c.getClass();
    }

    /**
     * Logs at error level under tag, with the exception's toString() after the prefix. A null
     * exception is logged as "null".
     */
    public static void logException(String prefix, Exception e, String tag) {
        Log.e(tag, new StringBuilder(prefix).append(e).toString());
    }

    /**
     * Same as logException, taking any Throwable with the tag before it.
     */
    public static void logThrowable(String prefix, String tag, Throwable t) {
        Log.e(tag, new StringBuilder(prefix).append(t).toString());
    }

    /**
     * Appends a, b, c and d in that order to the caller's builder and returns nothing.
     */
    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * Throws NullPointerException for every subscriber, null included.
     */
    public static void rejectSubscriber(Flow.Subscriber subscriber) {
        throw null;
    }

    /**
     * Applies the same type-by-type release as closeResource to a Stream, including the ending at
     * Util.throwIllegalArgument() for null.
     */
    public static void closeStream(java.util.stream.Stream stream) throws Exception {
        if (stream instanceof AutoCloseable) {
            stream.close();
            return;
        }
        if (stream instanceof ExecutorService) {
            ExecutorService es = (ExecutorService) stream;
            if (es == ForkJoinPool.commonPool()) {
                return;
            }
            boolean terminated = es.isTerminated();
            if (!terminated) {
                es.shutdown();
                boolean interrupted = false;
                // Keep waiting after an interrupt, but force shutdown once and restore the flag afterwards
                while (!terminated) {
                    try {
                        terminated = es.awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException ex) {
                        if (!interrupted) {
                            es.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            return;
        }
        if (stream instanceof TypedArray) {
            ((TypedArray) stream).recycle();
            return;
        }
        if (stream instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) stream).release();
            return;
        }
        if ((Object) stream instanceof MediaDrm) {
            ((MediaDrm) (Object) stream).release();
            return;
        }
        Util.throwIllegalArgument();
    }

    /**
     * Unboxing a null flag would throw anyway. The getClass() check makes that
     * NullPointerException happen before the return.
     */
    public static boolean getBooleanFlag(Flags.BooleanFlagField field, int index) {
        Boolean value = field.get(index);
        value.getClass();
        return value;
    }

}
