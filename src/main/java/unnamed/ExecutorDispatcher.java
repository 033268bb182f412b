/*
 * Routes each submitted Runnable to one of four execution paths, chosen by type.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements Executor {
    public final int type;

    public ExecutorDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (type) {
            case 0 -> ArchTaskExecutor.a(runnable);
            case 1 -> ArchTaskExecutor.b(runnable);
            // Type 2 runs the task on the calling thread before execute returns. Types 0 and 1 go
            // to ArchTaskExecutor, and any other value goes to PlaybackVideoGraphWrapper.
            case 2 -> runnable.run();
            default -> PlaybackVideoGraphWrapper.a(runnable);
        }
    }
}
