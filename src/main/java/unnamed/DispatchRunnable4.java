/*
 * Lets one Runnable class stand in for many posted tasks across camera, media playback, fragment
 * strict mode and location code. Each instance stores a kind, a target and an argument, and run
 * casts the two objects to the types that the kind's static routine expects and then calls that
 * routine. Nothing is checked when the task is built, so a mismatched pairing fails only when run
 * executes on whatever thread the task was posted to.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraX;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.view.CameraController;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.Timeline;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.CodecParameters;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.google.common.base.Function;

import java.io.IOException;

public final class DispatchRunnable4 implements Runnable {
    /**
     * Values 0 to 28 each have their own case, and any other value takes the default branch.
     */
    public final int kind;
    /**
     * First operand of most routines; a mismatch with the kind throws ClassCastException inside
     * run, not in the constructor.
     */
    public final Object target;
    /**
     * Second operand of most routines; it too is typed only when run executes.
     */
    public final Object argument;

    /**
     * The kind comes first here, before target and argument, which differs from the order used by
     * several sibling dispatcher classes.
     */
    public DispatchRunnable4(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdsMediaSource.c((AdsMediaSource) this.target, (Timeline) this.argument);
                return;
            case 1:
                AudioManagerCompat.a((Context) this.target, (ConditionVariable) this.argument);
                return;
            // Kinds 2 and 3 both use the audio renderer event dispatcher and differ only in the
            // payload: codec parameters here, a string in kind 3.
            case 2:
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) this.target, (CodecParameters) this.argument);
                return;
            case 3:
                AudioRendererEventListener.EventDispatcher.n((AudioRendererEventListener.EventDispatcher) this.target, (String) this.argument);
                return;
            case 4:
                BackgroundThreadStateHandler.a((BackgroundThreadStateHandler) this.target, (Function) this.argument);
                return;
            case 5:
                Camera2CameraControlImpl.c((Camera2CameraControlImpl) this.target, (CallbackToFutureAdapter.Completer) this.argument);
                return;
            // Kinds 5 and 6 both act on the camera control, one with a future completer and one
            // with a capture callback.
            case 6:
                Camera2CameraControlImpl.f((Camera2CameraControlImpl) this.target, (CameraCaptureCallback) this.argument);
                return;
            case 7:
                CameraController.d((CameraController) this.target, (CameraSelector) this.argument);
                return;
            case 8:
                CameraRepository.a((CameraRepository) this.target, (CameraInternal) this.argument);
                return;
            case 9:
                CameraX.a((CameraX) this.target, (CallbackToFutureAdapter.Completer) this.argument);
                return;
            case 10:
                ConstantObservable.a((ConstantObservable) this.target, (Observable.Observer) this.argument);
                return;
            case 11:
                DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) this.target, (SurfaceOutput) this.argument);
                return;
            case 12:
                DefaultSurfaceProcessor.b((DefaultSurfaceProcessor) this.target, (SurfaceRequest) this.argument);
                return;
            // The operand order is swapped for this kind: the string argument goes first and the
            // surface target second.
            case 13:
                DeferrableSurface.b((String) this.argument, (DeferrableSurface) this.target);
                return;
            case 14:
                DispatchQueue.a((DispatchQueue) this.target, (Runnable) this.argument);
                return;
            case 15:
                DownloadHelper.b((DownloadHelper) this.target, (IOException) this.argument);
                return;
            case 16:
                DownloadHelper.e((DownloadHelper) this.target, (DownloadHelper.Callback) this.argument);
                return;
            case 17:
                FragmentStrictMode.b((FragmentStrictMode.Policy) this.target, (Violation) this.argument);
                return;
            // Unlike kind 17, the target here is a string rather than a policy, so the two
            // strict-mode kinds need different target objects.
            case 18:
                FragmentStrictMode.a((String) this.target, (Violation) this.argument);
                return;
            // Both operands are image reader proxies, with the target passed first.
            case 19:
                ImageAnalysis.a((SafeCloseImageReaderProxy) this.target, (SafeCloseImageReaderProxy) this.argument);
                return;
            case 20:
                ImageCapture.g((ImageCapture) this.target, (ImageCapture.OnImageCapturedCallback) this.argument);
                return;
            case 21:
                LiveDataObservable.c((LiveDataObservable) this.target, (CallbackToFutureAdapter.Completer) this.argument);
                return;
            // The target is the androidx core consumer, a different type from the media3 consumer
            // that the default branch expects.
            case 22:
                LocationManagerCompat.a((Consumer) this.target, (Location) this.argument);
                return;
            case 23:
                MediaCodecRenderer.a((MediaCodecRenderer) this.target, (FormatHolder) this.argument);
                return;
            // Kinds 24 to 28 all go to the media metrics listener, each carrying a different
            // platform metrics event type.
            case 24:
                MediaMetricsListener.d((MediaMetricsListener) this.target, (TrackChangeEvent) this.argument);
                return;
            case 25:
                MediaMetricsListener.c((MediaMetricsListener) this.target, (NetworkEvent) this.argument);
                return;
            case 26:
                MediaMetricsListener.a((MediaMetricsListener) this.target, (PlaybackErrorEvent) this.argument);
                return;
            case 27:
                MediaMetricsListener.b((MediaMetricsListener) this.target, (PlaybackMetrics) this.argument);
                return;
            case 28:
                MediaMetricsListener.e((MediaMetricsListener) this.target, (PlaybackStateEvent) this.argument);
                return;
            // Every kind above 28, and any negative kind, ends up here, so the target must then be
            // a media3 consumer and the argument a media source listener.
            default:
                MediaSourceEventListener.EventDispatcher.a((androidx.media3.common.util.Consumer) this.target, (MediaSourceEventListener) this.argument);
                return;
        }
    }
}
