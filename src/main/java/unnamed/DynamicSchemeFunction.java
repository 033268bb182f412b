/*
 * A stateless Function that maps a DynamicScheme through one of two static MaterialDynamicColors
 * helpers. Kind 0 picks the first helper, and any other value picks the second.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeFunction implements Function {
    public final int kind;

    public DynamicSchemeFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Every branch assigns this before the single return.
        Object result;
        switch (this.kind) {
            case 0:
                result = MaterialDynamicColors.P1((DynamicScheme) obj);
                break;
            default:
                result = MaterialDynamicColors.G((DynamicScheme) obj);
                break;
        }
        return result;
    }
}
