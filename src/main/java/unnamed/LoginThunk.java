/*
 * Deferred call that, when invoked, passes its stored two-argument callback to the one-key, Wx or
 * SMS login-end handler in LoginUtils, chosen by type, and returns that handler's result.
 */
package unnamed;

import com.weltetra.core.LoginUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoginThunk implements Function0 {
    public final int type;
    public final Function2 callback;

    public LoginThunk(int i, Function2 function2) {
        this.type = i;
        this.callback = function2;
    }

    public final Object invoke() {
        // Types 0 and 1 pick the one-key and Wx handlers; every other value picks the SMS handler.
        switch (this.type) {
            case 0:
                return LoginUtils.onOneKeyEnd(this.callback);
            case 1:
                return LoginUtils.onWxLoginEnd(this.callback);
            default:
                return LoginUtils.onSmsLoginEnd(this.callback);
        }
    }
}
