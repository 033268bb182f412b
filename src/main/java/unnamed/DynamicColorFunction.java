/*
 * Turns a DynamicScheme into a color value by calling one of fourteen MaterialDynamicColors
 * helpers with a captured MaterialDynamicColors instance. Kinds 0 to 12 each name a static method
 * that takes the instance and the scheme. Every other value calls highestSurface on the instance
 * itself. Because instances are Functions, they can be stored and later applied to whichever
 * scheme is current.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final int kind;
    /**
     * Shared by every apply call: it is the receiver in the default branch and the first argument
     * in all the others.
     */
    public final MaterialDynamicColors manager;

    public DynamicColorFunction(MaterialDynamicColors materialDynamicColors, int i) {
        this.kind = i;
        this.manager = materialDynamicColors;
    }

    @Override
    public final Object apply(Object obj) {
        Object result;
        // The argument is cast before the switch, so a non-scheme argument throws
        // ClassCastException for every kind, including the default.
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        switch (this.kind) {
            case 0:
                result = MaterialDynamicColors.e1(this.manager, dynamicScheme);
                break;
            case 1:
                result = MaterialDynamicColors.I(this.manager, dynamicScheme);
                break;
            case 2:
                result = MaterialDynamicColors.p1(this.manager, dynamicScheme);
                break;
            case 3:
                result = MaterialDynamicColors.u1(this.manager, dynamicScheme);
                break;
            case 4:
                result = MaterialDynamicColors.h(this.manager, dynamicScheme);
                break;
            case 5:
                result = MaterialDynamicColors.J1(this.manager, dynamicScheme);
                break;
            case 6:
                result = MaterialDynamicColors.B0(this.manager, dynamicScheme);
                break;
            case 7:
                result = MaterialDynamicColors.f1(this.manager, dynamicScheme);
                break;
            case 8:
                result = MaterialDynamicColors.t0(this.manager, dynamicScheme);
                break;
            case 9:
                result = MaterialDynamicColors.a(this.manager, dynamicScheme);
                break;
            case 10:
                result = MaterialDynamicColors.f(this.manager, dynamicScheme);
                break;
            case 11:
                result = MaterialDynamicColors.Q(this.manager, dynamicScheme);
                break;
            case 12:
                result = MaterialDynamicColors.z0(this.manager, dynamicScheme);
                break;
            default:
                // Reached for 13 and for any value outside 0 to 12, negatives included.
                result = this.manager.highestSurface(dynamicScheme);
                break;
        }
        // Every branch assigns result before the break, so this single return never sees it unset.
        return result;
    }
}
