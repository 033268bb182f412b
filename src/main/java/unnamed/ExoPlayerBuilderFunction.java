/*
 * Guava function that receives a Clock and passes it, together with the analytics collector
 * captured at construction, to one of two static ExoPlayer.Builder helpers. Kind 0 calls r and any
 * other kind calls o, and the function returns whatever that helper produces. An argument that is
 * not a Clock fails the cast with ClassCastException.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

import com.google.common.base.Function;

public final class ExoPlayerBuilderFunction implements Function {
    public final int kind;
    public final AnalyticsCollector collector;

    public ExoPlayerBuilderFunction(AnalyticsCollector analyticsCollector, int kind) {
        this.kind = kind;
        this.collector = analyticsCollector;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        int kind = this.kind;
        AnalyticsCollector analyticsCollector = this.collector;
        Clock clock = (Clock) obj;
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.r(analyticsCollector, clock);
            default:
                return ExoPlayer.Builder.o(analyticsCollector, clock);
        }
    }
}
