/*
 * Static wrappers around the AccessibilityNodeInfo selection API. They build SelectionPosition
 * values from a view or a node plus offsets, pair two positions into a Selection, and clear a
 * node's selection, each with one framework call and no kept state.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilitySelectionHelper {
    public static void noOpPrimary() {
    }

    public static void noOpSecondary() {
    }

    /**
     * Passes the two positions to the Selection constructor in the order received, so swapping the
     * arguments swaps the ends of the selection.
     */
    public static AccessibilityNodeInfo.Selection newSelection(AccessibilityNodeInfo.SelectionPosition selectionPosition, AccessibilityNodeInfo.SelectionPosition selectionPosition2) {
        return new AccessibilityNodeInfo.Selection(selectionPosition, selectionPosition2);
    }

    public static AccessibilityNodeInfo.SelectionPosition newSelectionPosition(View view, int i) {
        return new AccessibilityNodeInfo.SelectionPosition(view, i);
    }

    /**
     * Same as newSelectionPosition, but it forwards a second int and so uses the three-argument
     * SelectionPosition constructor.
     */
    public static AccessibilityNodeInfo.SelectionPosition newSelectionPositionWithOffset(View view, int i, int i2) {
        return new AccessibilityNodeInfo.SelectionPosition(view, i, i2);
    }

    public static AccessibilityNodeInfo.SelectionPosition newNodeSelectionPosition(AccessibilityNodeInfo accessibilityNodeInfo, int i) {
        return new AccessibilityNodeInfo.SelectionPosition(accessibilityNodeInfo, i);
    }

    /**
     * Sets the node's selection to null instead of to an empty Selection.
     */
    public static void clearSelection(AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setSelection((AccessibilityNodeInfo.Selection) null);
    }
}
