/*
 * Defers one of two LoginFrag exit actions into a Runnable: type 0 finishes the activity and any
 * other type finishes after an event.
 */
package unnamed;

import com.weltetra.effectstools.ui.LoginFrag;

public final class LoginFragRunnable implements Runnable {
    public final int type;
    public final LoginFrag loginFrag;

    public LoginFragRunnable(LoginFrag loginFrag, int type) {
        this.type = type;
        this.loginFrag = loginFrag;
    }

    @Override
    public final void run() {
        // Any type other than 0 takes the second action.
        switch (this.type) {
            case 0:
                LoginFrag.finishActivity(this.loginFrag);
                return;
            default:
                LoginFrag.finishAfterEvent(this.loginFrag);
                return;
        }
    }
}
