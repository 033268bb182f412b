/*
 * Carries a preload exception as a listener set event. When the set invokes the event, the
 * exception and the preload manager listener are passed to one of two static preload manager
 * routines, chosen by the kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;

public final class PreloadErrorEvent implements ListenerSet.Event {
    public final int kind;
    public final PreloadException exception;

    public PreloadErrorEvent(PreloadException preloadException, int i) {
        this.kind = i;
        this.exception = preloadException;
    }

    /**
     * The listener arrives untyped and is cast to the preload manager listener type here.
     */
    @Override
    public final void invoke(Object obj) {
        // Kind 0 goes to the first routine; every other value takes the default.
        switch (this.kind) {
            case 0:
                BasePreloadManager.b(this.exception, (PreloadManagerListener) obj);
                return;
            default:
                BasePreloadManager.g(this.exception, (PreloadManagerListener) obj);
                return;
        }
    }
}
