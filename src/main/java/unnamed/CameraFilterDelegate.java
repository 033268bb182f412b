/*
 * Wraps a kind number as a camera filter that passes the camera list to one of two static routines
 * in the camera filters helper and returns whatever list that routine gives back.
 */
package unnamed;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;

import java.util.List;

public final class CameraFilterDelegate implements CameraFilter {
    public final int kind;

    public CameraFilterDelegate(int i) {
        this.kind = i;
    }

    @Override
    public final List filter(List list) {
        // Kind 0 uses the first routine, and any other kind uses the second.
        switch (this.kind) {
            case 0:
                return CameraFilters.a(list);
            default:
                return CameraFilters.b(list);
        }
    }
}
