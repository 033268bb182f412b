/*
 * Function that maps a DynamicScheme to the result of one static MaterialDynamicColors member,
 * chosen by a type number set once at construction. Types 0 to 28 each select their own member,
 * and any other value, such as 29 or -1, falls through to W1. The argument is cast to
 * DynamicScheme, so other input throws ClassCastException. Apart from type the instance has no
 * state, so instances with the same type behave alike.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * For the same type number this class calls a different member from SchemeColorFunction, so the
 * class must be chosen together with the type.
 */
public final class SchemeColorFunctionAlt implements Function {
    /**
     * Selects a row of the switch table. For example, type 7 calls R1 and type 23 calls d.
     */
    public final int type;

    /**
     * The chosen member is called anew on every apply, with nothing cached between calls.
     */
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return MaterialDynamicColors.a1((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.N1((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.o1((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.c((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.P0((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.k0((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.H1((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.R1((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.b((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.m0((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.Y0((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.E((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.T0((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.v1((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.Q0((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.X((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.B1((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.R((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.u0((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.w0((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.K((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.Y1((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.O((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.d((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.J((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.S0((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.X0((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.q0((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.i0((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.W1((DynamicScheme) obj);
        }
    }

    /**
     * No range check is made, so out-of-range values silently use the default member.
     */
    public SchemeColorFunctionAlt(int i) {
        this.type = i;
    }
}
