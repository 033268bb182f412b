/*
 * Deferred call bound to one SmsFrag: type 0 runs its login-click handler and any other value
 * builds its loading popup, each through a static SmsFrag helper.
 */
package unnamed;

import com.weltetra.effectstools.ui.SmsFrag;

import kotlin.jvm.functions.Function0;

public final class SmsFragThunk implements Function0 {
    public final int type;
    public final SmsFrag frag;

    public SmsFragThunk(SmsFrag smsFrag, int i) {
        this.type = i;
        this.frag = smsFrag;
    }

    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SmsFrag.onLoginClick(this.frag);
            default:
                return SmsFrag.createLoadingPopup(this.frag);
        }
    }
}
