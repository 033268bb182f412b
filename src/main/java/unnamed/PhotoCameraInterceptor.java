package unnamed;

import com.weltetra.core.PhotoSelector;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;

/**
 * Handles the picker's camera request. Kind 0 calls startVodCapture, 1 calls startCameraCapture,
 * any other kind startGalleryCapture. Each receives the requesting fragment and mode.
 */
public final class PhotoCameraInterceptor implements OnCameraInterceptListener {
    public final int kind;
    public final PhotoSelector selector;

    public PhotoCameraInterceptor(PhotoSelector photoSelector, int kind) {
        this.kind = kind;
        this.selector = photoSelector;
    }

    @Override // com.luck.picture.lib.interfaces.OnCameraInterceptListener
    public final void a(PictureCommonFragment pictureCommonFragment, int mode) {
        int kind = this.kind;
        PhotoSelector photoSelector = this.selector;
        switch (kind) {
            case 0:
                PhotoSelector.startVodCapture(photoSelector, pictureCommonFragment, mode);
                return;
            case 1:
                PhotoSelector.startCameraCapture(photoSelector, pictureCommonFragment, mode);
                return;
            default:
                PhotoSelector.startGalleryCapture(photoSelector, pictureCommonFragment, mode);
                return;
        }
    }
}
