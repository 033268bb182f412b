/*
 * Runnable that, when run, passes its stored activity to one of two static helpers, chosen by the
 * type number fixed at construction.
 */
package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.hjq.permissions.manager.ActivityOrientationManager;

public final class ActivityRunnable implements Runnable {
    public final int type;
    public final Activity activity;

    public ActivityRunnable(Activity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    public final void run() {
        // Type 0 goes to the ActivityCompat helper; every other value, negative ones included,
        // goes to the ActivityOrientationManager helper.
        switch (this.type) {
            case 0:
                ActivityCompat.a(this.activity);
                return;
            default:
                ActivityOrientationManager.b(this.activity);
                return;
        }
    }
}
