/*
 * A Runnable holding one ListenableFuture. When run, it passes the future to DeferrableSurfaces.d
 * for type 0 or to ImageCapture.c for any other type, without inspecting the future itself.
 */
package unnamed;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.DeferrableSurfaces;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureRunnable implements Runnable {
    public final int type;
    public final ListenableFuture future;

    public FutureRunnable(ListenableFuture future, int type) {
        this.type = type;
        this.future = future;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> DeferrableSurfaces.d(future);
            default -> ImageCapture.c(future);
        }
    }
}
