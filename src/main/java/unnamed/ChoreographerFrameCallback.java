/*
 * Frame callback that reads the handler dispatcher value, the default scheduler and the main
 * dispatcher. It then ends with throw null, which throws a NullPointerException, so doFrame never
 * returns normally to the choreographer.
 */
package unnamed;

import android.view.Choreographer;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class ChoreographerFrameCallback implements Choreographer.FrameCallback {

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        // Reads the dispatcher holders, then fails unconditionally.
        int value = HandlerDispatcherKt.a;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.a_5;
        throw null;
    }
}
