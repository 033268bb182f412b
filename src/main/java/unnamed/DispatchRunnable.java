/*
 * Deferred task that packs up to three untyped arguments with a type code and, when run, casts
 * them and hands them to one static helper picked by that code. The helpers cover audio and video
 * renderer events, audio output, preload management, camera control and capture, fragment
 * transition effects, surface and image processing, DRM events, ad insertion, future chaining, a
 * permission dialog and a sensitive-block call. Instances share nothing, and the caller must pair
 * each code with arguments of the matching types.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProcessor;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.InternalImageProcessor;
import androidx.camera.core.processing.ShaderProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentTransitionImpl;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.KeyRequestInfo;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.weltetra.core.WStandardKt$blockSensitive$3;
import com.weltetra.core.permission.PermissionDescription;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

// Dispatches queued or callback runnables.
public final class DispatchRunnable implements Runnable {

    /**
     * In run, first, second and third become obj3, obj2 and obj, and the cast each one gets
     * depends on type.
     */
    public final Object first;

    public final Object second;
    public final Object third;

    /**
     * Codes 0 to 16 each have their own case. Any other value reaches the default branch, which
     * needs a String and two Function0 values.
     */
    public final int type;

    /**
     * The type code is the third parameter, placed between the second and third payload objects,
     * so the parameter order does not match the field order.
     */
    public DispatchRunnable(Object obj, Object obj2, int i, Object obj3) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.third;
        Object obj2 = this.second;
        // The local names run in reverse: obj3 is the first field and obj is the third. For
        // example, case 1 takes first as the AudioTrack, second as the Handler and third as the
        // ListenerSet.
        Object obj3 = this.first;
        switch (i) {
            case 0:
                AudioRendererEventListener.EventDispatcher.i((AudioRendererEventListener.EventDispatcher) obj3, (Format) obj2, (DecoderReuseEvaluation) obj);
                return;
            case 1:
                AudioTrackAudioOutput.a((AudioTrack) obj3, (Handler) obj2, (ListenerSet) obj);
                return;
            case 2:
                BasePreloadManager.e((BasePreloadManager) obj3, (MediaItem) obj2, (MediaSource) obj);
                return;
            case 3:
                BasePreloadManager.c((BasePreloadManager) obj3, (MediaItem) obj2, (Predicate) obj);
                return;
            case 4:
                Camera2CameraControlImpl.i((Camera2CameraControlImpl) obj3, (Executor) obj2, (CameraCaptureCallback) obj);
                return;
            case 5:
                DefaultSpecialEffectsController.c((ArrayList) obj3, (SpecialEffectsController.Operation) obj2, (DefaultSpecialEffectsController) obj);
                return;
            case 6:
                DefaultSpecialEffectsController.i((FragmentTransitionImpl) obj3, (View) obj2, (Rect) obj);
                return;
            case 7:
                DefaultSurfaceProcessor.c((DefaultSurfaceProcessor) obj3, (ShaderProvider) obj2, (CallbackToFutureAdapter.Completer) obj);
                return;
            case 8:
                DrmSessionEventListener.EventDispatcher.d((DrmSessionEventListener.EventDispatcher) obj3, (DrmSessionEventListener) obj2, (Exception) obj);
                return;
            case 9:
                DrmSessionEventListener.EventDispatcher.f((DrmSessionEventListener.EventDispatcher) obj3, (DrmSessionEventListener) obj2, (KeyRequestInfo) obj);
                return;
            case 10:
                ImageCapture.e((ImageCapture) obj3, (Executor) obj2, (ImageCapture.OnImageCapturedCallback) obj);
                return;
            case 11:
                // Unlike the other cases, the third object leads the argument list here and the
                // second is the completer. Code 11 therefore needs the request in third and the
                // completer in second.
                InternalImageProcessor.a((ImageProcessor.Request) obj, (InternalImageProcessor) obj3, (CallbackToFutureAdapter.Completer) obj2);
                return;
            case 12:
                PermissionDescription.showDescription((PermissionDescription) obj3, (Activity) obj2, (List) obj);
                return;
            case 13:
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) obj3, (ImmutableMap) obj2, (Timeline) obj);
                return;
            case 14:
                Util.c((ListenableFuture) obj3, (SettableFuture) obj2, (AsyncFunction) obj);
                return;
            case 15:
                // The third object is passed without a cast, so any type is accepted for it.
                Util.a((SettableFuture) obj3, (Runnable) obj2, obj);
                return;
            case 16:
                VideoRendererEventListener.EventDispatcher.h((VideoRendererEventListener.EventDispatcher) obj3, (Format) obj2, (DecoderReuseEvaluation) obj);
                return;
            default:
                // Any code above 16 or below 0 lands here, so first must be a String and both
                // second and third must be Function0 instances, or the cast fails.
                WStandardKt$blockSensitive$3.invokeBlock((String) obj3, (Function0) obj2, (Function0) obj);
                return;
        }
    }
}
