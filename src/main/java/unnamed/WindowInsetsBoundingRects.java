/*
 * Static helpers that set bounding rectangles on a window insets builder for an inset type mask,
 * either the visible rectangles or the rectangles that ignore visibility.
 */
package unnamed;

import android.view.WindowInsets;

import java.util.List;

public abstract class WindowInsetsBoundingRects {
    /**
     * The int is the inset type mask, and the list holds the rectangles to record for those types.
     */
    public static void applyBoundingRects(WindowInsets.Builder builder, int i, List list) {
        builder.setBoundingRects(i, list);
    }

    public static void applyBoundingRectsIgnoringVisibility(WindowInsets.Builder builder, int i, List list) {
        builder.setBoundingRectsIgnoringVisibility(i, list);
    }
}
