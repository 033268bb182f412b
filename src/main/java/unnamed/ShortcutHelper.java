/*
 * Adds the given shortcut list as dynamic shortcuts through the supplied ShortcutManager, passing
 * the list through unchanged.
 */
package unnamed;

import android.content.pm.ShortcutManager;

import java.util.List;

public abstract class ShortcutHelper {
    public static void addShortcuts(ShortcutManager shortcutManager, List list) {
        shortcutManager.addDynamicShortcuts(list);
    }
}
