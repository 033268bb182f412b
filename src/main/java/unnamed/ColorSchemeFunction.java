/*
 * Wraps one of three color-utility computations as a java.util.function.Function. Both the
 * captured object and the applied argument are cast according to kind and passed to a static
 * helper.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;
import com.google.android.material.color.utilities.TonalPalette;

import java.util.function.Function;

public final class ColorSchemeFunction implements Function {
    public final int kind;
    /**
     * Its runtime type must match kind, or apply throws ClassCastException: TonalPalette for 0,
     * Hct for 1 and TemperatureCache otherwise.
     */
    public final Object manager0;

    public ColorSchemeFunction(Object obj, int i) {
        this.kind = i;
        this.manager0 = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return DynamicColor.b((TonalPalette) this.manager0, (DynamicScheme) obj);
            case 1:
                return DynamicColor.a((Hct) this.manager0, (DynamicScheme) obj);
            default:
                return TemperatureCache.a((TemperatureCache) this.manager0, (Hct) obj);
        }
    }
}
