/*
 * Implements many callback interfaces in one class; the type field picks the behavior in methods
 * that switch on it, and the other methods ignore it. The static helpers build a message by
 * appending values to a prefix and always throw, so they never return normally. construct returns
 * a new empty collection for Gson's ObjectConstructor: types 0 through 7 each map to one
 * collection class, and any other value maps to a TreeMap.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Metadata;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.google.gson.JsonIOException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;

import java.io.FileNotFoundException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class CompositeHandler implements ObjectConstructor, DebugViewProvider, Consumer, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, DefaultGainProvider.FadeProvider, TrackSelector.InvalidationListener, TrackSelector.Factory, TextOutput, MetadataOutput, DrmSessionManager.DrmSessionReference, OnSrcViewUpdateListener {
    /**
     * The values with their own branch do not overlap between methods (0–7 collections, 10 DRM, 12
     * extractor, 14–16 gain, 18 preload). So a value picks a non-default branch in at most one
     * method and takes the default everywhere else.
     */
    public final int type;

    public CompositeHandler(int type) {
        this.type = type;
    }

    /**
     * The message is the prefix followed by the value. For example, prefix "bad: " and value 3
     * give "bad: 3". The method is declared void but never returns.
     */
    public static void throwAssertionError(Object value, String prefix) {
        throw new AssertionError(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * The three values follow the prefix in order, with no separators between them.
     */
    public static void throwIllegalStateForTriple(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalState(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwJsonIo(Object value, String prefix) {
        throw new JsonIOException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * FileNotFoundException is checked, so it is passed through sneakyThrow to escape without a
     * throws clause. The RuntimeException return type only lets this line be written as a throw.
     */
    public static void throwFileNotFound(Object value, String prefix) {
        throw sneakyThrow(new FileNotFoundException(new StringBuilder(prefix).append(value).toString()));
    }

    @Override
    public void a(ImageViewerPopupView popupView) {
        // Nothing to update.
    }

    @Override
    public void accept(Object dispatcher) {
        // Type 10 reports keys removed. Every other value, not just 11, reports keys restored.
        switch (type) {
            case 10 -> ((DrmSessionEventListener.EventDispatcher) dispatcher).drmKeysRemoved();
            default -> ((DrmSessionEventListener.EventDispatcher) dispatcher).drmKeysRestored();
        }
    }

    @Override
    public Object construct() {
        return switch (type) {
            case 0 -> new ArrayList<>();
            case 1 -> new ConcurrentHashMap<>();
            case 2 -> new ConcurrentSkipListMap<>();
            case 3 -> new LinkedHashSet<>();
            case 4 -> new TreeSet<>();
            case 5 -> new ArrayDeque<>();
            case 6 -> new LinkedTreeMap<>(true);
            case 7 -> new LinkedHashMap<>();
            // Type 8 and every unlisted value, including negatives, produce a TreeMap.
            default -> new TreeMap<>();
        };
    }

    @Override
    public TrackSelector createTrackSelector(Context context) {
        // Ignores type, and each call returns a new DefaultTrackSelector for the given context.
        return new DefaultTrackSelector(context);
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Type 12 uses DefaultExtractorsFactory.b and all other values use c. Either may throw the
        // reflective exceptions declared above.
        return switch (type) {
            case 12 -> DefaultExtractorsFactory.b();
            default -> DefaultExtractorsFactory.c();
        };
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return DebugViewProvider.b(width, height);
    }

    @Override
    public float getGainFactorAt(long positionUs, long durationUs) {
        // Types 14, 15 and 16 each map to a separate gain function. Any other value, including 17,
        // uses a.
        return switch (type) {
            case 14 -> DefaultGainProvider.d(positionUs, durationUs);
            case 15 -> DefaultGainProvider.c(positionUs, durationUs);
            case 16 -> DefaultGainProvider.b(positionUs, durationUs);
            default -> DefaultGainProvider.a(positionUs, durationUs);
        };
    }

    @Override
    public void onCues(CueGroup group) {
        // onCues and onMetadata both forward to static DefaultRendererCapabilitiesList.Factory
        // methods without looking at type.
        DefaultRendererCapabilitiesList.Factory.b(group);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        DefaultRendererCapabilitiesList.Factory.a(metadata);
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        // Type 18 goes to DefaultPreloadManager.l, and all other values go to DownloadHelper.a.
        switch (type) {
            case 18 -> DefaultPreloadManager.l();
            default -> DownloadHelper.a();
        }
    }

    @Override
    public void release() {
        DrmSessionManager.DrmSessionReference.d();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown
        // unchanged, and callers infer T as RuntimeException.
        throw (T) thrown;
    }
}
