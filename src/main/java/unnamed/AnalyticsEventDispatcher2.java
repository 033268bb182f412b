/*
 * Packages one analytics event, made of an event time and its media load data, as a
 * ListenerSet.Event. This lets a ListenerSet deliver the event to its listeners later. When invoke
 * runs for a listener, the integer kind picks which static DefaultAnalyticsCollector method
 * receives the three values.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class AnalyticsEventDispatcher2 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int kind;
    public final MediaLoadData loadData;

    public AnalyticsEventDispatcher2(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.loadData = mediaLoadData;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 0 routes to DefaultAnalyticsCollector.I. Every other value, not only 1, falls
        // through to q0, so an unexpected kind never throws here.
        switch (this.kind) {
            case 0:
                AnalyticsListener.EventTime eventTime = this.eventTime;
                MediaLoadData mediaLoadData = this.loadData;
                // The cast requires each listener handed in to be an AnalyticsListener; any other
                // object throws ClassCastException.
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.I(eventTime, mediaLoadData, analyticsListener);
                return;
            default:
                AnalyticsListener.EventTime eventTime2 = this.eventTime;
                MediaLoadData mediaLoadData2 = this.loadData;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.q0(eventTime2, mediaLoadData2, analyticsListener2);
                return;
        }
    }
}
