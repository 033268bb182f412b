/*
 * Supplies CameraX with a device surface manager by passing the context, the untyped object and
 * the set unchanged to Camera2Config.b.
 */
package unnamed;

import android.content.Context;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;

import java.util.Set;

public final class Camera2SurfaceManagerProvider implements CameraDeviceSurfaceManager.Provider {
    @Override // androidx.camera.core.impl.CameraDeviceSurfaceManager.Provider
    public final CameraDeviceSurfaceManager newInstance(Context context, Object obj, Set set) throws InitializationException {
        // Any InitializationException raised by the delegate reaches the caller unchanged.
        return Camera2Config.b(context, obj, set);
    }
}
