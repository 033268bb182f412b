/*
 * Lets a coroutine cancel a task it posted. Dispose removes that same Runnable from the context's
 * Handler queue, and has no effect once the task has run or been removed.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerDisposable implements DisposableHandle {
    public final HandlerContext context;
    public final Runnable task;

    public HandlerDisposable(HandlerContext context, Runnable task) {
        this.context = context;
        this.task = task;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        this.context.handler.removeCallbacks(this.task);
    }
}
