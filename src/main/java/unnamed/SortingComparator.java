/*
 * Wraps a kind and an owner object as a Comparator. For kind 0 the owner is a button group
 * ordering material buttons; for any other kind it is a surface sorter ordering session output
 * configs. Each compare call passes the owner along so the ordering can depend on its state.
 */
package unnamed;

import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.internal.compat.workaround.SurfaceSorter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import java.util.Comparator;

public final class SortingComparator implements Comparator {
    public final int kind;
    /**
     * Must match the kind's cast, a button group for 0 and a surface sorter otherwise, or compare
     * throws ClassCastException.
     */
    public final Object owner;

    public SortingComparator(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The two elements are cast per call, so a list mixing types fails during the sort.
        switch (this.kind) {
            case 0:
                return MaterialButtonGroup.a((MaterialButtonGroup) this.owner, (MaterialButton) obj, (MaterialButton) obj2);
            default:
                return SurfaceSorter.a((SurfaceSorter) this.owner, (SessionConfig.OutputConfig) obj, (SessionConfig.OutputConfig) obj2);
        }
    }
}
