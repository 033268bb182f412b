/*
 * A click listener for buttons inside a CenterPopup. It passes the popup and the clicked view to a
 * static handler on the AI mark alert, the extract screen, the mark input dialog or the VIP
 * screen. Kinds 0 to 4 select specific handlers, and any other value selects the VIP coupon-get
 * dismiss handler.
 */
package unnamed;

import android.view.View;

import com.weltetra.core.ui.popup.AiMarkAlert;
import com.weltetra.core.ui.popup.CenterPopup;
import com.weltetra.effectstools.ui.ExtractFrag;
import com.weltetra.effectstools.ui.VIPFrag;
import com.weltetra.effectstools.ui.dialog.MarkInputDialog;

public final class PopupClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * This class does not act on the popup itself; it only passes it on to the selected handler.
     */
    public final CenterPopup manager;

    public PopupClickListener(CenterPopup centerPopup, int i) {
        this.kind = i;
        this.manager = centerPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AiMarkAlert.dismissPopup(this.manager, view);
                return;
            case 1:
                ExtractFrag.dismissPopup(this.manager, view);
                return;
            case 2:
                MarkInputDialog.onCancelClick(this.manager, view);
                return;
            case 3:
                VIPFrag.dismissCouponBuyPopup(this.manager, view);
                return;
            case 4:
                VIPFrag.confirmCouponGetPopup(this.manager, view);
                return;
            default:
                VIPFrag.dismissCouponGetPopup(this.manager, view);
                return;
        }
    }
}
