/*
 * Holds one event time and one media metadata object so that a listener set can later hand both to
 * each analytics listener. The kind number decides which of two static collector routines gets the
 * stored pair plus the listener.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker4 implements ListenerSet.Event {
    /**
     * Only 0 picks the first routine; every other value uses the second, so this is a two-way
     * switch rather than a range check.
     */
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaMetadata mediaMetadata;

    public AnalyticsEventInvoker4(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.mediaMetadata = mediaMetadata;
    }

    @Override
    public final void invoke(Object obj) {
        // The listener arrives untyped from the listener set and is cast here, so a listener of
        // another type fails with ClassCastException.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.B(this.eventTime, this.mediaMetadata, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.o(this.eventTime, this.mediaMetadata, (AnalyticsListener) obj);
                return;
        }
    }
}
