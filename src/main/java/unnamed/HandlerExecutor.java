/*
 * Executor that runs each submitted task by posting it to the stored Handler, so tasks run later
 * on that handler's looper thread.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int type;
    public final Handler handler;

    public HandlerExecutor(int i, Handler handler) {
        this.type = i;
        this.handler = handler;
    }

    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
