/*
 * Wraps one CameraController so it can act both as a function applied to a camera provider and as
 * a rotation listener, passing the controller with each call to static CameraController methods.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.CameraController;
import androidx.camera.view.RotationProvider;

public final class CameraControllerBridge implements Function, RotationProvider.Listener {
    public final CameraController controller;

    public CameraControllerBridge(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public Object apply(Object provider) {
        // The argument must be a ProcessCameraProvider, or the cast throws.
        return CameraController.c(controller, (ProcessCameraProvider) provider);
    }

    @Override
    public void onRotationChanged(int rotation) {
        CameraController.a(controller, rotation);
    }
}
