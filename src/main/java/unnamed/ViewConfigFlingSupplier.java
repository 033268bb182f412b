/*
 * Supplies one of the view configuration's fling-velocity limits on demand. Id 0 gives the maximum
 * and any other id the minimum, both scaled to the display in pixels per second and returned as a
 * boxed Integer.
 */
package unnamed;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

public final class ViewConfigFlingSupplier implements Supplier {
    public final int functionId;

    public final ViewConfiguration configuration;

    public ViewConfigFlingSupplier(ViewConfiguration configuration, int functionId) {
        this.functionId = functionId;
        this.configuration = configuration;
    }

    @Override // androidx.core.util.Supplier
    public final Object get() {
        final int functionId = this.functionId;
        final ViewConfiguration configuration = this.configuration;
        // Reads the configuration on every call and caches nothing, so each get queries it again.
        switch (functionId) {
            case 0:
                return configuration.getScaledMaximumFlingVelocity();
            default:
                return configuration.getScaledMinimumFlingVelocity();
        }
    }
}
