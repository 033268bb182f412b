/*
 * Forwards each image-available notification from an ImageReaderProxy to the static
 * ImageCapture.d, passing the reader unchanged.
 */
package unnamed;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.ImageReaderProxy;

public final class ImageCaptureListener implements ImageReaderProxy.OnImageAvailableListener {
    @Override
    public final void onImageAvailable(final ImageReaderProxy imageReaderProxy) {
        ImageCapture.d(imageReaderProxy);
    }
}
