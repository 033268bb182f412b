/*
 * A Runnable bound to one FlowLayout. When run, it calls one of three static FlowLayout task
 * methods chosen by type: 0 runs the scheduled task, 1 the pending task, and any other value the
 * queued task.
 */
package unnamed;

import com.weltetra.core.widget.FlowLayout;

public final class FlowLayoutRunnable implements Runnable {
    public final int type;
    public final FlowLayout layout;

    public FlowLayoutRunnable(int type, FlowLayout layout) {
        this.type = type;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> FlowLayout.runScheduledTask(layout);
            case 1 -> FlowLayout.runPendingTask(layout);
            default -> FlowLayout.runQueuedTask(layout);
        }
    }
}
