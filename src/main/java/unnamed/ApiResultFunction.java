/*
 * Wraps a stored two-argument callback as a one-argument Kotlin function and routes each call to
 * one of fourteen branches chosen by kind. Kinds 0 to 12 hand the callback and the argument, cast
 * as each needs, to static helpers in LoginUtils, NetworkClient and PayUtils. Any other kind calls
 * the callback directly with the two parts of an indexed value.
 */
package unnamed;

import com.weltetra.core.LoginUtils;
import com.weltetra.core.PayUtils;
import com.weltetra.network.NetworkClient;
import com.weltetra.network.ResponseWrapper;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ApiResultFunction implements Function1 {
    public final Function2 callback;
    public final int kind;

    public ApiResultFunction(int i, Function2 function2) {
        this.kind = i;
        this.callback = function2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument type must match the kind. Kinds 0, 1, 6, 8, 10 and 12 expect a
        // ResponseWrapper. Kinds 2, 3, 4, 7, 9 and 11 expect a String. Kind 5 expects a
        // LoginUtils.UserInfo. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return LoginUtils.onWxLoginFailure(this.callback, (ResponseWrapper) obj);
            case 1:
                return LoginUtils.onOneKeyFailure(this.callback, (ResponseWrapper) obj);
            case 2:
                return LoginUtils.onOneKeyData((String) obj, this.callback);
            case 3:
                return LoginUtils.onWxLoginData((String) obj, this.callback);
            case 4:
                return LoginUtils.onLoginDataSuccess((String) obj, this.callback);
            case 5:
                return LoginUtils.onUserInfoLoggedIn(this.callback, (LoginUtils.UserInfo) obj);
            case 6:
                return LoginUtils.onSmsLoginFailure(this.callback, (ResponseWrapper) obj);
            case 7:
                return LoginUtils.onSmsLoginData((String) obj, this.callback);
            case 8:
                return NetworkClient.onInitDeviceFailed(this.callback, (ResponseWrapper) obj);
            case 9:
                return NetworkClient.onInitDeviceParsed((String) obj, this.callback);
            case 10:
                return PayUtils.scheduleVerifyFailure(this.callback, (ResponseWrapper) obj);
            case 11:
                return PayUtils.scheduleSuccessDelay((String) obj, this.callback);
            case 12:
                return PayUtils.onCreateOrderError(this.callback, (ResponseWrapper) obj);
            default:
                // The IndexedValue is split into its two fields, and the int field is boxed before
                // both go to the callback.
                IndexedValue indexedValue = (IndexedValue) obj;
                Object obj2 = indexedValue.a;
                int i = indexedValue.b;
                // The callback must return a Boolean; any other result type throws
                // ClassCastException.
                Boolean bool = (Boolean) this.callback.invoke(obj2, Integer.valueOf(i));
                // Calling getClass makes a null result fail here with NullPointerException instead
                // of being returned.
                bool.getClass();
                return bool;
        }
    }
}
