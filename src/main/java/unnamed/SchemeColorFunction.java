/*
 * Function that maps a DynamicScheme to the result of one static MaterialDynamicColors member,
 * chosen by the type fixed at construction. Types 0 to 28 each name one member, and every other
 * value, including 29 and negatives, falls through to U. apply casts its argument to
 * DynamicScheme, so any other input throws ClassCastException. The instance keeps no state besides
 * type, so two instances with the same type make the same call.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * SchemeColorFunctionAlt reaches different members for the same type numbers, so the member called
 * depends on both the class chosen and the type.
 */
public final class SchemeColorFunction implements Function {
    /**
     * Acts as a row index into the switch table. For example, type 7 calls j and type 23 calls g.
     */
    public final int type;

    /**
     * Each call runs the member again on the scheme passed in; results are not cached here.
     */
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return MaterialDynamicColors.K0((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.D((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.w1((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.f2((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.O1((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.c1((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.H0((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.j((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.r1((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.c2((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.u((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.Z((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.n0((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.F1((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.q1((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.V1((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.s((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.A1((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.b0((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.d2((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.d1((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.x0((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.E1((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.g((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.t1((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.L((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.d0((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.L0((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.M0((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.U((DynamicScheme) obj);
        }
    }

    /**
     * The type is stored without a range check.
     */
    public SchemeColorFunction(int i) {
        this.type = i;
    }
}
