/*
 * A resolver for CallbackToFutureAdapter, which calls attachCompleter with the completer of the
 * future it builds. This class hands that completer, a shared AtomicReference and a label to one
 * of three SurfaceRequest routines chosen by type.
 */
package unnamed;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceRequestResolver implements CallbackToFutureAdapter.Resolver {
    public final int type;
    public final AtomicReference reference;
    public final String label;

    public SurfaceRequestResolver(AtomicReference reference, String label, int type) {
        this.type = type;
        this.reference = reference;
        this.label = label;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Type 0 uses SurfaceRequest.a, 1 uses h, and any other value uses b. The routine's return
        // value goes back to the adapter, which uses it as the future's description.
        return switch (type) {
            case 0 ->
                    SurfaceRequest.a(reference, label, completer);
            case 1 ->
                    SurfaceRequest.h(reference, label, completer);
            default ->
                    SurfaceRequest.b(reference, label, completer);
        };
    }
}
