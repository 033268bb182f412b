/*
 * Runnable that passes a stored dispatcher and listener to one of three static EventDispatcher
 * members, chosen by type. Type 0 calls e, 1 calls a, and any other value calls b.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmEventRunnable implements Runnable {
    public final int type;

    public final DrmSessionEventListener.EventDispatcher dispatcher;

    public final DrmSessionEventListener listener;

    public final void run() {
        switch (this.type) {
            case 0:
                DrmSessionEventListener.EventDispatcher.e(this.dispatcher, this.listener);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.a(this.dispatcher, this.listener);
                return;
            default:
                DrmSessionEventListener.EventDispatcher.b(this.dispatcher, this.listener);
                return;
        }
    }

    /**
     * No range check is made on the type, so values such as 2, 7 or -1 all select b.
     */
    public DrmEventRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int i) {
        this.type = i;
        this.dispatcher = eventDispatcher;
        this.listener = drmSessionEventListener;
    }
}
