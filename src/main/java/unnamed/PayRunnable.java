/*
 * Runnable that passes its stored callback to PayUtils.notifyPaySuccess when type is 0, or to
 * PayUtils.notifyVerifyFailed for any other type. The constructor takes the type first.
 */
package unnamed;

import com.weltetra.core.PayUtils;

import kotlin.jvm.functions.Function2;

public final class PayRunnable implements Runnable {
    public final int type;

    public final Function2 callback;

    public final void run() {
        switch (this.type) {
            case 0:
                PayUtils.notifyPaySuccess(this.callback);
                return;
            default:
                PayUtils.notifyVerifyFailed(this.callback);
                return;
        }
    }

    public PayRunnable(int i, Function2 function2) {
        this.type = i;
        this.callback = function2;
    }
}
