/*
 * Adapts one two-argument Kotlin function to three different callbacks, picking the handler by the
 * id fixed at construction. Each branch casts the two incoming arguments to the types its static
 * handler expects and passes the captured function along with them, so a mismatched argument type
 * fails with ClassCastException only when invoke runs.
 */
package unnamed;

import android.view.View;

import com.weltetra.core.LoginUtils;
import com.weltetra.core.ui.popup.Alert;
import com.weltetra.core.ui.popup.CenterPopup;
import com.weltetra.network.NetworkClient;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class AlertLoginDispatcher implements Function2 {
    public final int functionId;

    public final Function2 function;

    public AlertLoginDispatcher(int functionId, Function2 function) {
        this.functionId = functionId;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object parameterValue0, Object parameterValue1) {
        final int functionId = this.functionId;
        final Function2 function = this.function;
        // Ids 0 and 1 have their own branches; every other id, including negative ones, reaches
        // the products-loaded handler in the default branch.
        switch (functionId) {
            case 0:
                return ((Alert.Companion) null).bindPopup(function, (CenterPopup) parameterValue0, (View) parameterValue1);
            case 1: {
                // Unboxing throws NullPointerException when the first argument is null.
                int intValue = (Integer) parameterValue0;
                return LoginUtils.onWxLoginResult((String) parameterValue1, function, intValue);
            }
            default:
                return NetworkClient.onProductsLoaded(function, (List) parameterValue0, (String) parameterValue1);
        }
    }
}
