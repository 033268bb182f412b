/*
 * Adapts a platform back-invoked callback to one of three kinds of target, chosen by type and cast
 * to the matching class when back is invoked.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.motion.MaterialBackHandler;

import kotlin.jvm.functions.Function0;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int type;
    public final Object target;

    public BackCallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void onBackInvoked() {
        // Type 0 expects a MaterialBackHandler, 1 a Function0 passed to Api33Impl.a, and any other
        // value a Runnable. A mismatched target throws ClassCastException.
        switch (type) {
            case 0 -> ((MaterialBackHandler) target).handleBackInvoked();
            case 1 -> OnBackPressedDispatcher.Api33Impl.a((Function0) target);
            default -> ((Runnable) target).run();
        }
    }
}
