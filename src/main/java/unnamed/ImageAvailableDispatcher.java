/*
 * Image-available listener that forwards each reader callback, with the stored target, to one of
 * two static handlers chosen by type.
 */
package unnamed;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ImageAvailableDispatcher implements ImageReaderProxy.OnImageAvailableListener {
    public final int type;
    public final Object target;

    public ImageAvailableDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        // The target's runtime class must match the type: a CallbackToFutureAdapter.Completer for
        // type 0 and a MetadataImageReader for any other value, or the cast throws when an image
        // arrives.
        switch (this.type) {
            case 0:
                ImageCapture.a((CallbackToFutureAdapter.Completer) this.target, imageReaderProxy);
                return;
            default:
                MetadataImageReader.b((MetadataImageReader) this.target, imageReaderProxy);
                return;
        }
    }
}
