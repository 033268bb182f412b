/*
 * Guava Supplier whose get hands the stored supplier and consumer to
 * ProgressiveMediaSource.Factory.b when type is 0, or to SingleSampleMediaSource.Factory.a for any
 * other type, and returns that call's result. Each get makes a fresh call, because nothing is
 * cached here.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;

import com.google.common.base.Supplier;

public final class MediaSourceSupplier implements Supplier {
    public final int type;

    public final Consumer consumer;

    public final Supplier supplier;

    public final Object get() {
        switch (this.type) {
            case 0:
                return ProgressiveMediaSource.Factory.b(this.supplier, this.consumer);
            default:
                return SingleSampleMediaSource.Factory.a(this.supplier, this.consumer);
        }
    }

    public MediaSourceSupplier(Supplier supplier, Consumer consumer, int i) {
        this.type = i;
        this.supplier = supplier;
        this.consumer = consumer;
    }
}
