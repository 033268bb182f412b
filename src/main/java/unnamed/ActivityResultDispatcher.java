/*
 * Routes an activity result to one of two static BaseActivity handlers, with kind fixed at
 * construction.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.weltetra.core.ui.BaseActivity;

import java.util.List;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int kind;
    public final BaseActivity activity;

    public ActivityResultDispatcher(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Kind 0 casts the result to a single Uri, and any other kind, not only 1, casts it to a
        // List. The kind must match the launcher's result type or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                BaseActivity.onMediaPicked(this.activity, (Uri) obj);
                return;
            default:
                BaseActivity.onMultipleMediaPicked(this.activity, (List) obj);
                return;
        }
    }
}
