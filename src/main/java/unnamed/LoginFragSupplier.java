/*
 * Wraps three LoginFrag operations as a no-argument Function0. Type 0 creates the chat API, type 1
 * builds the loading popup, and any other type runs the chat-login click.
 */
package unnamed;

import com.weltetra.effectstools.ui.LoginFrag;

import kotlin.jvm.functions.Function0;

public final class LoginFragSupplier implements Function0 {
    public final int type;
    public final LoginFrag loginFrag;

    public LoginFragSupplier(LoginFrag loginFrag, int type) {
        this.type = type;
        this.loginFrag = loginFrag;
    }

    @Override
    public final Object invoke() {
        // Whatever the chosen static method returns is passed straight back to the caller.
        switch (this.type) {
            case 0:
                return LoginFrag.createWxApi(this.loginFrag);
            case 1:
                return LoginFrag.buildLoadPopup(this.loginFrag);
            default:
                return LoginFrag.onWxLoginClick(this.loginFrag);
        }
    }
}
