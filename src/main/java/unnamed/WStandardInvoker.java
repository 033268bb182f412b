/*
 * A two-argument Kotlin callback that configures an Alert and its DialogAlertBinding using a
 * stored int. It calls configureAlert for type 0 and configureAlertBinding for any other type.
 */
package unnamed;

import com.weltetra.core.WStandardKt;
import com.weltetra.core.databinding.DialogAlertBinding;
import com.weltetra.core.ui.popup.Alert;

import kotlin.jvm.functions.Function2;

public final class WStandardInvoker implements Function2 {
    public final int type;
    public final int value;

    public WStandardInvoker(int value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object invoke(Object alert, Object binding) {
        // The first argument must be an Alert and the second a DialogAlertBinding. Swapped
        // arguments or other classes throw ClassCastException.
        return switch (type) {
            case 0 ->
                    WStandardKt.configureAlert(value, (Alert) alert, (DialogAlertBinding) binding);
            default ->
                    WStandardKt.configureAlertBinding(value, (Alert) alert, (DialogAlertBinding) binding);
        };
    }
}
