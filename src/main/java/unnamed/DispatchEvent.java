/*
 * Listener-set event that stores its arguments at construction and replays them to each listener
 * passed to invoke. The constructor fixes the type. The analytics constructor sets 0 and forwards
 * an event time, a media item and a code to the analytics collector. The position-info constructor
 * sets 1 and forwards two positions and a code to the simple player helper.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

// Dispatches event callbacks to registered listeners.
public final class DispatchEvent implements ListenerSet.Event {

    public final Object first;

    public final Object second;
    /**
     * Passed as the int argument in both branches, and no range is checked here.
     */
    public final int code;

    public final int type;

    public DispatchEvent(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int i) {
        this.type = 0;
        this.first = eventTime;
        this.second = mediaItem;
        this.code = i;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        Object obj2 = this.first;
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.m0((AnalyticsListener.EventTime) obj2, (MediaItem) this.second, this.code, (AnalyticsListener) obj);
                return;
            default:
                SimpleBasePlayer.D(this.code, (Player.PositionInfo) obj2, (Player.PositionInfo) this.second, (Player.Listener) obj);
                return;
        }
    }

    public DispatchEvent(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        this.type = 1;
        this.code = i;
        this.first = positionInfo;
        this.second = positionInfo2;
    }
}
