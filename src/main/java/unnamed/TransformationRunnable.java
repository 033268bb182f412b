/*
 * Runnable that delivers one SurfaceRequest.TransformationInfo to a TransformationInfoListener
 * through a static SurfaceRequest helper chosen by branch.
 */
package unnamed;

import androidx.camera.core.SurfaceRequest;

public final class TransformationRunnable implements Runnable {
    public final int branch;
    public final SurfaceRequest.TransformationInfoListener listener;
    public final SurfaceRequest.TransformationInfo info;

    public TransformationRunnable(final SurfaceRequest.TransformationInfoListener listener, final SurfaceRequest.TransformationInfo info, final int branch) {
        this.branch = branch;
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void run() {
        // Branch 0 goes through SurfaceRequest.f. Every other value, not only 1, goes through
        // SurfaceRequest.d.
        switch (this.branch) {
            case 0: {
                SurfaceRequest.f(this.listener, this.info);
                return;
            }
            default: {
                SurfaceRequest.d(this.listener, this.info);
                return;
            }
        }
    }
}
