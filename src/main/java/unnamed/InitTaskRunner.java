/*
 * Defers one context-taking startup step into a Runnable, chosen by a fixed type code. Codes 0 and
 * 1 call AppCompatDelegate, codes 2 and 3 call the profile installer initializer, and code 4 runs
 * an app-level initialize routine. Any other code falls through to the default branch.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.weltetra.core.Umeng;
import com.unicom.online.account.kernel.an;

/** Runs one of several context-based tasks, selected by {@code type}. */
public final class InitTaskRunner implements Runnable {
    public final int type;
    /**
     * Kept from construction and passed unchanged to whichever step runs.
     */
    public final Context context;

    public InitTaskRunner(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void run() {
        int type = this.type;
        Context context = this.context;
        // Each run performs exactly one step, so a caller wanting several steps needs one instance
        // per code.
        switch (type) {
            case 0:
                AppCompatDelegate.a(context);
                return;
            case 1:
                AppCompatDelegate.b(context);
                return;
            case 2:
                ProfileInstallerInitializer.b(context);
                return;
            case 3:
                ProfileInstallerInitializer.a(context);
                return;
            case 4:
                Umeng.initialize(context);
                return;
            default:
                // Reached by code 5 and by every other value not listed, including negatives.
                an.b(context);
                return;
        }
    }
}
