/*
 * One-argument callback that ties a user record and a follow-up Function1 to a WSClient step. Kind
 * 0 feeds a ResponseWrapper into onScoreFetched, and any other kind feeds an Integer into
 * updateScoreWith.
 */
package unnamed;

import com.weltetra.core.LoginUtils;
import com.weltetra.core.WSClient;
import com.weltetra.network.ResponseWrapper;

import kotlin.jvm.functions.Function1;

public final class UserInfoResponseFunction implements Function1 {
    public final int kind;
    public final LoginUtils.UserInfo userInfo;
    public final Function1 callback;

    public UserInfoResponseFunction(LoginUtils.UserInfo userInfo, Function1 function1, int i) {
        this.kind = i;
        this.userInfo = userInfo;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast without a check, so it must match the kind or ClassCastException is
        // thrown. Both branches pass the same userInfo and callback.
        switch (this.kind) {
            case 0:
                return WSClient.onScoreFetched(this.userInfo, this.callback, (ResponseWrapper) obj);
            default:
                return WSClient.updateScoreWith(this.userInfo, this.callback, (Integer) obj);
        }
    }
}
