/*
 * Turns one-key login results into calls on a single three-argument callback taking status, token
 * and operator type. Code 1000 from the login SDK counts as success. A failed launch of the auth
 * page reports -1, and the login step reports 1, -2 or -1. Each listener method invokes the
 * callback on its own.
 */
package unnamed;

import com.weltetra.effectstools.TXOneKey;
import com.weltetra.network.JUtils;
import com.weltetra.network.Logs;
import com.blankj.utilcode.util.Utils;
import com.shlogin.sdk.OneKeyLoginManager;
import com.shlogin.sdk.listener.OneKeyLoginListener;
import com.shlogin.sdk.listener.OpenLoginAuthListener;

import kotlin.jvm.functions.Function3;

public final class OneKeyLoginCallback implements OpenLoginAuthListener, OneKeyLoginListener {
    public final TXOneKey oneKey;
    public final Function3 callback;

    public OneKeyLoginCallback(TXOneKey tXOneKey, Function3 function3) {
        this.oneKey = tXOneKey;
        this.callback = function3;
    }

    public void getOpenLoginAuthStatus(int i, String str) {
        // A successful launch (1000) does nothing here. Only failures log the message and report
        // -1, with no token or operator.
        if (i != 1000) {
            Logs.INSTANCE.i(this.oneKey, "拉起失败:" + str);
            this.callback.invoke(Integer.valueOf(-1), null, null);
        }
    }

    public void getOneKeyLoginStatus(int i, String str) {
        // A successful result carries the login token, so only the status code is logged then.
        Logs.INSTANCE.i(this.oneKey, "授权:" + (i == 1000 ? String.valueOf(i) : str));
        Function3 function3;
        // Code 1011 maps to status -2 without a warning. Every other code except 1000 reports -1
        // and then logs the raw message as a warning.
        if (i != 1000) {
            if (i != 1011) {
                this.callback.invoke(Integer.valueOf(-1), null, null);
                Logs.INSTANCE.w(this.oneKey, "授权:" + str);
                return;
            }
            function3 = this.callback;
            Integer status = Integer.valueOf(-2);
            function3.invoke(status, null, null);
        } else {
            function3 = this.callback;
            Integer status = Integer.valueOf(1);
            // On success the callback gets status 1, the "token" field parsed from the result
            // string, and the operator type read from the SDK for the app context.
            Object token = JUtils.INSTANCE.parse(str, String.class, new String[]{"token"});
            String operatorType = OneKeyLoginManager.getInstance().getOperatorType(Utils.getApp());
            function3.invoke(status, token, operatorType);
        }
    }
}
