/*
 * Packs a DRM session, an offline license helper and a settable future into a Runnable that can be
 * posted to run on another thread. The kind picks one of three static helper routines, and every
 * routine gets the three objects in the same order: session, helper, future.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.google.common.util.concurrent.SettableFuture;

public final class DrmLicenseTask implements Runnable {
    public final int kind;
    public final DrmSession session;
    public final OfflineLicenseHelper helper;
    public final SettableFuture future;

    /**
     * This constructor always sets kind 1, so the task it builds always runs the second routine.
     */
    public DrmLicenseTask(DrmSession drmSession, OfflineLicenseHelper offlineLicenseHelper, SettableFuture settableFuture) {
        this.kind = 1;
        this.helper = offlineLicenseHelper;
        this.session = drmSession;
        this.future = settableFuture;
    }

    /**
     * Here the kind comes from the caller and the parameters are in a different order from the
     * other constructor, although both fill the same fields.
     */
    public DrmLicenseTask(OfflineLicenseHelper offlineLicenseHelper, SettableFuture settableFuture, DrmSession drmSession, int i) {
        this.kind = i;
        this.helper = offlineLicenseHelper;
        this.future = settableFuture;
        this.session = drmSession;
    }

    @Override
    public final void run() {
        int i = this.kind;
        DrmSession drmSession = this.session;
        SettableFuture settableFuture = this.future;
        OfflineLicenseHelper offlineLicenseHelper = this.helper;
        // Kind 0 and kind 1 each have their own routine; every other value falls through to the
        // third.
        switch (i) {
            case 0:
                OfflineLicenseHelper.e(drmSession, offlineLicenseHelper, settableFuture);
                return;
            case 1:
                OfflineLicenseHelper.a(drmSession, offlineLicenseHelper, settableFuture);
                return;
            default:
                OfflineLicenseHelper.c(drmSession, offlineLicenseHelper, settableFuture);
                return;
        }
    }
}
