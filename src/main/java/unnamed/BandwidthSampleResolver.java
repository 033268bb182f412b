/*
 * Serves two unrelated callbacks with one long value and one target object. With a Clock it
 * decides whether a bandwidth sample should be evicted; with camera control it attaches a future
 * completer.
 */
package unnamed;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

public final class BandwidthSampleResolver implements CallbackToFutureAdapter.Resolver, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
    public final long value;
    /**
     * Holds a Clock or a Camera2CameraControlImpl, depending on the constructor. Only the matching
     * interface method may be called, since the other one's cast would fail.
     */
    public final Object target;

    public BandwidthSampleResolver(long value, Clock clock) {
        this.value = value;
        this.target = clock;
    }

    public BandwidthSampleResolver(Camera2CameraControlImpl camera2CameraControlImpl, long value) {
        this.target = camera2CameraControlImpl;
        this.value = value;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Valid only for instances built with the camera-control constructor.
        return Camera2CameraControlImpl.a((Camera2CameraControlImpl) this.target, this.value, completer);
    }

    @Override
    public final boolean shouldEvictSample(Deque deque) {
        // Valid only for instances built with the Clock constructor. The value and the clock are
        // passed along with the sample deque.
        return SlidingWeightedAverageBandwidthStatistic.a(this.value, (Clock) this.target, deque);
    }
}
