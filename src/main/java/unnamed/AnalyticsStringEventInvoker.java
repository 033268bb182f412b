/*
 * A ListenerSet event that hands an event time, a string and two longs to each listener through
 * one of two static DefaultAnalyticsCollector methods, chosen by kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsStringEventInvoker implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final String name;
    public final long firstTime;
    public final long secondTime;

    /**
     * Here kind is the last argument, and the two longs are stored as firstTime and secondTime and
     * forwarded in the order passed.
     */
    public AnalyticsStringEventInvoker(AnalyticsListener.EventTime eventTime, String str, long j, long j2, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.name = str;
        this.firstTime = j;
        this.secondTime = j2;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 0 goes to a0, and every other kind goes to d.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.a0(this.eventTime, this.name, this.firstTime, this.secondTime, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.d(this.eventTime, this.name, this.firstTime, this.secondTime, (AnalyticsListener) obj);
                return;
        }
    }
}
