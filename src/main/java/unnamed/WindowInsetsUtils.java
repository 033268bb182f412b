/*
 * Static wrappers that set insets on a WindowInsets.Builder or change light system-bar appearance
 * through a WindowInsetsController.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class WindowInsetsUtils {

    public static void setInsetsIgnoringVisibility(WindowInsets.Builder builder, int types, Insets insets) {
        builder.setInsetsIgnoringVisibility(types, insets);
    }

    public static void setInsetsIgnoringVisibilityNone(WindowInsets.Builder builder, int types) {
        // Insets.NONE sets the given types to zero on every side.
        builder.setInsetsIgnoringVisibility(types, Insets.NONE);
    }

    public static void setInsetsNone(WindowInsets.Builder builder, int types) {
        builder.setInsets(types, Insets.NONE);
    }

    public static void setStatusBarsAppearance(WindowInsetsController controller, int appearance) {
        // Only the light-status-bar bit changes. Passing that bit turns light status bars on,
        // passing 0 turns them off, and any other bits in appearance are ignored.
        controller.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setNavigationBarsAppearance(WindowInsetsController controller, int appearance) {
        controller.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearAllSystemBarsAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 0);
    }

    public static void clearSystemBarsAppearance(WindowInsetsController controller, int mask) {
        // Clears the bits in mask and leaves the rest unchanged; a mask holding only the
        // light-navigation-bar bit turns off just that appearance.
        controller.setSystemBarsAppearance(0, mask);
    }

}
