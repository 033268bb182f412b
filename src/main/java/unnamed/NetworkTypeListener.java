/*
 * Forwards each network type change, unchanged, to a bandwidth meter's static handler:
 * DefaultBandwidthMeter.a when type is 0, and ExperimentalBandwidthMeter.a for any other type. The
 * stored target must be the meter class that its type expects, or the first change throws
 * ClassCastException.
 */
package unnamed;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;

public final class NetworkTypeListener implements NetworkTypeObserver.Listener {
    public final int type;

    public final Object target;

    public final void onNetworkTypeChanged(int networkType) {
        switch (this.type) {
            case 0:
                DefaultBandwidthMeter.a((DefaultBandwidthMeter) this.target, networkType);
                return;
            default:
                ExperimentalBandwidthMeter.a((ExperimentalBandwidthMeter) this.target, networkType);
                return;
        }
    }

    public NetworkTypeListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
