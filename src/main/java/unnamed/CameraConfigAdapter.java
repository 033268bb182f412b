/*
 * Supplies a CameraConfig for a camera by handing the CameraInfo and Context straight to the
 * static CameraConfigProvider.a, adding no logic of its own.
 */
package unnamed;

import android.content.Context;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigProvider;

public final class CameraConfigAdapter implements CameraConfigProvider {
    @Override
    public final CameraConfig getConfig(final CameraInfo cameraInfo, final Context context) {
        return CameraConfigProvider.a(cameraInfo, context);
    }
}
