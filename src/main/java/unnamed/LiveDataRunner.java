/*
 * Binds one of two static ComputableLiveData routines to a single instance as a Runnable, so it
 * can be handed to an executor. Kind 0 runs a and every other kind runs b.
 */
package unnamed;

import androidx.lifecycle.ComputableLiveData;

public final class LiveDataRunner implements Runnable {
    public final ComputableLiveData liveData;
    public final int kind;

    public LiveDataRunner(ComputableLiveData computableLiveData, int i) {
        this.kind = i;
        this.liveData = computableLiveData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ComputableLiveData.a(this.liveData);
                return;
            default:
                ComputableLiveData.b(this.liveData);
                return;
        }
    }
}
