/*
 * Turns a captured event time into a ListenerSet.Event, so one object can be handed to a listener
 * set and passed to each AnalyticsListener in it. The final kind picks which static
 * DefaultAnalyticsCollector method receives the event time and the listener. Kinds 0 to 3 each
 * select one method, and every other value falls to the default branch.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatcher implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime manager;

    public AnalyticsEventDispatcher(AnalyticsListener.EventTime eventTime, int i) {
        this.kind = i;
        this.manager = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.b0(this.manager, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.n(this.manager, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.f0(this.manager, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.s0(this.manager, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.W(this.manager, (AnalyticsListener) obj);
                return;
        }
    }
}
