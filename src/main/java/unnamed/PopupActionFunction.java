/*
 * Sets up the view of a bottom popup for either a colour or a mode selection, chosen by kind. The
 * index, callback and context are captured at construction. When the function is invoked with a
 * BottomPopup and a View, all five go to setupView: SelectColorDialog's for kind 0,
 * SelectModeDialog's otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.weltetra.core.ui.popup.BottomPopup;
import com.weltetra.effectstools.ui.dialog.SelectColorDialog;
import com.weltetra.effectstools.ui.dialog.SelectModeDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PopupActionFunction implements Function2 {
    public final Context context;
    public final int kind;
    public final Function1 callback;
    public final int index;

    /**
     * The index comes first and the kind last; both are ints, so swapping them still compiles but
     * changes which dialog and index are used.
     */
    public PopupActionFunction(int i, Function1 function1, Context context, int kind) {
        this.kind = kind;
        this.index = i;
        this.callback = function1;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return SelectColorDialog.setupView(this.index, this.callback, this.context, (BottomPopup) obj, (View) obj2);
            default:
                return SelectModeDialog.setupView(this.index, this.callback, this.context, (BottomPopup) obj, (View) obj2);
        }
    }
}
