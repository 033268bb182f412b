/*
 * ListenerSet event that carries one media load's event time, load info and load data. When
 * invoked on a listener, it hands all three plus that listener to one of two
 * DefaultAnalyticsCollector helpers chosen by type.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class LoadEventNotifier implements ListenerSet.Event {
    public final int type;
    public final LoadEventInfo loadEventInfo;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;

    /**
     * The parameters run in a different order from the fields: event time comes first and the type
     * last.
     */
    public LoadEventNotifier(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        this.type = i;
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    public final void invoke(Object obj) {
        // The same three captured values are reused for every listener the set invokes. Each call
        // receives a different listener, which must be an AnalyticsListener. Type 0 selects one
        // helper and any other value selects the other.
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.t(this.eventTime, this.loadEventInfo, this.mediaLoadData, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.Z(this.eventTime, this.loadEventInfo, this.mediaLoadData, (AnalyticsListener) obj);
                return;
        }
    }
}
