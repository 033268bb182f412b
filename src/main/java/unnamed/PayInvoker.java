/*
 * A Kotlin Function1 that forwards a callback, a flag and a platform string, together with the
 * invoked argument, to one of two PayUtils handlers and returns that handler's result.
 */
package unnamed;

import com.weltetra.core.LoginUtils;
import com.weltetra.core.PayUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PayInvoker implements Function1 {
    public final int kind;
    public final boolean manager;
    public final Function2 manager0;
    public final String toPlatform;

    public PayInvoker(Function2 function2, boolean z, String str, int i) {
        this.kind = i;
        this.manager0 = function2;
        this.manager = z;
        this.toPlatform = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects a String argument and any other kind expects a LoginUtils.UserInfo; an
        // argument of the wrong type throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                return PayUtils.handlePayResult(this.manager0, this.manager, this.toPlatform, (String) obj);
            default:
                return PayUtils.handleUserInfo(this.manager0, this.manager, this.toPlatform, (LoginUtils.UserInfo) obj);
        }
    }
}
