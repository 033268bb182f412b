/*
 * Click listener for a centered popup's buttons that forwards each click, along with the popup and
 * a result callback, to the alert companion. Kind 0 routes to onRefuseClick and any other kind
 * routes to onAgreeClick. One class therefore serves both buttons, and the kind chosen at
 * construction fixes which handler a given button reaches.
 */
package unnamed;

import android.view.View;

import com.weltetra.core.ui.popup.Alert;
import com.weltetra.core.ui.popup.CenterPopup;

import kotlin.jvm.functions.Function1;

public final class AlertClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;
    public final CenterPopup popup;

    public AlertClickListener2(CenterPopup centerPopup, Function1 callback, int kind) {
        this.kind = kind;
        this.popup = centerPopup;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Function1 callback = this.callback;
        CenterPopup centerPopup = this.popup;
        switch (kind) {
            case 0:
                ((Alert.Companion) null).onRefuseClick(centerPopup, callback, view);
                return;
            default:
                ((Alert.Companion) null).onAgreeClick(centerPopup, callback, view);
                return;
        }
    }
}
