/*
 * Packages an event time and DecoderCounters into a ListenerSet.Event so they can be delivered to
 * each AnalyticsListener in a set. Kinds 0, 1 and 2 each select a specific static
 * DefaultAnalyticsCollector method, and any other value selects the last one. Every method
 * receives the event time, the counters and the listener, in that order.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class DecoderCountersEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime manager0;
    /**
     * The same counters reference is passed to every listener this event is invoked with, so all
     * listeners see one shared object.
     */
    public final DecoderCounters manager1;

    public DecoderCountersEvent(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters, int i) {
        this.kind = i;
        this.manager0 = eventTime;
        this.manager1 = decoderCounters;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.v(this.manager0, this.manager1, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.Y(this.manager0, this.manager1, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.k(this.manager0, this.manager1, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.i(this.manager0, this.manager1, (AnalyticsListener) obj);
                return;
        }
    }
}
