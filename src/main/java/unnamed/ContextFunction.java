/*
 * Function1 bound to a Context whose branch, fixed at construction, decides what invoke builds. 0
 * builds a colour cell, 1 builds a mode cell, and any other value runs the conditional Umeng
 * initialisation.
 */
package unnamed;

import android.content.Context;

import com.weltetra.core.Umeng;
import com.weltetra.effectstools.ui.dialog.SelectColorDialog;
import com.weltetra.effectstools.ui.dialog.SelectModeDialog;

import kotlin.jvm.functions.Function1;

public final class ContextFunction implements Function1 {
    public final int branch;
    public final Context context;

    public ContextFunction(final Context context, final int branch) {
        this.branch = branch;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.branch) {
            case 0: {
                return SelectColorDialog.createColorCell(this.context, (Context)o);
            }
            case 1: {
                return SelectModeDialog.createModeCell(this.context, (Context)o);
            }
            default: {
                // The argument is unboxed, so null throws NullPointerException and a non-Boolean
                // throws ClassCastException.
                final boolean booleanValue = (Boolean)o;
                return Umeng.initUmIfNeeded(this.context, booleanValue);
            }
        }
    }
}
