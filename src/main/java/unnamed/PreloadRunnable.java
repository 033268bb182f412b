/*
 * Binds one of three static PreloadMediaSource routines to a single source as a Runnable, so it
 * can be posted for later execution. Kind 0 runs b, kind 1 runs c and any other kind runs d.
 */
package unnamed;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class PreloadRunnable implements Runnable {
    public final PreloadMediaSource source;
    public final int kind;

    public PreloadRunnable(PreloadMediaSource preloadMediaSource, int kind) {
        this.kind = kind;
        this.source = preloadMediaSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                PreloadMediaSource.b(this.source);
                return;
            case 1:
                PreloadMediaSource.c(this.source);
                return;
            default:
                PreloadMediaSource.d(this.source);
                return;
        }
    }
}
