/*
 * Supplies a close listener for forwarding image proxies. When the watched image closes, the
 * listener passes its two stored image proxies and the closed image to one of two static image
 * processing routines.
 */
package unnamed;

import androidx.camera.core.ForwardingImageProxy;
import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.ImageProxy;

public final class ImageCloseListener implements ForwardingImageProxy.OnImageCloseListener {
    public final int kind;
    public final ImageProxy first;
    public final ImageProxy second;

    public ImageCloseListener(ImageProxy imageProxy, ImageProxy imageProxy2, int i) {
        this.kind = i;
        this.first = imageProxy;
        this.second = imageProxy2;
    }

    /**
     * The image being closed is passed as the third argument, after the two stored proxies.
     */
    @Override
    public final void onImageClose(ImageProxy imageProxy) {
        // Kind 0 picks the first routine; any other value picks the second.
        switch (this.kind) {
            case 0:
                ImageProcessingUtil.b(this.first, this.second, imageProxy);
                return;
            default:
                ImageProcessingUtil.a(this.first, this.second, imageProxy);
                return;
        }
    }
}
