/*
 * Lets one Handler.Callback class forward messages to any of six Media3 components, each of which
 * keeps its message handling in a static method. The kind given at construction selects both the
 * expected type of target and the method to call. handleMessage returns that method's boolean,
 * which Handler treats as whether the message was handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.StuckPlayerDetector;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.ui.PlayerNotificationManager;

public final class HandlerCallbackDispatcher implements Handler.Callback {
    public final Object target;
    public final int kind;

    public HandlerCallbackDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // Kind must match the runtime type of target: 0 is ConcatenatingMediaSource, 1
        // ConcatenatingMediaSource2, 2 DownloadManager, 3 ListenerSet and 4
        // PlayerNotificationManager. Any other kind is StuckPlayerDetector. A mismatch throws
        // ClassCastException when the message is handled.
        switch (this.kind) {
            case 0:
                return ConcatenatingMediaSource.b((ConcatenatingMediaSource) this.target, message);
            case 1:
                return ConcatenatingMediaSource2.b((ConcatenatingMediaSource2) this.target, message);
            case 2:
                return DownloadManager.b((DownloadManager) this.target, message);
            case 3:
                return ListenerSet.b((ListenerSet) this.target, message);
            case 4:
                return PlayerNotificationManager.a((PlayerNotificationManager) this.target, message);
            default:
                return StuckPlayerDetector.a((StuckPlayerDetector) this.target, message);
        }
    }
}
