/*
 * ThreadFactory that creates each thread through a static Util method, passing the stored name and
 * the runnable.
 */
package unnamed;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final String name;

    public NamedThreadFactory(String str, int i) {
        this.kind = i;
        this.name = str;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // Kind 0 uses Util.e, and every other kind uses Util.d. Both receive the same name for
        // every thread this factory makes.
        switch (this.kind) {
            case 0:
                return Util.e(this.name, runnable);
            default:
                return Util.d(this.name, runnable);
        }
    }
}
