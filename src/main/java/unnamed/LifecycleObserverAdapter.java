/*
 * Routes Android lifecycle events to one of three static handlers chosen by kind, passing the
 * stored target with the owner and the event. Kind 0 needs a BaseDialog target and kind 1 a
 * MutableStateFlow, which goes to Lifecycle.a. Any other kind needs a SavedStateRegistryImpl.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import com.weltetra.core.ui.popup.BaseDialog;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
    public final Object target;
    public final int kind;

    public LifecycleObserverAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // The target's type is checked only here, so a wrong pairing throws ClassCastException on
        // the first lifecycle event, not at construction.
        switch (this.kind) {
            case 0:
                BaseDialog.onLifecycleEvent((BaseDialog) this.target, lifecycleOwner, event);
                return;
            case 1:
                Lifecycle.a((MutableStateFlow) this.target, lifecycleOwner, event);
                return;
            default:
                SavedStateRegistryImpl.a((SavedStateRegistryImpl) this.target, lifecycleOwner, event);
                return;
        }
    }
}
