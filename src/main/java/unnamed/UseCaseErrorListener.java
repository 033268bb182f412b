/*
 * Receives CameraX session errors for one use case and passes them to that use case's static error
 * handler. Along with the error go the camera id, config and size captured at construction. Kind 0
 * serves ImageAnalysis, kind 1 ImageCapture and any other kind Preview, and the stored use case
 * and config must be the matching pair of types.
 */
package unnamed;

import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.PreviewConfig;
import androidx.camera.core.impl.SessionConfig;

public final class UseCaseErrorListener implements SessionConfig.ErrorListener {
    /**
     * Typed as Object because its class depends on kind: ImageAnalysisConfig, ImageCaptureConfig
     * or PreviewConfig.
     */
    public final Object config;
    public final String cameraId;
    public final int kind;
    public final Size size;
    public final UseCase useCase;

    public UseCaseErrorListener(UseCase useCase, String str, Object obj, Size size, int i) {
        this.kind = i;
        this.useCase = useCase;
        this.cameraId = str;
        this.config = obj;
        this.size = size;
    }

    @Override // androidx.camera.core.impl.SessionConfig.ErrorListener
    public final void onError(SessionConfig sessionConfig, SessionConfig.SessionError sessionError) {
        // Types are checked only when an error arrives, so a mismatched kind, use case or config
        // throws ClassCastException inside onError rather than at construction.
        switch (this.kind) {
            case 0:
                ImageAnalysis imageAnalysis = (ImageAnalysis) this.useCase;
                String str = this.cameraId;
                ImageAnalysisConfig imageAnalysisConfig = (ImageAnalysisConfig) this.config;
                Size size = this.size;
                // The SessionConfig and SessionError from the callback are appended after the four
                // captured values.
                ImageAnalysis.c(imageAnalysis, str, imageAnalysisConfig, size, sessionConfig, sessionError);
                return;
            case 1:
                ImageCapture imageCapture = (ImageCapture) this.useCase;
                String str2 = this.cameraId;
                ImageCaptureConfig imageCaptureConfig = (ImageCaptureConfig) this.config;
                Size size2 = this.size;
                ImageCapture.n(imageCapture, str2, imageCaptureConfig, size2, sessionConfig, sessionError);
                return;
            default:
                Preview preview = (Preview) this.useCase;
                String str3 = this.cameraId;
                PreviewConfig previewConfig = (PreviewConfig) this.config;
                Size size3 = this.size;
                Preview.b(preview, str3, previewConfig, size3, sessionConfig, sessionError);
                return;
        }
    }
}
