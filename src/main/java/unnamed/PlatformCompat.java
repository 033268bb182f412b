/*
 * Thin static wrappers around platform and Material calls that exist only on recent Android API
 * levels. Callers must check the device's SDK level before using them.
 */
package unnamed;

import android.app.ActivityOptions;
import android.view.DisplayShape;
import android.view.SurfaceView;
import android.view.WindowInsets;
import android.widget.EditText;
import android.window.SurfaceSyncGroup;

import com.google.android.material.search.SearchBar;

public abstract class PlatformCompat {

    public static SurfaceSyncGroup createSurfaceSyncGroup() {
        // Every call creates a new group with the same fixed name string.
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static void allowBackgroundActivityStart(ActivityOptions options) {
        options.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static void setDetachedSurfaceLifecycle(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }

    public static void applyDisplayShape(WindowInsets.Builder builder, DisplayShape shape) {
        builder.setDisplayShape(shape);
    }

    public static void enableHandwritingDelegate(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }

    public static void applyHandwritingOffsets(SearchBar searchBar, float left, float right) {
        // Only the left and right handwriting bounds are extended; the top and bottom offsets stay
        // 0.
        searchBar.setHandwritingBoundsOffsets(left, 0.0f, right, 0.0f);
    }

}
