/*
 * Captures the arguments for one later call to kernel.b, typically on another thread. The context,
 * a CountDownLatch, a timeout, an int type and a callback are stored at construction and passed
 * through unchanged when run() is invoked. No other state is kept, so each run() repeats the same
 * call.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

public final class AccountKernelRunnable implements Runnable {
    public final com.unicom.online.account.kernel.i kernel;
    public final Context context;
    public final CountDownLatch latch;
    public final long timeout;
    public final int type;
    public final com.unicom.online.account.kernel.f callback;

    /**
     * The constructor takes the latch and timeout before the context, while run() passes the
     * context first, so callers must follow the constructor's order.
     */
    public AccountKernelRunnable(com.unicom.online.account.kernel.i kernel, CountDownLatch countDownLatch, long j, Context context, int i, com.unicom.online.account.kernel.f callback) {
        this.kernel = kernel;
        this.context = context;
        this.latch = countDownLatch;
        this.timeout = j;
        this.type = i;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.kernel.b(this.context, this.latch, this.timeout, this.type, this.callback);
    }
}
