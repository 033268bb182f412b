/*
 * Lets one Runnable class carry tasks that each take an object, an int and a second object:
 * profile writing, DRM event dispatch, exposure control and listener set delivery. The kind picks
 * the static routine, and the int is passed in whatever argument position that routine uses.
 */
package unnamed;

import androidx.camera.camera2.internal.ExposureControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final int value;
    public final Object target;
    public final Object argument;

    /**
     * The two constructors fill the same fields but take the int and the argument in opposite
     * order, so callers must match the order of the overload they call.
     */
    public MultiTaskRunnable(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
        this.argument = obj2;
    }

    public MultiTaskRunnable(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.argument = obj2;
        this.value = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.value;
        Object obj = this.target;
        Object obj2 = this.argument;
        // Kinds 0, 1 and 2 have their own routines, and every other value takes the default
        // listener set branch.
        switch (i) {
            case 0:
                DeviceProfileWriter.a((DeviceProfileWriter) obj, i2, obj2);
                return;
            case 1:
                // The DRM dispatcher takes the listener second and the int last.
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) obj, (DrmSessionEventListener) obj2, i2);
                return;
            case 2:
                // Here the int goes first, before the exposure control target and the completer.
                ExposureControl.a(i2, (ExposureControl) obj, (CallbackToFutureAdapter.Completer) obj2);
                return;
            default:
                // The target must be a copy-on-write set and the argument a listener set event.
                ListenerSet.a((CopyOnWriteArraySet) obj, i2, (ListenerSet.Event) obj2);
                return;
        }
    }
}
