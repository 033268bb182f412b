/*
 * Holds one bandwidth meter and, on each get, passes it to one of three builder helpers chosen by
 * the type code set at construction.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.base.Supplier;

// Supplies values built from a fixed bandwidth meter.
public final class BandwidthMeterSupplier implements Supplier {

    /**
     * Picks the helper in get: 0 and 1 select their own helpers, and every other value, negatives
     * included, falls to the default branch.
     */
    public final int type;

    public final BandwidthMeter bandwidthMeter;

    public BandwidthMeterSupplier(BandwidthMeter bandwidthMeter, int i) {
        this.type = i;
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int i = this.type;
        BandwidthMeter bandwidthMeter = this.bandwidthMeter;
        switch (i) {
            case 0:
                return DefaultPreloadManager.Builder.b(bandwidthMeter);
            case 1:
                return ExoPlayer.Builder.t(bandwidthMeter);
            default:
                return ExoPlayer.Builder.i(bandwidthMeter);
        }
    }
}
