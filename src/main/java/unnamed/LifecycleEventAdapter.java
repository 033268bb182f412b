/*
 * Lifecycle observer that forwards every state change, with the owner and event, to a static
 * handler chosen by kind, along with a stored target and extra. Kinds 0 and 1 reach Bus's sticky
 * live-data handlers: the observer handler takes a StickyObserver extra and the owner handler
 * takes a LifecycleOwner. Kind 2 reaches LifecycleController with a Job, and any other kind
 * reaches MenuHostHelper with a MenuProvider.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.weltetra.core.Bus;

import kotlinx.coroutines.Job;

public final class LifecycleEventAdapter implements LifecycleEventObserver {
    public final int kind;
    public final Object target;
    public final Object extra;

    public LifecycleEventAdapter(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        // Target and extra are cast only when an event arrives, so a mismatched pair fails with
        // ClassCastException at that point, not at construction.
        switch (kind) {
            case 0:
                Bus.StickyLiveData.onObserverStateChanged((Bus.StickyLiveData) target, (Bus.StickyObserver) extra, lifecycleOwner, event);
                return;
            case 1:
                Bus.StickyLiveData.onOwnerStateChanged((Bus.StickyLiveData) target, (LifecycleOwner) extra, lifecycleOwner, event);
                return;
            case 2:
                LifecycleController.a((LifecycleController) target, (Job) extra, lifecycleOwner, event);
                return;
            default:
                MenuHostHelper.b((MenuHostHelper) target, (MenuProvider) extra, lifecycleOwner, event);
                return;
        }
    }
}
