/*
 * Registers layout properties such as orientation, gravity, dividers and weight sum with a
 * PropertyMapper for layout inspection, each returning the id the mapper assigns. One extra method
 * changes a Window setting.
 */
package unnamed;

import android.view.Window;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class ViewAttributeMapper2 {
    public static int mapMeasureWithLargestChild(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapBoolean("measureWithLargestChild", i);
    }

    public static int mapWeightSum(PropertyMapper propertyMapper) {
        // The methods without an int argument take the attribute id straight from android.R.attr
        // instead of from the caller.
        return propertyMapper.mapFloat("weightSum", android.R.attr.weightSum);
    }

    public static int mapIconPadding(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("iconPadding", i);
    }

    public static int mapBaselineAligned(PropertyMapper propertyMapper) {
        return propertyMapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapDivider(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("divider", i);
    }

    /**
     * The IntFunction turns a value into the names shown for it. mapIntFlag lets several flags be
     * set at once, while mapOrientation's mapIntEnum reports exactly one value.
     */
    public static int mapShowDividers(PropertyMapper propertyMapper, int i, IntFunction intFunction) {
        return propertyMapper.mapIntFlag("showDividers", i, intFunction);
    }

    public static int mapOrientation(PropertyMapper propertyMapper, IntFunction intFunction) {
        return propertyMapper.mapIntEnum("orientation", android.R.attr.orientation, intFunction);
    }

    public static void disableStatusBarContrast(Window window) {
        // Passing false stops the system from adding a contrast scrim behind a transparent status
        // bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static int mapBaselineAlignedChildIndex(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("baselineAlignedChildIndex", android.R.attr.baselineAlignedChildIndex);
    }

    public static int mapDividerPadding(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("dividerPadding", i);
    }

    public static int mapGravity(PropertyMapper propertyMapper) {
        // mapGravity reports the value as gravity flags rather than as a plain int.
        return propertyMapper.mapGravity("gravity", android.R.attr.gravity);
    }
}
