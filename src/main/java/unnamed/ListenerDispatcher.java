/*
 * Lets one class stand in for many single-method callbacks across camera, media, UI and reflection
 * code. Each instance holds an untyped target and an int branch, both fixed at construction. Every
 * callback method casts the target to the type it expects and forwards the call, with its
 * arguments, to a method on or about that target. Only the callbacks that several targets can
 * serve switch on branch; the rest ignore it. A target of the wrong type for the callback invoked
 * fails with ClassCastException, so each instance must be registered only for the callback its
 * target matches.
 */
package unnamed;

import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.CameraX;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.SharedElementCallback;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutputProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.RankingDataComparator;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;

import com.weltetra.core.ui.frag.OpinionFrag;
import com.weltetra.core.ui.frag.OpinionFrag$initView$3;
import com.weltetra.effectstools.MainActivity;
import com.weltetra.effectstools.ui.CoverFrag;
import com.weltetra.effectstools.ui.HistoryFrag;
import com.weltetra.effectstools.ui.HomeFrag;
import com.weltetra.effectstools.widget.CropView;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yalantis.ucrop.callback.CropBoundsChangeListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class ListenerDispatcher implements SharedElementCallback.OnSharedElementsReadyListener, AudioCapabilitiesReceiver.Listener, RankingDataComparator.InvalidationListener, AccessibilityViewCommand, ByteArrayDataSource.UriResolver, CallbackToFutureAdapter.Resolver, ObjectConstructor, BaseQuickAdapter.OnItemClickListener, CropBoundsChangeListener, DefaultTrackSelector.TrackInfo.Factory, DrmSessionManagerProvider, RequirementsWatcher.Listener, BinarySearchSeeker.SeekTimestampConverter, ReorderingBufferQueue.OutputConsumer, OnRefreshListener, ImageAnalysis.Analyzer, SplashScreen.KeepOnScreenCondition, CanvasCompat.CanvasOperation, MaterialShapeDrawable.OnCornerSizeChangeListener, PermissionUtils.SingleCallback {
    /**
     * Selects the destination inside the callbacks that switch. A value not named in a switch
     * falls to that switch's default case.
     */
    public final int branch;
    /**
     * Receiver for every forwarded call. Its runtime type must match what the invoked callback
     * casts it to.
     */
    public final Object target;

    public ListenerDispatcher(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    /**
     * The new crop aspect ratio reported by the crop bounds listener is pushed to the overlay view
     * held in the CropView's binding.
     */
    @Override
    public final void a(final float n) {
        ((CropView)this.target).binding.viewOverlay.setAspectRatio(n);
    }

    /**
     * Each analysed frame is passed, together with the wrapped Analyzer, to the static
     * ImageAnalysis.b.
     */
    @Override
    public void analyze(final ImageProxy imageProxy) {
        ImageAnalysis.b((ImageAnalysis.Analyzer)this.target, imageProxy);
    }

    @Override
    public final Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        final int branch = this.branch;
        final Object target = this.target;
        // For example, branch 7 forwards to CameraX.d with the target cast to CameraX. Any
        // unlisted value, such as 0 or 12, treats the target as a LiveDataObservable. The chosen
        // helper's return value goes back to CallbackToFutureAdapter.
        switch (branch) {
            case 5: {
                return Camera2CameraControlImpl.h((Camera2CameraControlImpl)target, completer);
            }
            case 6: {
                return CameraRepository.b((CameraRepository)target, completer);
            }
            case 7: {
                return CameraX.d((CameraX)target, completer);
            }
            case 13: {
                return DeferrableSurface.a((DeferrableSurface)target, completer);
            }
            case 18: {
                return Futures.a((ListenableFuture)target, completer);
            }
            default: {
                return LiveDataObservable.a((LiveDataObservable)target, completer);
            }
        }
    }

    @Override
    public final void b(final BaseQuickAdapter baseQuickAdapter, final View view, final int n) {
        final int branch = this.branch;
        final Object target = this.target;
        // Branches 10, 20 and 27 route a clicked position to the CoverFrag, HomeFrag and
        // OpinionFrag handlers. Every other value expects an OpinionFrag$initView$3 target and
        // calls OpinionFrag.onSelectText.
        switch (branch) {
            case 10: {
                CoverFrag.onModeClick((CoverFrag)target, baseQuickAdapter, view, n);
                return;
            }
            case 20: {
                HomeFrag.onTempItemClick((HomeFrag)target, baseQuickAdapter, view, n);
                return;
            }
            case 27: {
                OpinionFrag.openGallery((OpinionFrag)target, baseQuickAdapter, view, n);
                return;
            }
            default: {
                OpinionFrag.onSelectText((OpinionFrag$initView$3)target, baseQuickAdapter, view, n);
                return;
            }
        }
    }

    @Override
    public final Object c() {
        final int branch = this.branch;
        final Object target = this.target;
        switch (branch) {
            // Branch 8 builds an object through a Constructor target. Any other branch treats the
            // target as a Class and hands it to UnsafeAllocator.a_5.
            case 8: {
                final Constructor<?> constructor = (Constructor<?>)target;
                Object o = null;
                try {
                    // The empty argument array matches only a no-argument constructor. A
                    // constructor that expects parameters throws IllegalArgumentException, which
                    // none of the catch blocks below handle.
                    o = constructor.newInstance(new Object[0]);
                }
                catch (InstantiationException cause) {
                    // Raised for abstract classes, among others. It is rewrapped with the
                    // constructor description from ReflectionHelper.b.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.b(constructor) + "' with no args", cause);
                }
                catch (InvocationTargetException ex) {
                    // The reflection wrapper is unwrapped, so the constructor's own exception
                    // becomes the reported cause.
                    Util.throwRuntimeWithCause("Failed to invoke constructor '" + ReflectionHelper.b(constructor) + "' with no args", ex.getCause());
                }
                catch (IllegalAccessException illegalAccess) {
                    final Object recordHelper = ReflectionHelper.a;
                    Util.throwRuntimeWithCause("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", illegalAccess);
                }
                // o is still null at this point only if a Util helper above returned instead of
                // throwing.
                return o;
            }
            default: {
                final Class clazz = (Class)target;
                try {
                    // Any Exception thrown by this call, checked or unchecked, is caught below and
                    // rewrapped as a RuntimeException naming the class.
                    return UnsafeAllocator.a_5.a(clazz);
                }
                catch (Exception cause) {
                    throw new RuntimeException("Unable to create instance of " + clazz + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", cause);
                }
            }
        }
    }

    /**
     * The timestamp and buffer handed out by the reordering queue go, together with the extractor
     * target, to FragmentedMp4Extractor.c.
     */
    @Override
    public final void consume(final long n, final ParsableByteArray parsableByteArray) {
        FragmentedMp4Extractor.c((FragmentedMp4Extractor)this.target, n, parsableByteArray);
    }

    /**
     * The renderer index, track group and per-track support array go with the target Parameters to
     * DefaultTrackSelector.b, which returns the track-info list.
     */
    @Override
    public final List create(final int n, final TrackGroup trackGroup, final int[] array) {
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters)this.target, n, trackGroup, array);
    }

    /**
     * The fixed DrmSessionManager target and the requested MediaItem both go to DownloadHelper.c,
     * whose result is returned as the manager for that item.
     */
    @Override
    public final androidx.media3.exoplayer.drm.DrmSessionManager get(final MediaItem mediaItem) {
        return DownloadHelper.c((DrmSessionManager)this.target, mediaItem);
    }

    /**
     * Audio capability changes go straight to the wrapped AudioTrackAudioOutputProvider.
     */
    @Override
    public void onAudioCapabilitiesChanged(final AudioCapabilities audioCapabilities) {
        ((AudioTrackAudioOutputProvider)this.target).onAudioCapabilitiesChanged(audioCapabilities);
    }

    /**
     * Each corner size change is passed, together with the button target, to MaterialButton.b.
     */
    @Override
    public void onCornerSizeChange(final float n) {
        MaterialButton.b((MaterialButton)this.target, n);
    }

    /**
     * Invalidation of the ranking comparator is turned into an invalidate call on the target
     * preload manager.
     */
    @Override
    public final void onRankingDataComparatorInvalidated() {
        ((BasePreloadManager)this.target).invalidate();
    }

    /**
     * A pull-to-refresh on the layout triggers HistoryFrag.onRefresh for the target fragment.
     */
    @Override
    public final void onRefresh(final RefreshLayout refreshLayout) {
        HistoryFrag.onRefresh((HistoryFrag)this.target, refreshLayout);
    }

    /**
     * Requirement-state changes, with the watcher and its new int state, are routed to
     * DownloadManager.a together with the target.
     */
    @Override
    public final void onRequirementsStateChanged(final RequirementsWatcher requirementsWatcher, final int n) {
        DownloadManager.a((DownloadManager)this.target, requirementsWatcher, n);
    }

    /**
     * Forwards to the framework's android.app listener, bridging the AndroidX and platform forms
     * of the same interface.
     */
    @Override
    public final void onSharedElementsReady() {
        ((android.app.SharedElementCallback.OnSharedElementsReadyListener)this.target).onSharedElementsReady();
    }

    /**
     * Returns the boolean from BottomSheetDragHandleView.a, which the accessibility framework
     * reads as whether the command was handled.
     */
    @Override
    public final boolean perform(final View view, final AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView)this.target, view, commandArguments);
    }

    /**
     * The byte array held as target and the requested Uri go to ByteArrayDataSource.b. Its
     * returned array is the resolver's answer.
     */
    @Override
    public byte[] resolve(final Uri uri) {
        return ByteArrayDataSource.b((byte[])this.target, uri);
    }

    @Override
    public final void run(final Canvas canvas) {
        final int branch = this.branch;
        final Object target = this.target;
        // Branch 24 draws through MaskableFrameLayout.b. Any other value assumes a NavigationView
        // target.
        switch (branch) {
            case 24: {
                MaskableFrameLayout.b((MaskableFrameLayout)target, canvas);
                return;
            }
            default: {
                NavigationView.a((NavigationView)target, canvas);
                return;
            }
        }
    }

    /**
     * The splash screen stays up while MainActivity.isNotToNext returns true and may be dismissed
     * once it returns false. The condition is checked repeatedly.
     */
    @Override
    public final boolean shouldKeepOnScreen() {
        return MainActivity.isNotToNext((MainActivity)this.target);
    }

    /**
     * Converts a time in microseconds to a FLAC sample number for the binary search seeker. For
     * example, at 44100 Hz one second (1000000 us) maps to sample 44100.
     */
    @Override
    public long timeUsToTargetTime(final long n) {
        return ((FlacStreamMetadata)this.target).getSampleNumber(n);
    }
}
