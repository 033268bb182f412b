/*
 * Captures an event time and a boolean so that a listener-set notification can be delivered later
 * to an analytics listener. The id chosen at construction decides which of four static collector
 * helpers receives the captured time, the flag and the listener being notified. Both values come
 * from final fields, so every listener notified through the same instance sees the same time and
 * flag.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsBooleanEvent implements ListenerSet.Event {
    /**
     * Ids 0, 1 and 2 each select their own helper, and any other value falls to the default
     * branch.
     */
    public final int functionId;

    public final AnalyticsListener.EventTime eventTime;
    public final boolean value;

    /**
     * The constructor takes the id between the event time and the flag, while the fields store the
     * id first.
     */
    public AnalyticsBooleanEvent(AnalyticsListener.EventTime eventTime, int functionId, boolean value) {
        this.functionId = functionId;
        this.eventTime = eventTime;
        this.value = value;
    }

    @Override
    public final void invoke(Object listener) {
        switch (functionId) {
            case 0: {
                boolean value = this.value;
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.F(eventTime, value, analyticsListener);
                return;
            }
            case 1: {
                boolean value = this.value;
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.M(eventTime, value, analyticsListener);
                return;
            }
            case 2: {
                boolean value = this.value;
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.t0(eventTime, value, analyticsListener);
                return;
            }
            default: {
                boolean value = this.value;
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.U(eventTime, value, analyticsListener);
                return;
            }
        }
    }
}
