/*
 * A Runnable bound to a TakePictureManager. When it runs, kind 0 passes the manager to a static
 * helper, and any other kind makes the manager issue its next request.
 */
package unnamed;

import androidx.camera.core.imagecapture.TakePictureManager;

public final class PictureRequestTask implements Runnable {
    public final int kind;
    public final TakePictureManager manager;

    public PictureRequestTask(TakePictureManager takePictureManager, int i) {
        this.kind = i;
        this.manager = takePictureManager;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TakePictureManager.b(this.manager);
                return;
            default:
                this.manager.issueNextRequest();
                return;
        }
    }
}
