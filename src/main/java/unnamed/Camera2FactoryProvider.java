/*
 * Gives CameraX its camera factory from the Camera2 implementation. Each call to newInstance
 * builds a new Camera2CameraFactory from the context, thread configuration and camera selector,
 * with nothing cached in this class. Any InitializationException from that constructor reaches the
 * caller.
 */
package unnamed;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2CameraFactory;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraThreadConfig;

public final class Camera2FactoryProvider implements CameraFactory.Provider {
    @Override // androidx.camera.core.impl.CameraFactory.Provider
    public final CameraFactory newInstance(Context context, CameraThreadConfig cameraThreadConfig, CameraSelector cameraSelector) throws InitializationException {
        return new Camera2CameraFactory(context, cameraThreadConfig, cameraSelector);
    }
}
