/*
 * Captures one fixed long value and exposes it through two Media3 callback interfaces: a
 * SimpleBasePlayer position supplier and a sample-eviction test for
 * SlidingWeightedAverageBandwidthStatistic. Both methods pass the same stored value to a static
 * helper, and the object has no mutable state.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

public final class PlaybackPositionSupplier implements SimpleBasePlayer.PositionSupplier, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
    public final long positionMs;

    public PlaybackPositionSupplier(long j) {
        this.positionMs = j;
    }

    @Override // androidx.media3.common.SimpleBasePlayer.PositionSupplier
    public final long get() {
        return SimpleBasePlayer.PositionSupplier.a(this.positionMs);
    }

    @Override // androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction
    public final boolean shouldEvictSample(Deque deque) {
        // The deque is passed through untouched; the eviction decision is made by
        // SlidingWeightedAverageBandwidthStatistic.b.
        return SlidingWeightedAverageBandwidthStatistic.b(this.positionMs, deque);
    }
}
