/*
 * Adapts a one-argument Kotlin function call into one of two static helpers, each given a stored
 * two-argument callback and a label string. The constructor used fixes which helper runs: the
 * (callback, label) overload sets kind 0 and the (label, callback) overload sets kind 1.
 */
package unnamed;

import com.weltetra.core.PayUtils;
import com.weltetra.network.NetworkClient;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ApiCallAdapter implements Function1 {
    public final Function2 callback;
    public final int kind;
    public final String label;

    public ApiCallAdapter(Function2 function2, String str) {
        this.kind = 0;
        this.callback = function2;
        this.label = str;
    }

    public ApiCallAdapter(String str, Function2 function2) {
        this.kind = 1;
        this.label = str;
        this.callback = function2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return NetworkClient.onCacheMiss(this.callback, this.label, obj);
            default:
                // The default branch needs an Integer argument, and any other type throws
                // ClassCastException. Kind 0 passes the argument on without a cast.
                return PayUtils.handleOrderResult(this.label, this.callback, (Integer) obj);
        }
    }
}
