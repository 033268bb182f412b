/*
 * Adapts an event time plus one int and one long into a listener event that forwards them to a
 * static analytics-collector method. Which collector method runs depends on the constructor used,
 * and the listener passed to invoke must be an AnalyticsListener.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventWrapper implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final int intValue;
    public final long longValue;

    /**
     * The two constructors differ only in parameter order: (time, int, long) sets type 0 and
     * (time, long, int) sets type 1.
     */
    public AnalyticsEventWrapper(AnalyticsListener.EventTime eventTime, int intValue, long longValue) {
        this.type = 0;
        this.eventTime = eventTime;
        this.intValue = intValue;
        this.longValue = longValue;
    }

    public AnalyticsEventWrapper(AnalyticsListener.EventTime eventTime, long longValue, int intValue) {
        this.type = 1;
        this.eventTime = eventTime;
        this.longValue = longValue;
        this.intValue = intValue;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.u(this.eventTime, this.intValue, this.longValue, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.Q(this.eventTime, this.intValue, this.longValue, (AnalyticsListener) obj);
                return;
        }
    }
}
