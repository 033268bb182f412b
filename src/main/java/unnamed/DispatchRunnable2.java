/*
 * A single Runnable type that performs one of nineteen deferred actions on a stored target, so
 * work can be posted to a handler, executor or view without a separate class per action. kind is
 * fixed at construction and decides both how target is cast and what is done with it. A kind that
 * does not match the target's type fails with ClassCastException when run() executes, not when the
 * runnable is built.
 */
package unnamed;

import android.os.HandlerThread;
import android.view.Surface;

import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.processing.SettableSurface;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.core.view.ViewKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;

import com.weltetra.core.WStandardKt;
import com.weltetra.core.task.TaskManager;
import com.weltetra.effectstools.ui.SmsFrag;
import com.weltetra.effectstools.ui.VIPFrag;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import kotlin.jvm.functions.Function0;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Kind 0 only marks the player view for redraw, and the actual drawing happens on a
            // later frame.
            case 0:
                ((PlayerView) this.target).invalidate();
                return;
            case 1:
                PreCacheHelper.a((PreCacheHelper) this.target);
                return;
            // quitSafely lets messages that are already due be handled before the looper stops,
            // unlike quit, which drops them.
            case 2:
                ((HandlerThread) this.target).quitSafely();
                return;
            case 3:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.target);
                return;
            case 4:
                SearchBar.a((SearchBar) this.target);
                return;
            case 5:
                SettableSurface.c((DeferrableSurface) this.target);
                return;
            case 6:
                // If a listener is stored in b0, it receives the layout. Without one, the branch
                // falls back to j(2000, false), so a missing listener still leads to a call on the
                // layout instead of nothing.
                SmartRefreshLayout layout = (SmartRefreshLayout) this.target;
                OnLoadMoreListener loadMoreListener = layout.b0;
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(layout);
                } else {
                    layout.j(2000, false);
                }
                return;
            case 7:
                SmsFrag.finishActivity((SmsFrag) this.target);
                return;
            case 8:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.target);
                return;
            case 9:
                SurfaceProcessorNode.a((SurfaceProcessorNode) this.target);
                return;
            case 10:
                SurfaceRequest.c((SurfaceRequest) this.target);
                return;
            case 11:
                TaskManager.removeFinishedTasks((TaskManager) this.target);
                return;
            case 12:
                TextInputLayout.a((TextInputLayout) this.target);
                return;
            case 13:
                VIPFrag.finishAfterPay((VIPFrag) this.target);
                return;
            // After release the Surface must not be drawn to or handed to another producer.
            case 14:
                ((Surface) this.target).release();
                return;
            case 15:
                ViewKt.a((Function0) this.target);
                return;
            case 16:
                WStandardKt.updateLiveData((MutableLiveData) this.target);
                return;
            case 17:
                // This is the only branch that checks its target for null, and a null target is
                // skipped silently.
                Runnable runnable = (Runnable) this.target;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            // Kinds 18 and above, and any negative kind, land here and close an image reader
            // proxy.
            default:
                ((SafeCloseImageReaderProxy) this.target).safeClose();
                return;
        }
    }
}
