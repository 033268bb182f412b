/*
 * SavedStateProvider shared by four kinds of state owner. When the registry asks for state, kind
 * selects which static method builds the Bundle from the stored target.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.internal.SavedStateHandleImpl;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object target;

    public SavedStateSaver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.savedstate.SavedStateRegistry.SavedStateProvider
    public final Bundle saveState() {
        // Kind 0 expects a ComponentActivity, 1 a FragmentActivity, 2 a FragmentManager, and any
        // other kind a SavedStateHandleImpl. The Bundle is returned exactly as that method
        // produces it.
        switch (this.kind) {
            case 0:
                return ComponentActivity.e((ComponentActivity) this.target);
            case 1:
                return FragmentActivity.i((FragmentActivity) this.target);
            case 2:
                return FragmentManager.b((FragmentManager) this.target);
            default:
                return SavedStateHandleImpl.a((SavedStateHandleImpl) this.target);
        }
    }
}
