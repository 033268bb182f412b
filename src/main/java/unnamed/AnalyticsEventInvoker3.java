/*
 * Holds an analytics event time and an audio track configuration so a listener set can later
 * deliver one of two callbacks to each registered listener. The type field picks the callback: 0
 * goes to DefaultAnalyticsCollector.K, and any other value goes to X.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AnalyticsEventInvoker3 implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final AudioSink.AudioTrackConfig config;

    public AnalyticsEventInvoker3(AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig config, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.config = config;
    }

    @Override
    public final void invoke(Object listener) {
        // Each listener is cast to AnalyticsListener, so a listener of any other class makes this
        // cast throw ClassCastException.
        switch (type) {
            case 0 -> DefaultAnalyticsCollector.K(eventTime, config, (AnalyticsListener) listener);
            default -> DefaultAnalyticsCollector.X(eventTime, config, (AnalyticsListener) listener);
        }
    }
}
