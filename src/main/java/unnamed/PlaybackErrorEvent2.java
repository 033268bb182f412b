/*
 * Carries a playback error and its event time to an analytics listener, forwarding them to one of
 * two static collector methods. Type 0 picks the first method and any other value picks the
 * second.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class PlaybackErrorEvent2 implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException error;

    public PlaybackErrorEvent2(AnalyticsListener.EventTime eventTime, PlaybackException playbackException, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.error = playbackException;
    }

    /**
     * The listener is cast to AnalyticsListener; the same error and time are passed whichever
     * branch runs.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.S(this.eventTime, this.error, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.f(this.eventTime, this.error, (AnalyticsListener) obj);
                return;
        }
    }
}
