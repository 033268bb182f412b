/*
 * Packages a lock-state update as a Runnable that passes the captured enabled and stay-awake flags
 * to a static helper of either the wake-lock manager or the Wi-Fi-lock manager. Id 0 selects the
 * wake-lock manager and every other id the Wi-Fi one.
 */
package unnamed;

import androidx.media3.common.util.WakeLockManager;
import androidx.media3.common.util.WifiLockManager;

public final class LockReleaseRunnable implements Runnable {
    public final int functionId;

    public final Object target;
    public final boolean enabled;
    public final boolean stayAwake;

    /**
     * Both flags are fixed at construction, so run applies the values from when the task was
     * created even if the caller's state changes before it executes.
     */
    public LockReleaseRunnable(Object target, boolean enabled, boolean stayAwake, int functionId) {
        this.functionId = functionId;
        this.target = target;
        this.enabled = enabled;
        this.stayAwake = stayAwake;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final int functionId = this.functionId;
        final boolean stayAwake = this.stayAwake;
        final boolean enabled = this.enabled;
        final Object target = this.target;
        switch (functionId) {
            case 0:
                WakeLockManager.c((WakeLockManager) target, enabled, stayAwake);
                return;
            default:
                WifiLockManager.c((WifiLockManager) target, enabled, stayAwake);
                return;
        }
    }
}
