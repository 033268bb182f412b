/*
 * Click listener bound to a CenterPopup that serves two screens. Kind 0 hands the popup, an
 * ExtractFrag and a CharSequence to ExtractFrag.onPopupConfirmClick. Kind 1 hands a Function1 and
 * a DialogMarkInputBinding, with the popup and the clicked view, to
 * MarkInputDialog.onConfirmClick.
 */
package unnamed;

import android.view.View;

import com.weltetra.core.ui.popup.CenterPopup;
import com.weltetra.effectstools.databinding.DialogMarkInputBinding;
import com.weltetra.effectstools.ui.ExtractFrag;
import com.weltetra.effectstools.ui.dialog.MarkInputDialog;

import kotlin.jvm.functions.Function1;

public final class PopupClickListener2 implements View.OnClickListener {
    public final int kind;
    public final CenterPopup popup;
    public final Object target;
    public final Object argument;

    /**
     * This constructor fixes kind at 1. The popup is its last argument here but is passed third to
     * onConfirmClick.
     */
    public PopupClickListener2(Function1 function1, DialogMarkInputBinding dialogMarkInputBinding, CenterPopup centerPopup) {
        this.kind = 1;
        this.target = function1;
        this.argument = dialogMarkInputBinding;
        this.popup = centerPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ExtractFrag.onPopupConfirmClick(this.popup, (ExtractFrag) this.target, (CharSequence) this.argument, view);
                return;
            default:
                MarkInputDialog.onConfirmClick((Function1) this.target, (DialogMarkInputBinding) this.argument, this.popup, view);
                return;
        }
    }

    /**
     * This constructor fixes kind at 0. kind is set only by the constructor chosen, so target and
     * argument always match the casts made in onClick.
     */
    public PopupClickListener2(CenterPopup centerPopup, ExtractFrag extractFrag, CharSequence charSequence) {
        this.kind = 0;
        this.popup = centerPopup;
        this.target = extractFrag;
        this.argument = charSequence;
    }
}
