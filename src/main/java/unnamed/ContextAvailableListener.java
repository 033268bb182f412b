/*
 * Runs a context-available hook on a component activity once a Context exists. Type 0 calls the
 * ComponentActivity hook and any other type calls the FragmentActivity hook.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final int type;
    public final ComponentActivity activity;

    public ContextAvailableListener(ComponentActivity componentActivity, int type) {
        this.type = type;
        this.activity = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        int type = this.type;
        ComponentActivity activity = this.activity;
        switch (type) {
            case 0:
                ComponentActivity.d(activity, context);
                return;
            default:
                // This branch casts the stored activity to FragmentActivity, so for any nonzero
                // type the activity must be one.
                FragmentActivity.g((FragmentActivity) activity, context);
                return;
        }
    }
}
