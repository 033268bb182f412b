/*
 * Stateless supplier that, on each get, returns a value from one of four collection factories
 * chosen by the type code given at construction.
 */
package unnamed;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;

import java.util.function.Supplier;

// Dispatches queued or callback suppliers.
public final class DispatchSupplier implements Supplier {

    /**
     * Codes 0 to 2 pick specific factories, and any other value returns Utf8Old.a().
     */
    public final int type;

    public DispatchSupplier(int i) {
        this.type = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                return ImmutableSet.h();
            case 1:
                {
                    ImmutableRangeSet rangeSet = ImmutableRangeSet.b;
                    // Each call creates a new builder, so callers never share one.
                    return new ImmutableRangeSet.Builder<>();
                }
            case 2:
                return ImmutableList.i();
            default:
                return Utf8Old.a();
        }
    }
}
