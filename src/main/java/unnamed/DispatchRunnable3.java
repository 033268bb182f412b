/*
 * Runnable that stores a source object, a payload and a long timestamp, and when run passes them
 * to one static helper chosen by branch. Branch 0 calls DeferrableSurfaces.c with a future and a
 * completer. Any other value calls VideoRendererEventListener.EventDispatcher.j with a dispatcher.
 */
package unnamed;

import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.common.util.concurrent.ListenableFuture;

public final class DispatchRunnable3 implements Runnable {
    public final int branch;
    public final Object payload;
    public final Object source;
    public final long timestamp;

    public DispatchRunnable3(final Object source, final Object payload, final long timestamp, final int branch) {
        this.branch = branch;
        this.source = source;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        final int branch = this.branch;
        final long timestamp = this.timestamp;
        final Object payload = this.payload;
        final Object source = this.source;
        // Casts happen only inside the selected case, so a mismatched source or payload surfaces
        // as ClassCastException on whichever thread runs this task.
        switch (branch) {
            case 0: {
                DeferrableSurfaces.c((ListenableFuture)source, (CallbackToFutureAdapter.Completer)payload, timestamp);
                break;
            }
            default: {
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher)source, payload, (long)timestamp);
                break;
            }
        }
    }
}
