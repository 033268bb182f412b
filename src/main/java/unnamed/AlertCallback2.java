/*
 * Adapts a one-argument Kotlin callback to the alert companion. Kind 0 treats the argument as a
 * Boolean and calls invokeByFlag. Any other kind treats it as an Integer and calls invokeByIndex.
 * Both calls pass the stored confirm and cancel callbacks.
 */
package unnamed;

import com.weltetra.core.ui.popup.Alert;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AlertCallback2 implements Function1 {
    public final int kind;
    public final Function0 onConfirm;
    public final Function0 onCancel;

    public AlertCallback2(Function0 onConfirm, Function0 onCancel, int kind) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Function0 onCancel = this.onCancel;
        Function0 onConfirm = this.onConfirm;
        switch (kind) {
            case 0:
                return ((Alert.Companion) null).invokeByFlag(onConfirm, onCancel, (Boolean) obj);
            default:
                return ((Alert.Companion) null).invokeByIndex(onConfirm, onCancel, (Integer) obj);
        }
    }
}
