/*
 * Implements permission, picture selector, adapter click and HTTP logger interfaces in one class.
 * The type field selects which PhotoSelector routine runs for compression, path transformation and
 * image loading. Most of the static methods are helpers that format a message from a prefix and
 * values and always throw. Permission results and item clicks go to static handlers without
 * looking at type.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.weltetra.core.Permissions;
import com.weltetra.core.PhotoSelector;
import com.weltetra.core.ui.frag.PrivacyCenterFrag;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.lib.camerax.CameraImageEngine;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnRecordAudioInterceptListener;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.logging.HttpLoggingInterceptor;

public final class PictureCallbacks implements OnPermissionCallback, CameraImageEngine, CompressFileEngine, UriToFileTransformEngine, OnRecordAudioInterceptListener, BaseQuickAdapter.OnItemClickListener, HttpLoggingInterceptor.Logger {
    /**
     * Values with their own branch are 7 through 11, and any other value takes each method's
     * default branch. For example, type 8 compresses gallery media, but in loadImage it falls to
     * the default and loads a vod image.
     */
    public final int type;

    public PictureCallbacks(int type) {
        this.type = type;
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalStateForInt(int value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalStateOf(Object message) {
        throw new IllegalStateException(message.toString());
    }

    /**
     * Joins the three values by string concatenation with no separator, instead of using a prefix,
     * and keeps cause as the exception's cause.
     */
    public static void throwIllegalStateWithCause(Object first, Object second, Object third, Throwable cause) {
        throw new IllegalStateException("" + first + second + third, cause);
    }

    public static void throwIllegalStateForValue(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalStateForPair(Object value, String prefix, Object suffix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).append(suffix).toString());
    }

    /**
     * Changes the caller's builder by appending ", " and the value before throwing, so the
     * builder's content has changed even though the method never returns.
     */
    public static void throwIllegalStateAppending(Object value, StringBuilder builder) {
        builder.append(", ");
        builder.append(value);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwIllegalArgumentForFloat(String prefix, float value) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgumentForFloatAndSuffix(String prefix, float value, Object suffix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).append(suffix).toString());
    }

    /**
     * The message is prefix, index, middle and size in that order. For example, "Index: ", 5, ",
     * Size: " and 3 give "Index: 5, Size: 3".
     */
    public static void throwIndexOutOfBounds(String prefix, int index, Object middle, int size) {
        throw new IndexOutOfBoundsException(new StringBuilder(prefix).append(index).append(middle).append(size).toString());
    }

    public static void throwIllegalArgumentForRange(String prefix, int start, Object middle, int end, Object suffix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(start).append(middle).append(end).append(suffix).toString());
    }

    public static void throwIllegalStateForTriple(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwIllegalStateForIndex(int value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgumentForValue(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIndexOutOfBoundsWithSuffix(String prefix, int index, Object middle, int size, Object suffix) {
        throw new IndexOutOfBoundsException(new StringBuilder(prefix).append(index).append(middle).append(size).append(suffix).toString());
    }

    /**
     * The only helper here that declares a checked exception. It ends the message with a period,
     * so prefix "Invalid size " and 4 give "Invalid size 4.".
     */
    public static void throwInvalidObject(int value, String prefix) throws InvalidObjectException {
        throw new InvalidObjectException(new StringBuilder(prefix).append(value).append('.').toString());
    }

    public static void throwIllegalStateFor(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public void a(Context context, ArrayList source, OnKeyValueResultCallbackListener listener) {
        // Type 8 compresses as gallery media. Every other value, including 9 through 11, uses crop
        // compression.
        switch (type) {
            case 8 -> PhotoSelector.compressGalleryMedia(context, source, listener);
            default -> PhotoSelector.compressCropMedia(context, source, listener);
        }
    }

    @Override
    public void b(BaseQuickAdapter adapter, View view, int position) {
        // Ignores type and forwards the adapter, view and position unchanged.
        PrivacyCenterFrag.onItemClick(adapter, view, position);
    }

    @Override
    public void c(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener listener) {
        // Type 9 uses the gallery transform and 11 the vod transform. Any other value, including
        // 7, 8 and 10, uses the crop transform.
        switch (type) {
            case 9 -> PhotoSelector.transformGalleryPath(context, srcPath, mimeType, listener);
            case 11 -> PhotoSelector.transformVodPath(context, srcPath, mimeType, listener);
            default -> PhotoSelector.transformCropPath(context, srcPath, mimeType, listener);
        }
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Type 7 loads a gallery image and 10 a camera image. Every other value loads a vod image.
        switch (type) {
            case 7 -> PhotoSelector.loadGalleryImage(context, url, imageView);
            case 10 -> PhotoSelector.loadCameraImage(context, url, imageView);
            default -> PhotoSelector.loadVodImage(context, url, imageView);
        }
    }

    @Override
    public void onResult(List list, List otherList) {
        // Both result lists are passed on untouched, whatever the type.
        Permissions.ignoreLists(list, otherList);
    }
}
