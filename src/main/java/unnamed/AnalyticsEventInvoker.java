/*
 * Packages one analytics event so that a listener set can deliver it to each registered listener.
 * It captures an event time and an int value at construction. Each invoke call casts the given
 * object to AnalyticsListener and hands all three to one static helper of
 * DefaultAnalyticsCollector, chosen by kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int value;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int value, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.value = value;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kinds 0 through 5 each pick their own helper. Every other value, including negatives,
        // falls to the default branch, so kind 6 and kind 42 both reach r0.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.E(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.J(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.h0(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.s(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.e(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 5:
                DefaultAnalyticsCollector.T(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.r0(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
        }
    }
}
