/*
 * Holds one media source factory and, on every get, passes it to one of four player-builder
 * helpers chosen by the type code fixed at construction.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Supplier;

// Supplies values built from a fixed media source factory.
public final class MediaSourceFactorySupplier implements Supplier {

    /**
     * Codes 0, 1 and 2 pick specific helpers, and any other value, negatives included, reaches the
     * default branch.
     */
    public final int type;

    public final MediaSource.Factory factory;

    public MediaSourceFactorySupplier(MediaSource.Factory factory, int i) {
        this.type = i;
        this.factory = factory;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int i = this.type;
        MediaSource.Factory factory = this.factory;
        switch (i) {
            case 0:
                return ExoPlayer.Builder.j(factory);
            case 1:
                return ExoPlayer.Builder.p(factory);
            case 2:
                return ExoPlayer.Builder.c(factory);
            default:
                return ExoPlayer.Builder.h(factory);
        }
    }
}
