/*
 * Defers one of two completion steps until run; each step gets an executor, a timeout and a
 * completer to settle. The constructor used fixes the type, so the cast in run always matches the
 * stored target. The CameraX constructor sets 0 and leads to CameraX.e. The future constructor
 * sets 1 and leads to DeferrableSurfaces.b.
 */
package unnamed;

import androidx.camera.core.CameraX;
import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class CompletionRunnable implements Runnable {
    public final int type;

    public final Object target;

    public final Executor executor;

    public final long timeout;

    public final CallbackToFutureAdapter.Completer completer;

    public CompletionRunnable(CameraX cameraX, Executor executor, long timeout, CallbackToFutureAdapter.Completer completer) {
        this.type = 0;
        this.target = cameraX;
        this.executor = executor;
        this.timeout = timeout;
        this.completer = completer;
    }

    public final void run() {
        switch (this.type) {
            case 0:
                CameraX.e((CameraX) this.target, this.executor, this.timeout, this.completer);
                return;
            default:
                DeferrableSurfaces.b(this.executor, (ListenableFuture) this.target, this.completer, this.timeout);
                return;
        }
    }

    /**
     * Takes its arguments in a different order from the CameraX constructor, with the future
     * second and the timeout last, so moving a call site between the two constructors means
     * reordering its arguments.
     */
    public CompletionRunnable(Executor executor, ListenableFuture future, CallbackToFutureAdapter.Completer completer, long timeout) {
        this.type = 1;
        this.executor = executor;
        this.target = future;
        this.completer = completer;
        this.timeout = timeout;
    }
}
