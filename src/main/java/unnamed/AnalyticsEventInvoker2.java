/*
 * A ListenerSet event that carries an event time, an int and a boolean. For each listener it
 * forwards them, with that listener, to one of three static DefaultAnalyticsCollector methods
 * selected by kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int value;
    public final boolean flag;

    /**
     * In this constructor the value comes before kind and the flag comes last.
     */
    public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, int i, int i2, boolean z) {
        this.kind = i2;
        this.eventTime = eventTime;
        this.value = i;
        this.flag = z;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 0 calls n0, kind 1 calls i0, and every other value calls G. The listener object is
        // cast to AnalyticsListener before each call.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.n0(this.eventTime, this.value, this.flag, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.i0(this.eventTime, this.value, this.flag, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.G(this.eventTime, this.value, this.flag, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * The three-argument form fixes kind at 1, so events built with it always go to i0.
     */
    public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, int i, boolean z) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.value = i;
        this.flag = z;
    }
}
