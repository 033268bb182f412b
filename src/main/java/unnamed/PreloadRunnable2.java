/*
 * A Runnable capturing a preload manager, a media source and a predicate. On run, it hands all
 * three to BasePreloadManager.a for type 0 or to h for any other type.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;

import com.google.common.base.Predicate;

public final class PreloadRunnable2 implements Runnable {
    public final int type;
    public final BasePreloadManager manager;
    public final MediaSource source;
    public final Predicate predicate;

    public PreloadRunnable2(BasePreloadManager manager, MediaSource source, Predicate predicate, int type) {
        this.type = type;
        this.manager = manager;
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final void run() {
        // The fields are final and set once in the constructor, so every run repeats the same call
        // with the same arguments.
        switch (type) {
            case 0 -> BasePreloadManager.a(manager, source, predicate);
            default -> BasePreloadManager.h(manager, source, predicate);
        }
    }
}
