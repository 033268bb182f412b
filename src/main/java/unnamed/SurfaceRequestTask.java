/*
 * Holds a surface consumer and a surface as a Runnable so that a surface request result can be
 * handed over on an executor. The kind picks one of two static surface request routines, and each
 * receives the consumer and the surface.
 */
package unnamed;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

public final class SurfaceRequestTask implements Runnable {
    public final int kind;
    public final Consumer consumer;
    public final Surface surface;

    /**
     * The kind comes last here, after consumer and surface.
     */
    public SurfaceRequestTask(Consumer consumer, Surface surface, int i) {
        this.kind = i;
        this.consumer = consumer;
        this.surface = surface;
    }

    @Override
    public final void run() {
        // Kind 0 uses the first routine; every other value uses the second.
        switch (this.kind) {
            case 0:
                SurfaceRequest.g(this.consumer, this.surface);
                return;
            default:
                SurfaceRequest.e(this.consumer, this.surface);
                return;
        }
    }
}
