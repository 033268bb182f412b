/*
 * Adapts three different callbacks to one androidx Consumer. The kind decides how the stored
 * target and the accepted value are cast: two kinds hand a configuration or an intent to static
 * fragment activity routines, and the third completes a future with a surface request result.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class ConsumerDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public ConsumerDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                FragmentActivity.h((FragmentActivity) obj2, (Configuration) obj);
                return;
            case 1:
                FragmentActivity.j((FragmentActivity) obj2, (Intent) obj);
                return;
            // Every kind other than 0 and 1 treats the target as a future completer and sets the
            // accepted value as its result.
            default:
                ((CallbackToFutureAdapter.Completer) obj2).set((SurfaceRequest.Result) obj);
                return;
        }
    }
}
