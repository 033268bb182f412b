/*
 * Two-argument callback that passes an Integer code and a String to one of two static LoginFrag
 * result handlers, chosen by kind.
 */
package unnamed;

import com.weltetra.effectstools.ui.LoginFrag;

import kotlin.jvm.functions.Function2;

public final class LoginFragFunction2 implements Function2 {
    public final int kind;
    public final LoginFrag frag;

    public LoginFragFunction2(LoginFrag loginFrag, int i) {
        this.kind = i;
        this.frag = loginFrag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 reaches onOneKeyResult and anything else reaches onWxLoginResult. The first
        // argument is unboxed with intValue, so a null Integer throws NullPointerException.
        switch (this.kind) {
            case 0:
                return LoginFrag.onOneKeyResult(this.frag, ((Integer) obj).intValue(), (String) obj2);
            default:
                return LoginFrag.onWxLoginResult(this.frag, ((Integer) obj).intValue(), (String) obj2);
        }
    }
}
