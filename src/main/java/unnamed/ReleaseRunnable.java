/*
 * Runnable with no target that calls one of three static methods by kind:
 * Camera2CameraControlImpl.d for 0, Camera2CameraControlImpl.g for 1, and PcmRecordUtils.runWriter
 * for any other value.
 */
package unnamed;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;

import com.weltetra.core.player.PcmRecordUtils;

public final class ReleaseRunnable implements Runnable {
    public final int kind;

    public ReleaseRunnable(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2CameraControlImpl.d();
                return;
            case 1:
                Camera2CameraControlImpl.g();
                return;
            default:
                PcmRecordUtils.runWriter();
                return;
        }
    }
}
