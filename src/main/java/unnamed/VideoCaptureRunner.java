/*
 * Binds one of three static VideoCapture routines to a single VideoCapture instance as a Runnable,
 * so it can be posted for later execution. Kind 0 runs a, kind 1 runs h and any other kind runs e.
 */
package unnamed;

import androidx.camera.core.VideoCapture;

public final class VideoCaptureRunner implements Runnable {
    public final VideoCapture capture;
    public final int kind;

    public VideoCaptureRunner(VideoCapture videoCapture, int kind) {
        this.kind = kind;
        this.capture = videoCapture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoCapture.a(this.capture);
                return;
            case 1:
                VideoCapture.h(this.capture);
                return;
            default:
                VideoCapture.e(this.capture);
                return;
        }
    }
}
